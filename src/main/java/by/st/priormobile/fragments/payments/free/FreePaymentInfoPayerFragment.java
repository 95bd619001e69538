/*
 * Collects the payer's name and address for a free payment and writes them into the service info
 * parameters before the next service step is requested. The card id, service and service info
 * arrive through arguments written by newInstance and are unwrapped in onActivityCreated. The name
 * comes from the active session and cannot be edited. The address is filtered by a pattern and
 * prefilled when the info has seven parameters. On Done, valid input either finishes editing or is
 * submitted; a successful submit opens the amount screen, and onServiceInfoUpdated merges a new
 * info and submits again.
 */
package by.st.priormobile.fragments.payments.free;

import org.parceler.Parcels;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

import app.auth.BaseFragment;
import app.auth.BasePaymentFragment;
import app.auth.CurrencyRateApi;
import app.auth.MobileSettings;
import app.auth.PatternTextWatcher;
import app.auth.ResultCallback;
import app.auth.UserSession;

/**
 * Фрагмент для ввода данных плательщика (пользователя)
 */

public class FreePaymentInfoPayerFragment extends BasePaymentFragment {
    public static final String TAG = FreePaymentInfoPayerFragment.class.getSimpleName();

    @BindView(R.id.ffip_payer_name)
    public EditText etName;
    @BindView(R.id.ffip_payer_address)
    public EditText etAddress;
    @BindView(R.id.ffip_edit_clear_button_address)
    public ImageButton ivClearAddress;

    public MobileSettings settings = PriorMobileApp.getAppFromCompanion().getMobileSettings();

    public String cardId;
    public BSService service;
    public BSServiceInfo serviceInfo;

    public static void fillPayerInfo(BSServiceInfo serviceInfo, final String name,
                                     final String address) {
        // Parameter 1 receives the name without a null check. The address is split by
        // splitIntoLines with arguments 30 and 2, and both resulting entries are indexed, so at
        // least two must come back.
        getParameter(serviceInfo, 1).setValue(name);
        final String[] lines = splitIntoLines(address, 30, 2);
        setParameterValue(getParameter(serviceInfo, 2), lines[0].replace("\n", " "));
        setParameterValue(getParameter(serviceInfo, 3), lines[1].replace("\n", " "));
    }

    /**
     * Skips absent parameters, so infos lacking parameter 2 or 3 do not throw here.
     */
    public static void setParameterValue(BSParameter parameter, final String value) {
        if (parameter != null)
            parameter.setValue(value);
    }
    public FreePaymentInfoPayerFragment() {
    }

    public static FreePaymentInfoPayerFragment newInstance(final String cardId,
                                                           final BSService service,
                                                           final BSServiceInfo serviceInfo) {
        final FreePaymentInfoPayerFragment fragment = new FreePaymentInfoPayerFragment();
        final Bundle args = new Bundle();
        args.putString("bKeyCardId", cardId);
        // Service and info are wrapped with Parceler so they can travel in the Bundle;
        // onActivityCreated unwraps them under the same keys.
        args.putParcelable("bKeyService",
                Parcels.wrap(service));
        args.putParcelable("bKeyServiceInfo",
                Parcels.wrap(serviceInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_info_payer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields are read by setupFields, validateInput and submitPayerInfo, so they must be
        // set before setupFields runs.
        this.cardId = getArguments().getString("bKeyCardId");
        this.service = (BSService) Parcels.unwrap(
                getArguments().getParcelable("bKeyService"));
        this.serviceInfo = (BSServiceInfo) Parcels.unwrap(
                getArguments().getParcelable("bKeyServiceInfo"));
        updateToolbar();
        setupFields();
    }

    @Override
    public void onServiceInfoUpdated(BSServiceInfo serviceInfo) {
        super.onServiceInfoUpdated(serviceInfo);
        // Merges the new info into the held object rather than swapping the reference, then
        // resubmits it.
        this.serviceInfo.update(serviceInfo);
        submitPayerInfo();
    }

    public final boolean validateInput() {
        final String name = etName.getText().toString().replace("\n", " ").trim();
        final String address = etAddress.getText().toString().replace("\n", " ").trim();

        // Only the address is checked, after newlines become spaces and the text is trimmed; for
        // example " \n " becomes "" and is rejected with an error and focus. On success both
        // values are written into serviceInfo as a side effect.
        if (address.length() < 1) {
            etAddress.setError(getString(R.string.payment_free_info_payer_address_error));
            etAddress.requestFocus();
            return false;
        }
        fillPayerInfo(serviceInfo, name, address);
        return true;
    }

    @OnClick(R.id.ffip_Done)
    public void onClickDoneButton(final View view) {
        if (validateInput()) {
            // Progress is turned on here; in submit mode both callbacks of submitPayerInfo turn it
            // off.
            showProgress(true);
            if (editMode)
                finishEditing(cardId, service, serviceInfo);
            else
                submitPayerInfo();
        }
    }

    public final void submitPayerInfo() {
        // The info is added to the shared history before the request, so it is recorded even when
        // the request fails.
        BaseFragment.serviceInfoHistory.add(serviceInfo);
        CurrencyRateApi.requestServiceInfo(baseActivity, cardId, service, serviceInfo, new ResultCallback<BSServiceInfo>() {
            @Override
            public void onError(final MBNetworkException ex) {
                showProgress(false);
                baseActivity.handleError(ex);
            }

            @Override
            public void onSuccess(final BSServiceInfo serviceInfo) {
                final FreePaymentAmountFragment fragment = FreePaymentAmountFragment.newInstance(
                        cardId, service, serviceInfo);
                openFragment(fragment, FreePaymentAmountFragment.logTag);
                showProgress(false);
            }
        });
    }

    /**
     * Positions are 1-based: position 1 reads the first element of the list. A null value becomes
     * "" so that format never prints "null".
     */
    public final String getParamValue(final int position) {
        return getParam(position).getValue() != null ? getParam(position).getValue() : "";
    }

    public final BSParameter getParam(final int position) {
        // Position 3 reads index 2; position 0, or one past the list size, throws
        // IndexOutOfBoundsException.
        return serviceInfo.getParams().get(position - 1);
    }

    public final void setupFields() {
        // TYPE_NULL together with no touch focus keeps the name read-only. It is left empty when
        // there is no active session.
        etName.setInputType(InputType.TYPE_NULL);
        etName.setFocusableInTouchMode(false);
        final UserSession s = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (s != null) {
            etName.setText(s.getFullName());
        }

        // A non-empty regex from the mobile settings wins. In the fallback, each allowed character
        // may be followed by at most one whitespace character.
        final String address_r = settings.getAddressRegex() != null && !settings.getAddressRegex().isEmpty() ? settings.getAddressRegex() :
                "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451\\-.,:;'][\\s]?){0,}$";
        etAddress.addTextChangedListener(new PatternTextWatcher(etAddress, address_r));
        etAddress.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etAddress.setImeOptions(EditorInfo.IME_ACTION_DONE);

        setupClearButton(etAddress, ivClearAddress);

        // Prefills only when there are exactly seven parameters. Parameters 2 and 3 are joined
        // with no separator, so "Main St 1" and "Apt 2" give "Main St 1Apt 2".
        if (serviceInfo.getParams().size() == 7)
            etAddress.setText(String.format("%s%s", getParamValue(2), getParamValue(3)));
    }
}
