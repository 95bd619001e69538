/*
 * Runs the details screen of a free-form payment. It loads a FreePaymentBean, shows it in input
 * fields that have validators and input-pattern watchers, and on Done runs a chain of server
 * requests. The chain goes submitPayment, openReceiverInfoStep, openPayerInfoStep, then
 * openAmountStep. Each step calls fetchServiceInfo with the previous step's BSServiceInfo and
 * appends the result to the inherited steps list, and the last step opens the amount screen.
 * Choosing a bank code opens another screen: the typed account is kept in savedAccount and the
 * other text in paymentBean, and onActivityResult plus populateForm put them back. Progress shown
 * at the start is hidden on a network error, when a step stops the chain, or once the amount
 * screen opens.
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.free.BankCodeBean;
import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.views.MBCatalogText;
import by.st.priormobile.views.MBEditText;

import app.auth.AccountNumberValidator;
import app.auth.AccountValidator;
import app.auth.AddressValidator;
import app.auth.BasePaymentFragment;
import app.auth.CurrencyRateApi;
import app.auth.FreePaymentService;
import app.auth.IbanUtils;
import app.auth.MobileSettings;
import app.auth.NameValidator;
import app.auth.PatternTextWatcher;
import app.auth.PurposeValidator;
import app.auth.ResultCallback;
import app.auth.ServiceInfoCallback;
import app.auth.UnpValidator;
import app.auth.UserSession;

import java.util.List;
import java.util.regex.Pattern;

public class FreePaymentDetailsFragment extends BasePaymentFragment {

    public final static String CLASS_NAME = FreePaymentDetailsFragment.class.getSimpleName();

    @BindView(R.id.ffd_unp_value)
    public MBEditText tvUNP;
    @BindView(R.id.ffd_receiver)
    public MBEditText tvReceiverName;
    @BindView(R.id.ffd_receiver_code_bank)
    public MBCatalogText tvCodeBank;
    @BindView(R.id.ffd_receiver_account)
    public MBEditText tvAccount;
    @BindView(R.id.ffd_receiver_purpose)
    public MBEditText tvPurpose;
    @BindView(R.id.ffd_payer_name)
    public MBEditText tvPayerName;
    @BindView(R.id.ffd_payer_address)
    public MBEditText tvPayerAddress;
    /**
     * Holds the same inputs as the single fields, except the bank code field, so that
     * setupValidators can attach clear icons to all of them in one call.
     */
    @BindViews({R.id.ffd_unp_value, R.id.ffd_receiver, R.id.ffd_receiver_account, R.id.ffd_receiver_purpose, R.id.ffd_payer_name, R.id.ffd_payer_address})
    public List<MBEditText> editTexts;

    /**
     * Captured in bankCodeClick before leaving the screen. When it is non-null, populateForm
     * writes it over whatever account text the bean gave.
     */
    public String savedAccount;

    /**
     * Puts both ids into the arguments under the keys that onActivityCreated (card id) and
     * loadPaymentBean (payment id) read back.
     */
    public static FreePaymentDetailsFragment newInstance(String cardId, int paymentId) {
        FreePaymentDetailsFragment fragment = new FreePaymentDetailsFragment();
        Bundle args = new Bundle();
        args.putString("bKeyCardId", cardId);
        args.putInt("bKeyPaymentId", paymentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null until loadPaymentBean succeeds. onActivityCreated uses a non-null value to tell a
     * fresh open from coming back with a bean already loaded.
     */
    public FreePaymentBean paymentBean;
    /**
     * Read once when the fragment is constructed. setupValidators takes any server-defined input
     * regexes from it.
     */
    public MobileSettings validationRules = PriorMobileApp.getAppFromCompanion().getMobileSettings();
    public String cardId;
    /**
     * Set only by onActivityResult. populateForm shows corrMfo in the bank code field only when
     * this is true and the bean holds no 28-character account.
     */
    public boolean bankCodeSelected = false;

    @Override
    public void setupTitle() {
        getToolbarController().setTitle(R.string.payment_free_details, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();

        // On a first open the bean arrives asynchronously, and loadPaymentBean's callback
        // populates the form. Otherwise validators are attached first and the held bean is shown
        // at once.
        if (paymentBean == null) {
            cardId = getArguments().getString("bKeyCardId");
            loadPaymentBean();
            setupValidators();
        } else {
            setupValidators();
            populateForm(paymentBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 323 is the request code that bankCodeClick registers, so other results and cancelled
        // picks are ignored. Only the selected BIC/SWIFT is stored, and populateForm shows it
        // because of the flag.
        if (requestCode == 323 && resultCode == Activity.RESULT_OK) {
            BankCodeBean bankCodeBean = Parcels.unwrap(data.getParcelableExtra("extra_bank_code_bean"));
            paymentBean.setCorrMfo(bankCodeBean.getBicSwift());
            bankCodeSelected = true;
        }
    }

    /**
     * Attaches validators, which isFormValid later checks, and text watchers, which act while the
     * user types.
     */
    public final void setupValidators() {
        tvUNP.setValidator(new UnpValidator());
        tvReceiverName.setValidator(new NameValidator());
        tvReceiverName.getEditTextContent().setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvReceiverName.getEditTextContent().setImeOptions(EditorInfo.IME_ACTION_DONE);
        tvPurpose.setValidator(new PurposeValidator());
        tvPurpose.getEditTextContent().setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvPurpose.getEditTextContent().setImeOptions(EditorInfo.IME_ACTION_DONE);
        tvPayerAddress.setValidator(new AddressValidator());
        tvPayerAddress.getEditTextContent().setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvPayerAddress.getEditTextContent().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Payer name is read-only and isFormValid leaves it out. populateForm fills it from the
        // active session.
        tvPayerName.setEditable(false);
        tvPayerName.getEditTextContent().setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvPayerName.getEditTextContent().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The bank code counts as valid only when it is non-empty; otherwise the field turns its
        // error on.
        tvCodeBank.setValidator((MBCatalogText source) -> {
            if (!TextUtils.isEmpty(source.getTextContent())) {
                return true;
            }

            source.setErrorVisible(true);
            return false;
        });
        // AllCaps turns typed letters to upper case, so the upper-case-only pattern in checkIban
        // can match. LengthFilter caps input at 28, so together with the validator's minimum the
        // trimmed account must be exactly 28 characters.
        tvAccount.getEditTextContent().setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(28)});
        // This length-then-IBAN check stays in force until openReceiverInfoStep swaps in an
        // AccountValidator built from server data.
        tvAccount.setValidator((MBEditText source) -> {
            if (source.getTextContent().trim().length() < 28) {
                source.setError(String.format(getString(R.string.payment_free_info_receiver_error_account), 28));
                source.requestFocus();
                return false;
            }
            return checkIban(source);
        });

        // A server regex is used only when it is non-null and non-empty; otherwise the built-in
        // default applies. The purpose and address patterns below follow the same rule.
        String recipientInputRegex = validationRules.getRecipientRegex() != null && !validationRules.getRecipientRegex().isEmpty() ?
                validationRules.getRecipientRegex() : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451][\\s]?){0,}$";
        tvReceiverName.addTextWatcher(new PatternTextWatcher(tvReceiverName.getEditTextContent(), recipientInputRegex));
        String purposeInputRegex = validationRules.getPurposeRegex() != null && !validationRules.getPurposeRegex().isEmpty() ?
                validationRules.getPurposeRegex() : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451%()\\-';.,?:][\\s]?){0,}$";
        tvPurpose.addTextWatcher(new PatternTextWatcher(tvPurpose.getEditTextContent(), purposeInputRegex));
        String addressInputRegex = validationRules.getAddressRegex() != null && !validationRules.getAddressRegex().isEmpty() ?
                validationRules.getAddressRegex() : "^([0-9a-zA-Z\u0410-\u042f\u0430-\u044f\u0401\u0451\\-.,:;'][\\s]?){0,}$";
        tvPayerAddress.addTextWatcher(new PatternTextWatcher(tvPayerAddress.getEditTextContent(), addressInputRegex));
        // AccountNumberValidator is added here as a text watcher on the account input, not as its
        // validator.
        tvAccount.addTextWatcher(new AccountNumberValidator(tvAccount.getEditTextContent()));

        MBEditText.bindClearIcons(editTexts);
    }

    /**
     * Passes only if the format check, the BY pattern and the checksum all succeed, and then also
     * the bank match. Example: account "BY12ABCD…" gives substring(4, 8) = "ABCD", which is
     * compared with the first four characters of a chosen code such as "ABCDBY2X". Each failure
     * sets its own error message and moves focus to the field.
     */
    private boolean checkIban(MBEditText source) {
        String accountIban = source.getTextContent().trim();
        boolean allParamsIbanValid = IbanUtils.isFormatValid(accountIban) && (Pattern.compile("BY[0-9]{2}[A-Z0-9]{4}[0-9]{4}([A-Z0-9]?){0,16}").matcher(accountIban).matches() && IbanUtils.isChecksumValid(accountIban));
        if (allParamsIbanValid) {
            // The bank code part of the IBAN must match the selected bank
            if (accountIban.substring(4, 8).equals(tvCodeBank.getTextContent().substring(0, (4)))) {
                return true;
            } else {
                source.setError(getString(R.string.payment_free_error_account_iban_bank_code));
                source.requestFocus();
                return false;
            }
        } else {
            source.setError(getString(R.string.payment_free_error_account_iban));
            source.requestFocus();
            return false;
        }

    }

    /**
     * Fetches the bean by the payment id from the arguments. On success it hides progress, stores
     * the bean and fills the form; on error it hides progress and passes the exception to
     * errorHandler.
     */
    public final void loadPaymentBean() {
        showProgress(true);
        FreePaymentService.loadFreePayment(errorHandler, getArguments().getInt("bKeyPaymentId"), new ResultCallback<FreePaymentBean>() {
            @Override
            public void onSuccess(FreePaymentBean dataParam) {
                showProgress(false);
                paymentBean = dataParam;
                populateFields(FreePaymentDetailsFragment.this, paymentBean);
            }

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                errorHandler.handleError(exception);
            }
        });
    }

    @OnClick(R.id.ffd_receiver_code_bank)
    public void bankCodeClick() {
        // The account is kept apart because fillBeanFromForm does not copy it. The other fields go
        // into the bean so populateForm can restore them when the user comes back.
        savedAccount = tvAccount.getTextContent();
        fillBeanFromForm();

        tvCodeBank.setErrorVisible(false);
        Fragment fragment = FreePaymentBankCodeFragment.newInstance();
        // Registering this fragment as target with request code 323 routes the chosen bank back to
        // onActivityResult.
        fragment.setTargetFragment(FreePaymentDetailsFragment.this, 323);
        navigateTo(fragment, FreePaymentBankCodeFragment.logTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_details, container, false);
    }

    /**
     * On success the info goes to the callback and progress stays visible, so the next step can
     * continue. On error progress is hidden and errorHandler gets the exception, which ends the
     * chain.
     */
    public final void fetchServiceInfo(BSService service, BSServiceInfo prevInfo, ServiceInfoCallback callback) {
        CurrencyRateApi.requestServiceInfo(errorHandler, cardId, service, prevInfo, new ResultCallback<BSServiceInfo>() {
            @Override
            public void onSuccess(BSServiceInfo dataParam) {
                callback.onResult(dataParam);
            }

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                errorHandler.handleError(exception);
            }
        });
    }

    public final void submitPayment() {
        showProgress(true);

        // Resets the shared step list and puts null in its first slot. Each later step appends its
        // BSServiceInfo after it.
        steps.clear();
        steps.add(null);

        final BSService service = new BSService("3680", "");
        // The service takes the account that onClickDoneButton just wrote and the correspondent
        // copied by fillBeanFromForm, and is marked as a self free payment.
        service.setPaymentAccount(paymentBean.getCorrAccount());
        service.setName(paymentBean.getCorrespondent());
        service.setSelfFreePayment(true);

        fetchServiceInfo(service, null, new ServiceInfoCallback() {
            @Override
            public void onResult(BSServiceInfo info) {
                // The chain goes on only if the response has at least one parameter; the first one
                // gets the UNP text. With no parameters the chain stops and progress is hidden.
                if (info.getParams().size() > 0) {
                    info.getParams().get(0).setValue(tvUNP.getTextContent());
                    steps.add(info);
                    proceedToReceiverInfo(FreePaymentDetailsFragment.this, service, info);
                } else showProgress(false);
            }
        });
    }

    /**
     * Final step: it fetches info with the payer step's result, opens the amount screen with the
     * card id, service and new info, and only then hides progress.
     */
    public final void openAmountStep(final BSService service, final BSServiceInfo info) {
        fetchServiceInfo(service, info, new ServiceInfoCallback() {
            @Override
            public void onResult(BSServiceInfo infoResult) {
                Fragment next = FreePaymentAmountFragment.newInstance(getCardId(FreePaymentDetailsFragment.this), service, infoResult);
                navigateTo(next, FreePaymentAmountFragment.logTag);
                showProgress(false);
            }
        });
    }

    /**
     * Writes receiver name, account, bank code and purpose into the fetched info and records it as
     * a step.
     */
    public final void openReceiverInfoStep(final BSService service, final BSServiceInfo info) {
        fetchServiceInfo(service, info, new ServiceInfoCallback() {
            @Override
            public void onResult(BSServiceInfo infoResult) {
                FreePaymentInfoReceiverFragment.fillParameters(infoResult, tvReceiverName.getTextContent(), tvAccount.getTextContent(), tvCodeBank.getTextContent(), tvPurpose.getTextContent());
                steps.add(infoResult);

                // The new AccountValidator works from the server's info, and the account is
                // checked again. If it fails, progress is hidden and the user stays on this screen
                // with the chain stopped.
                tvAccount.setValidator(new AccountValidator(infoResult));
                if (tvAccount.isValid()) {
                    proceedToPayerInfo(FreePaymentDetailsFragment.this, service, infoResult);
                } else {
                    showProgress(false);
                }
            }
        });
    }

    public final void openPayerInfoStep(BSService service, BSServiceInfo info) {
        fetchServiceInfo(service, info, new ServiceInfoCallback() {
            @Override
            public void onResult(BSServiceInfo infoResult) {
                // The payer name is cut to at most 45 characters. For example, a 50-character full
                // name sends only its first 45; a shorter one goes unchanged.
                FreePaymentInfoPayerFragment.fillPayerInfo(infoResult, tvPayerName.getTextContent().length() > 45 ? tvPayerName.getTextContent().substring(0, 45) : tvPayerName.getTextContent(), tvPayerAddress.getTextContent());
                steps.add(infoResult);
                proceedToAmount(FreePaymentDetailsFragment.this, service, infoResult);
            }
        });
    }

    /**
     * Copies only the free-text fields. The account is written in onClickDoneButton and the bank
     * code through onActivityResult.
     */
    public final void fillBeanFromForm() {
        paymentBean.setUnn(tvUNP.getTextContent());
        paymentBean.setCorrespondent(tvReceiverName.getTextContent());
        paymentBean.setNaznText(tvPurpose.getTextContent());
        paymentBean.setClientAddress(tvPayerAddress.getTextContent());
    }

    /**
     * Fills every field from the bean, plus the payer name from the session.
     */
    public final void populateForm(final FreePaymentBean bean) {
        tvUNP.setTextContent(bean.getUnn());
        tvReceiverName.setTextContent(bean.getCorrespondent());
        // With no complete 28-character account, the bank code shows the picked BIC only if one
        // was chosen here. The account input is enabled, at full opacity, only when a code is
        // present, and its text is cleared. For example, an empty account with no pick leaves the
        // bank code blank and the account greyed at 0.5.
        if (TextUtils.isEmpty(bean.getCorrAccount()) || bean.getCorrAccount().length() != 28) {
            String text = bankCodeSelected ? bean.getCorrMfo() : "";
            tvCodeBank.setTextContent(text);
            if (!TextUtils.isEmpty(text)) {
                tvAccount.setAlpha(1f);
                tvAccount.setEditable(true);
            } else {
                tvAccount.setAlpha(0.5f);
                tvAccount.setEditable(false);
            }
            tvAccount.setTextContent("");
        } else {
            tvCodeBank.setTextContent(bean.getCorrMfo());
            tvAccount.setTextContent(bean.getCorrAccount());
        }
        // Typed-but-unsaved account text from before the bank-code pick wins over both branches
        // above.
        if (savedAccount != null) {
            tvAccount.setTextContent(savedAccount);
        }
        tvPurpose.setTextContent(bean.getNaznText());
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // With no active session the payer name keeps its current text.
        if (session != null) {
            tvPayerName.setTextContent(session.getFullName());
        }
        tvPayerAddress.setTextContent(bean.getClientAddress());
    }

    /**
     * Short-circuit evaluation stops at the first invalid field, so only that field shows its
     * error or takes focus. The payer name is not checked.
     */
    public final boolean isFormValid() {
        return (tvUNP.isValid() &&
                tvReceiverName.isValid() &&
                tvCodeBank.isValid() &&
                tvAccount.isValid() &&
                tvPurpose.isValid() &&
                tvPayerAddress.isValid());
    }

    @OnClick(R.id.ffd_Done)
    public void onClickDoneButton() {
        if (isFormValid()) {
            // Written just before submitting because submitPayment builds the service from
            // getCorrAccount.
            paymentBean.setCorrAccount(tvAccount.getTextContent());
            submitPayment();
        }
    }

    /**
     * These static helpers only read or write the fragment's fields or forward to its instance
     * methods. The step callbacks use them to move through the chain.
     */
    public static FreePaymentBean getPaymentBean(FreePaymentDetailsFragment fragment) {
        return fragment.paymentBean;
    }

    public static FreePaymentBean setPaymentBean(FreePaymentDetailsFragment fragment,
                                                 FreePaymentBean paymentBean) {
        fragment.paymentBean = paymentBean;
        return paymentBean;
    }

    public static void populateFields(FreePaymentDetailsFragment fragment, FreePaymentBean paymentBean) {
        fragment.populateForm(paymentBean);
    }

    public static void proceedToReceiverInfo(FreePaymentDetailsFragment fragment, final BSService service, final BSServiceInfo info) {
        fragment.openReceiverInfoStep(service, info);
    }

    public static void proceedToPayerInfo(FreePaymentDetailsFragment fragment, BSService service, BSServiceInfo info) {
        fragment.openPayerInfoStep(service, info);
    }

    public static void proceedToAmount(FreePaymentDetailsFragment fragment, BSService service, BSServiceInfo info) {
        fragment.openAmountStep(service, info);
    }

    /**
     * Returns the card id, which stays null until onActivityCreated reads it on a first open.
     */
    public static String getCardId(FreePaymentDetailsFragment fragment) {
        return fragment.cardId;
    }
}
