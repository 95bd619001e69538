/*
 * Shows the outcome of creating an autopayment, either a success message with a check icon or an
 * error message with an error icon. The message and a success flag travel in the fragment
 * arguments from the factory methods and are read once in onActivityCreated. Back pops the stack
 * to the creation tabs, and the close button returns to MainAutoPaymentFragment if it is in the
 * fragment manager, otherwise it clears the whole back stack.
 */
package by.st.priormobile.fragments.autopayment.create;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.fragments.autopayment.MainAutoPaymentFragment;

import app.auth.BackStackHelper;
import app.auth.BaseFragment;

public class AutoPaymentResultFragment extends BaseFragment {

    public static final String TAG = AutoPaymentResultFragment.class.getName();

    private static final String KEY_MESSAGE = "bKeyMessage";
    private static final String KEY_IS_SUCCESSFUL = "bKeyIsSuccessful";

    @BindView(R.id.ftr_error_text) public TextView tvError;
    @BindView(R.id.ftr_transfer_text) public TextView tvSuccessMessage;
    @BindView(R.id.ftr_transfer_indicator) public ImageView ivResultIcon;

    public static AutoPaymentResultFragment newSuccessInstance(String message) {
        return newInstance(message, true);
    }

    public static AutoPaymentResultFragment newFailureInstance(String errorMessage) {
        return newInstance(errorMessage, false);
    }

    /**
     * newSuccessInstance and newFailureInstance are shorthands for this with the flag fixed to
     * true or false.
     */
    public static AutoPaymentResultFragment newInstance(String message, boolean transferSuccessful) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_IS_SUCCESSFUL, transferSuccessful);

        AutoPaymentResultFragment fragment = new AutoPaymentResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the deposit result screen; the view ids bound here come from
        // it.
        return inflater.inflate(R.layout.fragment_deposit_create_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setResultTitle();

        // Bundle.getBoolean returns false when the key is absent, so arguments without the flag
        // are shown as a failure.
        boolean isSuccessful = getArguments().getBoolean(KEY_IS_SUCCESSFUL);
        if (isSuccessful) {
            // Each branch sets the visibility of both text views, so only one message is ever
            // visible.
            tvError.setVisibility(View.GONE);

            ivResultIcon.setImageResource(R.drawable.ic_results_ok_check);
            tvSuccessMessage.setVisibility(View.VISIBLE);
            tvSuccessMessage.setText(getArguments().getString(KEY_MESSAGE));
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getArguments().getString(KEY_MESSAGE));

            ivResultIcon.setImageResource(R.drawable.ic_result_error);
            tvSuccessMessage.setVisibility(View.GONE);
        }
    }

    public final void setResultTitle() {
        getBaseActivity().setToolbarTitle(R.string.autopayments_create_result_title, false);
    }

    @Override
    public boolean onBackPressed() {
        // Flag 0 pops the entries above the one named by the tab fragment's TAG but keeps that
        // entry, so the user goes back to the creation tabs rather than to the step before this
        // result.
        getFragmentManager().popBackStack(AutoPaymentCreateTabFragment.TAG, 0);
        return super.onBackPressed();
    }

    @OnClick(R.id.ftr_close_button)
    public void onClickCloseScreen() {
        FragmentManager appFragmentManager = getFragmentManager();
        // getFragmentManager is null when the fragment is not attached, in which case the tap does
        // nothing.
        if (appFragmentManager != null) {
            if (appFragmentManager.findFragmentByTag(MainAutoPaymentFragment.TAG) != null) {
                // Flag 0 keeps MainAutoPaymentFragment's entry, so it becomes the visible screen.
                appFragmentManager.popBackStack(MainAutoPaymentFragment.TAG, 0);
            } else {
                BackStackHelper.prepareForPop(appFragmentManager);
                // A null name together with flag 1, FragmentManager.POP_BACK_STACK_INCLUSIVE, pops
                // every back stack entry. BackStackHelper.prepareForPop is called on the manager
                // first.
                appFragmentManager.popBackStack(null, 1);
            }
        }
    }
}
