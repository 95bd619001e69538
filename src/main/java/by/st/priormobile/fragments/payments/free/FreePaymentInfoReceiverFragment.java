/*
 * Second step of a free-form payment: shows the UNP read-only, collects receiver name, bank code,
 * account and purpose, checks them, and writes them into numbered service parameters 1 to 11.
 * Arguments stored by newInstance are read in onActivityCreated before setupFields prefills the
 * form from those parameters. The bank code comes back from a bank-code screen through
 * onActivityResult into bicSwift. When the form is prefilled and no code is known, the account
 * field is disabled until showBankCode enables it. On Done, validateForm must pass; then the info
 * is either submitted at once or sent through loadServiceInfo, whose result opens the payer
 * screen.
 */
package by.st.priormobile.fragments.payments.free;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.free.BankCodeBean;

import app.AccountTextWatcher;
import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.CurrencyRateApi;
import app.IbanValidator;
import app.auth.MobileSettings;
import app.auth.PatternTextWatcher;
import app.PaymentBaseFragment;
import app.auth.ResultCallback;

import java.util.List;
import java.util.regex.Pattern;

public class FreePaymentInfoReceiverFragment extends PaymentBaseFragment {
    public static final String TAG = FreePaymentInfoReceiverFragment.class.getSimpleName();
    /**
     * Bundle keys shared by newInstance and onActivityCreated; renaming one side loses that
     * argument.
     */
    private static final String bKeyUnp = "bKeyUnp";
    private static final String bKeyCardId = "bKeyCardId";
    private static final String bKeyService = "bKeyService";
    private static final String bKeyServiceInfo = "bKeyServiceInfo";

    public String unp;
    public String cardId;
    public BSService service;
    public BSServiceInfo serviceInfo;

    /**
     * BIC picked on the bank-code screen; it starts as an empty string rather than null because
     * setupFields calls isEmpty on it.
     */
    public String bicSwift = "";

    /**
     * Server-supplied settings; their recipient and purpose patterns replace the defaults in
     * setupFields when they are non-empty.
     */
    public MobileSettings validationRules = PriorMobileApp.getAppFromCompanion().getMobileSettings();

    @BindView(R.id.ffir_unp_value) public EditText etUNP;
    @BindView(R.id.ffir_unp_receiver) public EditText etName;
    @BindView(R.id.ffir_unp_receiver_code_bank) public TextView tvCodeBank;
    @BindView(R.id.ffir_bank_code_error) public TextView tvCodeBankError;
    @BindView(R.id.ffir_unp_receiver_account) public EditText etAccount;
    @BindView(R.id.ffir_unp_receiver_purpose) public EditText etPurpose;

    /**
     * Same order as clearButtons (receiver, account, purpose), so index i of one list lines up
     * with index i of the other.
     */
    @BindViews({R.id.ffir_unp_receiver, R.id.ffir_unp_receiver_account, R.id.ffir_unp_receiver_purpose})
    public List<EditText> editTexts;
    @BindViews({R.id.ffir_edit_clear_button_receiver, R.id.ffir_edit_clear_button_account,
            R.id.ffir_edit_clear_button_purpose})
    public List<ImageButton> clearButtons;

    /**
     * Service and service info are wrapped with Parceler so they can go into the Bundle;
     * onActivityCreated unwraps them under the same keys.
     */
    public static FreePaymentInfoReceiverFragment newInstance(String unp, String cardId,
                                                              BSService service, BSServiceInfo serviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(bKeyUnp, unp);
        bundle.putString(bKeyCardId, cardId);
        bundle.putParcelable(bKeyService, Parcels.wrap(service));
        bundle.putParcelable(bKeyServiceInfo, Parcels.wrap(serviceInfo));
        FreePaymentInfoReceiverFragment tmpFragment = new FreePaymentInfoReceiverFragment();
        tmpFragment.setArguments(bundle);
        return tmpFragment;
    }

    /**
     * Merges the loaded info into the stored serviceInfo through update, keeping the same object
     * that getParameter reads, then sends it again through loadServiceInfo.
     */
    @Override
    public void onServiceInfoLoaded(BSServiceInfo serviceInfo) {
        super.onServiceInfoLoaded(serviceInfo);

        this.serviceInfo.update(serviceInfo);
        loadServiceInfo();
    }

    /**
     * Arguments must be read before setupFields, which uses unp and serviceInfo.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        unp = getArguments().getString(bKeyUnp);
        cardId = getArguments().getString(bKeyCardId);
        service = (BSService) Parcels.unwrap(getArguments().getParcelable(bKeyService));
        serviceInfo = (BSServiceInfo) Parcels.unwrap(getArguments().getParcelable(bKeyServiceInfo));
        initUi();
        setupFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 323 is the request code given in onBankCodeClick, so only a confirmed choice from the
        // bank-code screen is handled here.
        if (requestCode == 323 && resultCode == Activity.RESULT_OK) {
            // Clearing the flag here and in the arguments makes the next Done press go through
            // loadServiceInfo rather than submitPayment.
            poppedFromBackStack = false;
            getArguments().putBoolean("bKeyPoppedFromBackStack", false);
            BankCodeBean bankCodeBean = (BankCodeBean) Parcels.unwrap(data.
                    getParcelableExtra("extra_bank_code_bean"));
            // The BIC is always kept in bicSwift, and setupFields shows it whenever the field is
            // not empty; parameter 5 also receives it when present.
            bicSwift = bankCodeBean.getBicSwift();
            if (getParameter(5) != null)
                getParameter(5).setValue(bankCodeBean.getBicSwift());
        }
    }

    /**
     * Shows the code in the primary text color and re-enables the account row that setupFields
     * disables when no code is known.
     */
    public final void showBankCode(String bic){
        tvCodeBank.setTextColor(AttributeColorResolver.resolve(getContext(), R.attr.colorPriorPrimaryText));
        tvCodeBank.setText(bic);
        etAccount.setEnabled(true);
        getView().findViewById(R.id.ffir_account_view).setAlpha(1);
        getView().findViewById(R.id.ffir_edit_clear_button_account).setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_info_receiver, container, false);
    }

    /**
     * Looks up a parameter by number in the current serviceInfo; callers here check the result for
     * null in several places, and fillParameters relies on setParameterValue to skip nulls.
     */
    public final BSParameter getParameter(int number) {
        return findParameter(serviceInfo, number);
    }

    /**
     * Turns a null value into an empty string so the String.format joins in setupFields do not
     * print the word null.
     */
    public final String getParameterValue(int number) {
        return (getParameter(number).getValue() != null ?
                getParameter(number).getValue() : "");
    }

    public final void setupFields() {

        // The UNP from the previous screen is display-only: no keyboard and no touch focus.
        etUNP.setInputType(InputType.TYPE_NULL);
        etUNP.setFocusableInTouchMode(false);
        etUNP.setText(unp);

        // Default pattern: letters or digits, each optionally followed by one whitespace
        // character, so "Ab C" passes but a leading space or two spaces in a row do not.
        String receiverRegExp = "^([0-9a-zA-ZА-Яа-яЁё][\\s]?){0,}$";
        if (validationRules.getRecipientRegex() != null && !validationRules.getRecipientRegex().isEmpty())
            receiverRegExp = validationRules.getRecipientRegex();
        etName.addTextChangedListener(new PatternTextWatcher(etName, receiverRegExp));
        etName.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etName.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Same shape as the receiver pattern, with the punctuation % ( ) - ' ; . , ? : also
        // allowed.
        String purposeRegExp ="^([0-9a-zA-ZА-Яа-яЁё%()\\-';.,?:][\\s]?){0,}$";
        if (validationRules.getPurposeRegex() != null && !validationRules.getPurposeRegex().isEmpty())
            purposeRegExp = validationRules.getPurposeRegex();
        etPurpose.addTextChangedListener(new PatternTextWatcher(etPurpose, purposeRegExp));
        etPurpose.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etPurpose.setImeOptions(EditorInfo.IME_ACTION_DONE);

        etAccount.addTextChangedListener(new AccountTextWatcher(etAccount));
        etAccount.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etAccount.setImeOptions(EditorInfo.IME_ACTION_DONE);

        setupClearButtons(editTexts, clearButtons);

        // A bank picked earlier is shown even when the parameter count below is not 11.
        if (!bicSwift.isEmpty()) {
            showBankCode(bicSwift);
        }

        // Prefill happens only for the eleven-parameter layout: 1 to 3 name, 4 account, 5 BIC, 6
        // to 11 purpose, the same slots fillParameters writes.
        if (serviceInfo.getParams().size() == 11) {
            etName.setText(String.format("%s%s%s", getParameterValue(1), getParameterValue(2),
                    getParameterValue(3)));
            etAccount.setText(getParameterValue(4));
            // Uppercases account input and caps its length at the account parameter's maximum
            // length.
            etAccount.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(AmountFormatter.toLength(getParameter(4).getMaxLength()))
            });

            // если БИК в параметре 5 пуст, берём выбранный на экране кодов банков
            String bic = getParameterValue(5).isEmpty() ?
                    bicSwift : getParameterValue(5);

            // Without any bank code the account row is disabled and faded to half opacity, so an
            // account cannot be typed before a bank is chosen.
            if (!TextUtils.isEmpty(bic)) {
                showBankCode(bic);
            } else {
                etAccount.setEnabled(false);
                getView().findViewById(R.id.ffir_account_view).setAlpha(0.5f);
                getView().findViewById(R.id.ffir_edit_clear_button_account).setEnabled(false);
            }

            // The six purpose parts are joined back without separators.
            etPurpose.setText(String.format("%s%s%s%s%s%s", getParameterValue(6),
                    getParameterValue(7), getParameterValue(8), getParameterValue(9),
                    getParameterValue(10), getParameterValue(11)));
        }
    }

    /**
     * Adds the current info to the shared cache, then sends it; on success the result goes to the
     * payer screen. The caller sets loading on, and each callback turns it off.
     */
    public final void loadServiceInfo() {
        serviceInfoCache.add(serviceInfo);
        CurrencyRateApi.requestServiceInfo(errorHandler, cardId, service, serviceInfo,
                new ResultCallback<BSServiceInfo>() {
                    @Override
                    public void onSuccess(BSServiceInfo result) {
                        Fragment destinationFragment = FreePaymentInfoPayerFragment
                                .newInstance(getCardId(FreePaymentInfoReceiverFragment.this),
                                        getService(FreePaymentInfoReceiverFragment.this), result);
                        openFragment(destinationFragment, FreePaymentInfoPayerFragment.TAG);
                        setLoading(false);
                    }

                    @Override
                    public void onError(MBNetworkException ex) {
                        setLoading(false);
                        errorHandler.handleError(ex);
                    }
                });
    }

    /**
     * Checks the fields in on-screen order and stops at the first failure, putting the error and
     * focus on that field; serviceInfo and service change only when every check passes.
     */
    public final boolean validateForm() {
        boolean isValid = true;

        // Line breaks in multi-line input become spaces before trimming and storing.
        String receiver1 = etName.getText().toString().replace("\n", " ").trim();
        // The bank code is read from the shown text, so it is whatever showBankCode last set.
        String bankCode = tvCodeBank.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String purpose = etPurpose.getText().toString().replace("\n", " ").trim();

        if (receiver1.length() < 1) {
            etName.setError(getString(R.string.payment_free_info_receiver_error_receiver));
            etName.requestFocus();

            return false;
        }
        if (bankCode.length() < 1) {
            tvCodeBankError.setVisibility(View.VISIBLE);
            return false;
        }
        // The minimum length comes from parameter 4; if that parameter is missing, only the IBAN
        // check below applies.
        if (getParameter(4) != null && account.length() < AmountFormatter.toLength(getParameter(4).getMinLength())) {
            etAccount.setError(String.format(getString(
                    R.string.payment_free_info_receiver_error_account), getParameter(4).getMinLength()));
            etAccount.requestFocus();
            return false;
        }
        if (!validateIban(etAccount)) {
            return false;
        }
        if (purpose.length() < 1) {
            etPurpose.setError(getString(R.string.payment_free_info_receiver_error_purpose));
            etPurpose.requestFocus();
            return false;
        }

        fillParameters(serviceInfo, receiver1, account, bankCode, purpose);
        service.setPaymentAccount(account);
        service.setName(receiver1);

        return isValid;
    }

    /**
     * Writes form values into their numbered parameters and skips missing ones through
     * setParameterValue; splitValue's results are indexed up to [2] and [5], so they need at least
     * three and six parts.
     */
    public static void fillParameters(BSServiceInfo serviceInfo, String receiver,
                                          String account, String bankCode, String purpose) {
        String[] receiverParts = splitValue(receiver, 30, 3);
        setParameterValue(findParameter(serviceInfo, 1), receiverParts[0]);
        setParameterValue(findParameter(serviceInfo, 2), receiverParts[1]);
        setParameterValue(findParameter(serviceInfo, 3), receiverParts[2]);
        setParameterValue(findParameter(serviceInfo, 4), account);
        setParameterValue(findParameter(serviceInfo, 5), bankCode);
        String[] purposeParts = splitValue(purpose, 30, 6);
        setParameterValue(findParameter(serviceInfo, 6), purposeParts[0]);
        setParameterValue(findParameter(serviceInfo, 7), purposeParts[1]);
        setParameterValue(findParameter(serviceInfo, 8), purposeParts[2]);
        setParameterValue(findParameter(serviceInfo, 9), purposeParts[3]);
        setParameterValue(findParameter(serviceInfo, 10), purposeParts[4]);
        setParameterValue(findParameter(serviceInfo, 11), purposeParts[5]);
    }

    public static void setParameterValue(BSParameter param, String value) {
        if (param != null)
            param.setValue(value);
    }

    /**
     * The account passes only if it meets IbanValidator's structure rule, the BY pattern and the
     * checksum, and its bank part matches the shown code; any failure sets an error, takes focus
     * and returns false.
     */
    public final boolean validateIban(EditText account){
        String accountText = account.getText().toString().trim();
        // The pattern is BY, two digits, four letters or digits, four digits, then up to sixteen
        // more letters or digits, so 12 to 28 characters in all.
        if(!IbanValidator.checkStructure(accountText)
                || !Pattern.compile("BY[0-9]{2}[A-Z0-9]{4}[0-9]{4}([A-Z0-9]?){0,16}").matcher(accountText).matches()
                || !IbanValidator.checkChecksum(accountText)){

            account.setError(getString(R.string.payment_free_error_account_iban));
            account.requestFocus();

            return false;
        }else if(!tvCodeBank.getText().toString().startsWith(accountText.substring(4,8))) {
            account.setError(getString(R.string.payment_free_error_account_iban_bank_code));
            account.requestFocus();

            return false;
        }

        // Clears an error left by an earlier failed check.
        account.setError(null);
        return true;
    }

    @Override
    public void onResume(){
        // When the restored account is exactly the minimum length, it is validated again so a
        // mismatch shows at once.
        if(getParameter(4) != null && etAccount.getText().toString().trim().length() ==
                AmountFormatter.toLength(getParameter(4).getMinLength())){
            // post delays the check until the UI thread finishes its current work, including the
            // rest of onResume.
            etAccount.post(new Runnable() {
                @Override
                public void run() {
                    checkAccount(FreePaymentInfoReceiverFragment.this, etAccount);
                }
            });
        }

        super.onResume();
    }

    /**
     * Static bridge used from the posted Runnable.
     */
    public static boolean checkAccount(FreePaymentInfoReceiverFragment freeFragment, EditText field){
        return freeFragment.validateIban(field);
    }

    /**
     * Hides the missing-code error and opens the bank-code list with this fragment as target, so
     * the choice comes back to onActivityResult with code 323.
     */
    @OnClick(R.id.ffir_bank_code_view) public void onBankCodeClick() {
        tvCodeBankError.setVisibility(View.GONE);

         Fragment destination = FreePaymentBankCodeFragment.newInstance();
         destination.setTargetFragment(this, 323);
         openFragment(destination, FreePaymentBankCodeFragment.logTag);
    }

    /**
     * poppedFromBackStack comes from the base class; when it is true the filled info is submitted
     * directly, otherwise loadServiceInfo leads to the payer screen.
     */
    @OnClick(R.id.ffir_Done) public void onClickDoneButton() {
        if (validateForm()) {
            setLoading(true);

            if (poppedFromBackStack)
                submitPayment(cardId, service, serviceInfo);
            else
                loadServiceInfo();
        }
    }

    /**
     * Static accessors used by the anonymous callback in loadServiceInfo.
     */
    public static String getCardId(FreePaymentInfoReceiverFragment fragment) {
        return fragment.cardId;
    }

    public static BSService getService(FreePaymentInfoReceiverFragment fragment) {
        return fragment.service;
    }
}
