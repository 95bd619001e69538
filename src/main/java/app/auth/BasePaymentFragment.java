package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

/**
 * Step of the free payment flow (UNP, receiver, payer, amount). The bank walks the flow step by
 * step: each step's service info is sent to get the next one. The steps share one stack of the
 * service info of every step taken; a step shown again from the back stack asks the bank again for
 * its info (from the step before it) before it goes on, since the bank has moved past it.
 */
public class BasePaymentFragment extends BaseFragment {

    /** Argument that keeps, over recreation, that the step came back from the back stack. */
    public static final String KEY_POPPED = "bKeyPoppedFromBackStack";

    /**
     * Service info of the steps taken, in order. The flow starts it with a null entry, which
     * stands for the first request (made with no info).
     */
    public static final List<BSServiceInfo> serviceInfoStack = BaseFragment.serviceInfoHistory;
    /** Same list as {@link #serviceInfoStack}. */
    public static final List<BSServiceInfo> steps = serviceInfoStack;
    /** Same list as {@link #serviceInfoStack}. */
    public static final List<BSServiceInfo> serviceInfoCache = serviceInfoStack;

    /** The host screen; it shows the network errors of the step. */
    public BaseActivity2 activity;
    /** Same as {@link #activity}. */
    public BaseActivity2 errorHandler;
    /** Same as {@link #activity}. */
    public BaseActivity2 baseActivity;

    /**
     * The step edits data of an earlier step (opened again from it) rather than going on with the
     * flow; see {@link #finishEditing}.
     */
    public boolean editMode;

    /** The step was shown again from the back stack, so its info has to be asked for again. */
    public boolean poppedFromBackStack;
    /** Same state as {@link #poppedFromBackStack}, read by the amount step. */
    public boolean reloadRequired;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity2) context;
        errorHandler = activity;
        baseActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setPopped(getArguments().getBoolean(KEY_POPPED, false));
        }
    }

    @Override
    public void onDestroyView() {
        // The view goes when the next step covers this one; when it comes back the bank is past it.
        setPopped(true);
        if (getArguments() != null) {
            getArguments().putBoolean(KEY_POPPED, true);
        }
        super.onDestroyView();
    }

    private void setPopped(boolean popped) {
        poppedFromBackStack = popped;
        reloadRequired = popped;
    }

    @Override
    public void updateToolbar() {
        setupTitle();
    }

    /** Title of the step; the free payment's by default. */
    public void setupTitle() {
        final BaseActivity2 host = getBaseActivity();
        if (host != null) {
            host.setToolbarTitle(R.string.payments_item_arbitrary, true);
            host.clearToolbarAction();
        }
    }

    /** Same as {@link #setupTitle()}. */
    public void setupToolbar() {
        setupTitle();
    }

    /** Shows the loading overlay of the host; same as {@link #showProgress}. */
    public void setLoading(boolean visible) {
        showProgress(visible);
    }

    /** Same as {@link #openFragment}. */
    public void showFragment(Fragment fragment, String tag) {
        openFragment(fragment, tag);
    }

    /** Same as {@link #openFragment}. */
    public void navigateTo(Fragment fragment, String tag) {
        openFragment(fragment, tag);
    }

    /**
     * Asks the bank again for the given step's info for the card: the step's entry and those after
     * it leave the stack, and the entry before it is sent. The answer goes to
     * {@link #onServiceInfoUpdated}.
     */
    public void reloadServiceInfo(String cardId, BSService service, BSServiceInfo info) {
        int index = -1;
        for (int i = serviceInfoStack.size() - 1; i >= 0; i--) {
            if (serviceInfoStack.get(i) == info) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            serviceInfoStack.subList(index, serviceInfoStack.size()).clear();
        }
        final BSServiceInfo previous = serviceInfoStack.isEmpty() ? null
                : serviceInfoStack.get(serviceInfoStack.size() - 1);
        CurrencyRateApi.requestServiceInfo(activity, cardId, service, previous, new ResultCallback<BSServiceInfo>() {
            @Override
            public void onSuccess(BSServiceInfo result) {
                onServiceInfoUpdated(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                if (errorHandler != null) {
                    errorHandler.handleError(exception);
                }
            }
        });
    }

    /** The step's info came again from the bank; the step is current again. */
    public void onServiceInfoUpdated(BSServiceInfo serviceInfo) {
        setPopped(false);
        if (getArguments() != null) {
            getArguments().putBoolean(KEY_POPPED, false);
        }
    }

    /** In edit mode: the edited info is kept in place and the step returns to the one it was opened from. */
    public void finishEditing(String cardId, BSService service, BSServiceInfo serviceInfo) {
        showProgress(false);
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /** Same as {@link #findParameter}. */
    public static BSParameter getParameter(BSServiceInfo serviceInfo, int number) {
        return findParameter(serviceInfo, number);
    }

    /** Same as {@link #splitValue}. */
    public static String[] splitIntoLines(String text, int size, int count) {
        return splitValue(text, size, count);
    }

    /** Parameter at the 1-based position, or null when the info has fewer parameters. */
    public static BSParameter findParameter(BSServiceInfo serviceInfo, int number) {
        if (serviceInfo == null || serviceInfo.getParams() == null
                || number < 1 || number > serviceInfo.getParams().size()) {
            return null;
        }
        return serviceInfo.getParams().get(number - 1);
    }

    /**
     * Cuts the text into {@code count} pieces of at most {@code size} characters, in order; pieces
     * past the text are empty and text past the last piece is left out.
     */
    public static String[] splitValue(String text, int size, int count) {
        final String value = text == null ? "" : text;
        final String[] parts = new String[count];
        for (int i = 0; i < count; i++) {
            final int start = Math.min(i * size, value.length());
            final int end = Math.min(start + size, value.length());
            parts[i] = value.substring(start, end);
        }
        return parts;
    }

    /** Same as {@link #setupClearButtons} for one field. */
    public void setupClearButton(EditText field, ImageButton button) {
        setupClearButtons(java.util.Collections.singletonList(field), java.util.Collections.singletonList(button));
    }

    /**
     * Pairs each field with its clear button (same positions): the button shows while its field has
     * focus and text, and empties the field.
     */
    public void setupClearButtons(List<? extends EditText> fields, List<? extends ImageButton> buttons) {
        final int count = Math.min(fields.size(), buttons.size());
        for (int i = 0; i < count; i++) {
            final EditText field = fields.get(i);
            final ImageButton button = buttons.get(i);
            button.setOnClickListener(view -> field.setText(""));
            final Runnable refresh = () -> button.setVisibility(
                    field.hasFocus() && field.isEnabled() && field.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            field.setOnFocusChangeListener((view, hasFocus) -> refresh.run());
            field.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    refresh.run();
                }
            });
            refresh.run();
        }
    }
}
