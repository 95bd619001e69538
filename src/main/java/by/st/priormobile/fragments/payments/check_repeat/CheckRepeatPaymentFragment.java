/*
 * Screen for repeating a payment taken from history. newInstance packs the history entry into the
 * arguments, and onActivityCreated reads them, fills the card chooser and loads payment info for
 * the current card. Each load flows through buildCurrencyConversion, which may fetch a rate and
 * append rows, into buildPaymentViews, which renders the rows, an amount field and, for kind 6, a
 * transfer-target picker. Pressing pay either reloads when the amount or card changed or the
 * payment is already done, or asks for confirmation and pays. A 3-D Secure step returns through
 * onActivityResult back into pay with a secure code. Outcomes replace this screen with
 * PaymentResultFragment, and the arguments bundle doubles as state through the
 * bKeyIsSuccessfullyPaid flag.
 */
package by.st.priormobile.fragments.payments.check_repeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.products.card.funding.add.Activity3Ds;
import by.welvanix.transfers.dialogs.CvvInputDialog;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.fragments.payments.PaymentResultFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;
import by.st.priormobile.items.transfer.installment.MoreDetailsItem;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.ui.secure.d3s.D3SResult;
import by.st.priormobile.views.AmountPaymentView;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.BaseFragment;
import app.auth.ServiceResponse;
import app.auth.TransferStarter;
import app.auth.ProductCacheUtils;
import app.auth.GeoObjectsListener;
import app.auth.HistoryItem;
import app.auth.ErrorLogger;
import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.AmountTextWatcher;
import app.auth.PaymentParam;
import app.auth.VerificationParams;
import app.auth.FragmentNavigator;
import app.auth.AmountFormatter;
import app.auth.TextFormatter;
import app.auth.ResultCallback;
import app.auth.BooleanCallback;
import app.auth.TargetSelectedEvent;
import app.auth.PaymentApi;
import app.auth.CardRepository;
import app.auth.BaseActivity;
import app.auth.PermissionApi;
import app.auth.ActionListDialog;
import app.auth.CardTypeChecker;
import app.auth.CardListFilter;
import app.auth.CurrencyRateApi;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.UserSession;
import app.auth.ResultValue;
import app.auth.PaymentResponse;
import app.auth.PaymentDetail;
import app.auth.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class CheckRepeatPaymentFragment extends BaseFragment implements GeoObjectsListener {
    public static final String TAG = CheckRepeatPaymentFragment.class.getName();

    /**
     * Cleared in onPause and set again in onResume; the card chooser listener does nothing while
     * it is false.
     */
    public boolean attached = true;
    /**
     * Set when a target is picked in the dialog, or when addTargetView finds a non-null
     * targetCode; validateAndPay refuses to pay while a target row exists and this is false.
     */
    public boolean targetSelected = false;

    /**
     * Set to true only when the payment-info request fails with error code -22029.
     */
    public Boolean hasError;

    /**
     * The fcrp_* views make up the payment form; the installment views are only toggled when kind
     * is 14.
     */
    @BindView(R.id.fcrp_card_chooser_from)
    public ProductChoosePaymentView cardChooserFrom;
    @BindView(R.id.infoTextView)
    public TextView infoTextView;
    @BindView(R.id.errorContainer)
    public LinearLayout errorContainer;
    @BindView(R.id.mainContainer)
    public LinearLayout mainContainer;
    @BindView(R.id.findOutMoreContainer)
    public FrameLayout findOutMoreContainer;
    @BindView(R.id.errorInfoDescriptionTextView)
    public TextView errorInfoDescriptionTextView;
    @BindView(R.id.moreDetailsContainer)
    public LinearLayout moreDetailsContainer;
    @BindView(R.id.ftti_card_chooser_empty_header)
    public View emptyAvailableCardsHeader;
    @BindView(R.id.fcrp_param_container)
    public LinearLayout llContainer;
    @BindView(R.id.fcrp_content)
    public View content;
    @BindView(R.id.fcrp_pay)
    public Button btnPay;
    @BindView(R.id.fcrp_error)
    public TextView error;
    @BindView(R.id.fcrp_progress)
    public View progress;
    @BindView(R.id.fcrp_tv_error)
    public TextView tvError;
    @BindView(R.id.fcrp_container_error)
    public View vErrorContainer;
    @BindView(R.id.fcrp_scroll_view)
    public View vScrollParamContainer;

    /**
     * Created only by createTargetView, so it stays null unless a target row was built.
     */
    public MaterialEditText targetEditText;
    /**
     * Exists only when the loaded payment has no fixed amount; getAmount falls back to paymentInfo
     * while it is null.
     */
    public EditText amountEditText;

    /**
     * Written only after confirmation succeeds, so onActivityResult can repeat the payment with
     * the same sum.
     */
    public double amount;

    /**
     * Element 0 supplies only the dialog title; the selectable targets are elements 1 onward.
     */
    public List<TransferTargetBean> transferTargets;
    /**
     * Its target code is sent with the payment; it takes priority over the kind 13 code.
     */
    public TransferTargetBean selectedTarget;

    public View targetView;

    /**
     * Kept so TargetItemListener can dismiss the dialog after a pick.
     */
    public ActionListDialog targetDialog;

    public String paymentId;
    /**
     * Starts as the argument card and is replaced by the subtitle of each card chosen in the
     * chooser.
     */
    public String cardId;
    /**
     * Currency name of the chosen card (its image URL field), compared against the payment
     * currency.
     */
    public String sourceIso;
    public MBankCard card;
    public String currency;
    /**
     * Either a fixed code chosen in checkPaymentAllowed or one fetched by loadRbPaymentCode;
     * loadPermissions matches it against each PermissionBean code.
     */
    public String permissionCode;
    /**
     * Taken from each loaded payment info and used to preselect a transfer target.
     */
    public String targetCode;
    /**
     * These three texts are filled by hasInstallmentInfo from the mobile settings.
     */
    public String serviceAboutText;
    public String conditionsText;
    public String serviceUnavailableText;
    /**
     * Replaced on every successful load; buildCurrencyConversion appends its extra rows to this
     * object's parameter list.
     */
    public PaymentInfo paymentInfo;

    /**
     * Stays null until the first successful load stores the server amount. After that,
     * reloadPaymentInfo copies the typed amount here, and the error dialogs in PaymentCallback
     * reset it to null so the next load adopts the server amount again.
     */
    public Double selectedAmount = null;
    /**
     * Card id of the last successful load; while it is still empty, isPaymentChanged treats the
     * card as changed.
     */
    public String initialCardId = "";

    /**
     * Payment kind from the arguments; it picks the card list, the target picker, the prepayment
     * dialog and the payment code.
     */
    public Integer kind;

    /**
     * Copies the history entry into arguments and picks the card. An active card from the entry is
     * used by its subtitle; otherwise the active session's main card id is stored. Without a
     * session no card id is stored, and cardId later reads as null.
     */
    public static Fragment newInstance(HistoryItem model) {
        Bundle args = new Bundle();
        args.putString("bKeyPaymentId", model.getPaymentId());
        args.putDouble("bKeyAmount", model.getAmount());
        args.putDouble("bKeyNewChangedAmount", 0.0);
        args.putString("bKeyCurr", model.getCurrency());
        args.putString("bKeyName", model.getName());
        args.putString("bKeyAccount", model.getAccount());
        args.putInt("bKeyKind", model.getPaymentKind());
        args.putString("bKeyKindId", model.getBsPaymentKindId());
        MBankCard card = model.getCard();
        if (card != null && card.isActive()) {
            args.putString("bKeyCardId", card.getSubtitle());
        } else {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                args.putString("bKeyCardId", session.getMainCardId());
            }
        }
        Fragment fragment = new CheckRepeatPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments must be read before setupCardChooser and loadPaymentInfo, because both use
     * kind and cardId immediately.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        paymentId = getArguments().getString("bKeyPaymentId");
        cardId = getArguments().getString("bKeyCardId");
        currency = getArguments().getString("bKeyCurr");
        currency = getArguments().getString("bKeyCurr");
        // getInt yields 0 when the key is absent, but newInstance always writes it.
        kind = getArguments().getInt("bKeyKind");
        setupToolbar();
        setupCardChooser();
        loadPaymentInfo();
    }

    @Override
    public void showLoading(boolean progress) {
        setProgressVisible(progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_check_reapeat_payment, container, false);
        return root;
    }

    /**
     * Returns true when the typed amount differs exactly from the amount of the last load, the
     * card differs from the card of the last load, or the payment already went through. Example:
     * selectedAmount is 10.0 and the user types 12, so 12 != 10 and the result is true. Before the
     * first load selectedAmount is null, so only the card or paid flags count.
     */
    public final boolean isPaymentChanged() {
        boolean amountChanged = selectedAmount != null && getAmount() != selectedAmount;
        boolean cardChanged = !initialCardId.equals(cardId);
        boolean paid = getArguments().getBoolean("bKeyIsSuccessfullyPaid");
        return amountChanged || cardChanged || paid;
    }

    public final void updatePayButton() {
        // The continue label means the next press reloads instead of paying.
        btnPay.setText(isPaymentChanged() ? R.string.one_button_payment_continue : R.string.one_button_payment_pay);
    }

    @OnClick(R.id.fcrp_pay)
    public void onClickPay() {
        // A changed payment first cancels the pending transaction and then fetches fresh info, so
        // the later payment uses a new transaction id for the new amount or card.
        if (isPaymentChanged()) {
            cancelUnpaidPayment();
            reloadPaymentInfo();
        } else {
            validateAndPay();
        }
    }

    public final void cancelUnpaidPayment() {
        // Cancels only when info was loaded, CardTypeChecker allows cancelling this kind, and the
        // payment is not yet marked as paid.
        if (paymentInfo != null && CardTypeChecker.isCancelable(getArguments().getInt("bKeyKind")) && !getArguments().getBoolean("bKeyIsSuccessfullyPaid", false)) {
            TransferStarter.cancelPayment(getActivity(), null, paymentInfo.getTransactionId(), null);
        }
    }

    /**
     * Parses the trimmed amount field when it exists; otherwise uses the fixed amount from
     * paymentInfo. With no field and no fixed amount it returns 0, and validateAndPay then does
     * nothing.
     */
    public final double getAmount() {
        double amount;
        if (amountEditText != null) {
            amount = AmountFormatter.parseAmount(amountEditText.getText().toString().trim());
        } else {
            amount = paymentInfo != null && (paymentInfo.isAmountFixed()) ? paymentInfo.getAmount() : 0;
        }
        return amount;
    }

    public final void validateAndPay() {
        double amount = getAmount();
        // The target check comes first; a missing target puts the error on the field and focuses
        // it without contacting the server.
        if ((this.targetView != null) && !targetSelected) {
            this.targetEditText.setError(getResources().getString(R.string.transfer_confirm_selection_target_error));
            this.targetEditText.requestFocus();
        } else {
            // A zero or negative amount, or missing info, silently skips payment.
            if (amount > 0 && paymentInfo != null) {
                TransferStarter.requestConfirmation(getActivity(), String.valueOf(kind), new ResultCallback<Boolean>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        handleNetworkError(e);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // remembered for the 3-D Secure round trip
                        CheckRepeatPaymentFragment.this.amount = amount;
                        payWithAmount(amount);
                    }
                });
            }
        }
    }

    /**
     * First attempt without a 3-D Secure code.
     */
    public final void payWithAmount(double amount) {
        pay(amount, null);
    }

    /**
     * Takes the transaction id from paymentInfo, so it must only run after a successful load. The
     * extra code is the selected target's code, or "true" for kind 13, or null otherwise.
     */
    public final void pay(double amount, String secureCode) {
        CheckRepeatPaymentFragment.this.showLoading(true);
        String code = null;
        if (selectedTarget != null) {
            code = selectedTarget.getTargetCode();
        } else {
            if (kind == 13) {
                code = "true";
            }
        }
        PaymentApi.pay(
                getActivity(),
                cardId,
                paymentId,
                amount,
                paymentInfo.getTransactionId(),
                code,
                secureCode,
                new ResultCallback<PaymentResponse>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        // Loading is hidden first, the base error handler runs, and then the
                        // result screen opens with the error text.
                        CheckRepeatPaymentFragment.this.showLoading(false);
                        handleNetworkError(e);
                        CheckRepeatPaymentFragment.this.showResultError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(PaymentResponse result) {
                        // A 3-D Secure requirement defers completion to the verification activity;
                        // otherwise the payment is finished at once.
                        if (result.isThreeDsRequired()) {
                            launch3Ds(result);
                        } else {
                            finishPayment(result);
                        }
                    }

                    // Marks the arguments as paid, so isPaymentChanged now returns true and
                    // cancelUnpaidPayment skips. It then shows the success result and refreshes
                    // cached product data for the paying card.
                    public final void finishPayment(PaymentResponse result) {
                        getArguments().putBoolean("bKeyIsSuccessfullyPaid", true);
                        CheckRepeatPaymentFragment.this.showLoading(false);
                        CheckRepeatPaymentFragment.this.showResultSuccess(amount, result.getDate(), result.getServiceResponse());
                        ProductCacheUtils.refreshProducts(getActivity(), java.util.Collections.singletonList(cardId));
                    }

                    // The local paymentInfo here holds the verification parameters, not the
                    // fragment field. Request code 1489 is what onActivityResult matches to resume
                    // payment.
                    public final void launch3Ds(PaymentResponse result) {
                        VerificationParams paymentInfo = result.getThreeDsParams();
                        Activity3Ds.Companion.start(
                                getActivity(),
                                1489,
                                paymentInfo.getMd(),
                                paymentInfo.getPaReq(),
                                paymentInfo.getAcsUrl()
                        );
                    }
                }
        );
    }

    /**
     * The typed amount is adopted only after a first load has set selectedAmount; before that the
     * load sends 0 and takes the server amount.
     */
    public final void reloadPaymentInfo() {
        if (selectedAmount != null) {
            selectedAmount = getAmount();
        }
        loadPaymentInfo();
    }

    @OnClick(R.id.findOutMoreContainer)
    public void showMoreDetails() {
        List<ListItem> items = new ArrayList<>();
        items.add(new MoreDetailsItem(
                getString(R.string.transfer_installment_more_details_conditions_title),
                TextFormatter.format(conditionsText, getHostActivity())
        ));
        items.add(new MoreDetailsItem(
                getString(R.string.transfer_installment_more_details_about_service_title),
                TextFormatter.format(serviceAboutText, getHostActivity())
        ));
        ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
        builder.setItems(items);
        ActionListDialog dialog = builder.build();
        dialog.show(getHostActivity().getSupportFragmentManager(), TAG);
    }

    public final void showError(String error) {
        // Only sets the text; showErrorState decides whether it is visible.
        this.error.setText(error);
    }

    public final void showInstallmentUnavailable() {
        // Replaces the installment form with the error container and the unavailable message.
        errorContainer.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
        findOutMoreContainer.setVisibility(View.GONE);
        emptyAvailableCardsHeader.setVisibility(View.GONE);
        errorInfoDescriptionTextView.setText(getString(R.string.transfer_installment_error_service_unavailable));
    }

    /**
     * Clears all rendered rows before rebuilding, so each reload starts from an empty container.
     * When the card currency differs from the payment currency, it fetches a rate and appends
     * conversion rows before rendering; otherwise it renders directly.
     */
    public final void buildCurrencyConversion() {
        llContainer.removeAllViews();
        content.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        if (!CardRepository.findCard(getContext(), cardId).getImageUrl().equals(getArguments().getString("bKeyCurr"))) {
            double amount = paymentInfo.getAmount();
            // the last type 10 parameter wins
            for (PaymentParam param : paymentInfo.getParams()) {
                if (param.getType() == 10) {
                    // Parses the text before the first space, for example "125.50 BYN" gives
                    // 125.50.
                    amount = AmountFormatter.parseAmount(param.getValue().substring(0, param.getValue().indexOf(" ")));
                }
            }
            // Currency names are turned into numeric ISO codes, and the rate is requested from the
            // card currency to the payment currency for the chosen amount.
            CurrencyRateApi.loadRate(getContext(), Integer.parseInt(Iso.getCodeByName(CardRepository.findCard(getContext(), cardId).getImageUrl())),
                    Integer.parseInt(Iso.getCodeByName(getArguments().getString("bKeyCurr"))), amount,
                    new ResultCallback<CurrencyRateBean>() {
                        @Override
                        public void onError(MBNetworkException e) {
                            handleNetworkError(e);
                        }

                        @Override
                        public void onSuccess(CurrencyRateBean data) {
                            // Skips the update when the bound container is null, meaning the views
                            // are no longer bound.
                            if (llContainer != null) {
                                data.setSourceCurrency(CardRepository.findCard(getContext(), cardId).getImageUrl());
                                data.setTargetCurrency(getArguments().getString("bKeyCurr"));
                                // The four rows are appended to the params list, so they render
                                // through the parameter loop in buildPaymentViews; the last row
                                // has only a name and acts as a heading.
                                PaymentParam convertedAmount = new PaymentParam();
                                convertedAmount.setName(getString(R.string.payments_item_amount_converted_from_card));
                                convertedAmount.setValue(data.getAmountSource());
                                paymentInfo.getParams().add(convertedAmount);
                                PaymentParam rate = new PaymentParam();
                                rate.setName(getString(R.string.payments_item_rate));
                                rate.setValue(data.getRateDescription());
                                paymentInfo.getParams().add(rate);
                                PaymentParam date = new PaymentParam();
                                date.setName(getString(R.string.payments_item_date));
                                date.setValue(data.getProcessingDate());
                                paymentInfo.getParams().add(date);
                                PaymentParam details = new PaymentParam();
                                details.setName(getString(R.string.payments_confirm_info));
                                paymentInfo.getParams().add(details);
                                buildPaymentViews();
                            }
                        }
                    });
        } else {
            buildPaymentViews();
        }
    }

    public final void buildPaymentViews() {
        // Hides the progress view directly and again through showProgress.
        progress.setVisibility(View.GONE);
        showProgress(false);

        // When targets must come from the server, addTargetView runs later, so the target row ends
        // up after all other rows.
        loadTransferTargets();

        for (PaymentDetail pair : paymentInfo.getDetails()) {
            llContainer.addView(createInfoRow(pair.getName(), pair.getValue()));
        }

        for (PaymentParam param : paymentInfo.getParams()) {
            // Parameters of type 22 are never shown.
            if (param.getType() != 22) {
                llContainer.addView(createInfoRow(param.getName(), param.getValue()));
            }
        }


        // The editable amount exists only for payments without a fixed amount; each edit refreshes
        // the pay button label through the watcher.
        if (!paymentInfo.isAmountFixed()) {
            final AmountPaymentView amountField = new AmountPaymentView(getActivity());
            amountField.setCurrency(getArguments().getString("bKeyCurr"));
            final TextView tvTitle = amountField.getTvTitle();
            amountEditText = amountField.getEtSum();
            amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amountEditText.addTextChangedListener(new AmountTextWatcher(amountEditText, getArguments().getString("bKeyCurr")) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    updatePayButton();
                }
            });

            String title = String.format("%s %s",
                    getString(R.string.erip_label_enter_amount_erip),
                    getArguments().getString("bKeyCurr"));
            tvTitle.setText(title);
            // Prefilled with selectedAmount, which loadPaymentInfo sets before rendering.
            amountEditText.setText(AmountFormatter.format(selectedAmount, getArguments().getString("bKeyCurr")));
            LayoutInflater.from(getActivity()).inflate(R.layout.view_divider_margin_top, llContainer, true);
            llContainer.addView(amountField);
        }
        // bKeyIsFirstLoad defaults to true when absent; kind 12 then gets a confirmation dialog
        // about prepayment.
        if (getArguments().getBoolean("bKeyIsFirstLoad", true) && getArguments().getInt("bKeyKind") == 12) {
            Spannable spannable = new SpannableString(getString(R.string.product_credit_prepayment_info));
            // Colours the first occurrence of the marker word red, spanning from its index to that
            // index plus its length.
            spannable.setSpan(new ForegroundColorSpan(Color.RED), spannable.toString().indexOf("Важно!"), "Важно!".length() + spannable.toString().indexOf("Важно!"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            new ConfirmDialog(getContext(), spannable, null,
                    getString(R.string.autopayments_confirm_yes), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Confirming leaves the screen through the activity's back handling.
                    getActivity().onBackPressed();
                }
            }, getString(R.string.autopayments_confirm_no),
                    getString(R.string.product_credit_prepayment)
            ).show();
        }
    }

    public final void setupToolbar() {
        this.getHostActivity().setToolbarTitle(R.string.check_repeat_payment_title, true);
    }

    public final void setupCardChooser() {
        // For kind 14, shows the info block when all installment texts exist and the unavailable
        // state otherwise.
        if (kind == 14) {
            if (hasInstallmentInfo()) {
                moreDetailsContainer.setVisibility(View.VISIBLE);
                infoTextView.setText(TextFormatter.format(serviceUnavailableText, getHostActivity()));
            } else {
                showInstallmentUnavailable();
            }
        }

        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            List<MBankCard> availableCards = filterCards(session);

            // Preselects the card whose id matches cardId among the cards allowed for this kind.
            cardChooserFrom.setCardsWithSelection(availableCards, cardId);
        }
        cardChooserFrom.setCardChooseListenerOneTimeCalled(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct product) {
                if (attached) {
                    card = (MBankCard) product;
                    showFormError(false);
                    cardId = product.getSubtitle();
                    sourceIso = product.getImageUrl();
                    // The form is hidden when the chosen card's currency differs from the payment
                    // currency, or always for kind 6.
                    if (!sourceIso.equals(currency) | getArguments().getInt("bKeyKind") == 6) {
                        content.setVisibility(View.GONE);
                        btnPay.setVisibility(View.GONE);
                        // Visa Platinum cards skip the permission check; the form becomes visible
                        // again only when the reload reaches buildCurrencyConversion.
                        if (!card.isVisaPlatinum()) {
                            showLoading(true);
                            checkPaymentAllowed();
                        }
                    } else {
                        showErrorState(false);
                    }
                    // The label is refreshed before the reload; reloadPaymentInfo also copies the
                    // typed amount when one was already loaded.
                    updatePayButton();
                    reloadPaymentInfo();
                }
            }
        });
    }

    /**
     * Maps kind to a card list: 3 gives transfer cards, 5 and 6 give currency-transfer cards, 7
     * and 8 give account-transfer cards, 14 gives installment cards, and any other kind gives all
     * cards passed through CardListFilter.
     */
    public final List<MBankCard> filterCards(UserSession session) {
        List<MBankCard> cards;
        switch (kind) {
            case 3:
                cards = session.getTransferCards();
                break;
            case 5:
            case 6:
                cards = session.getCurrencyTransferCards();
                break;
            case 7:
            case 8:
                cards = session.getAccountTransferCards();
                break;
            case 14:
                cards = session.getInstallmentCards();
                break;

            default:
                cards = new CardListFilter().filter(session.getCards());
                break;
        }
        return cards;
    }

    /**
     * Loads the three installment texts into fields as a side effect and returns true only when
     * none of them is null.
     */
    public final boolean hasInstallmentInfo() {
        serviceAboutText = PriorMobileApp.getAppFromCompanion().getMobileSettings().getInstallmentAboutText();
        conditionsText = PriorMobileApp.getAppFromCompanion().getMobileSettings().getInstallmentConditionsText();
        serviceUnavailableText = PriorMobileApp.getAppFromCompanion().getMobileSettings().getInstallmentInfoText();
        return serviceAboutText != null && conditionsText != null && serviceUnavailableText != null;
    }

    public final void loadPaymentInfo() {
        showProgress(true);
        // Sends selectedAmount, or 0 before the first load, with an empty CVV.
        requestPaymentInfo(cardId, paymentId, selectedAmount != null ? selectedAmount : 0, "", new BooleanCallback<PaymentInfo>() {
            @Override
            public void onResult(PaymentInfo info) {
                // Records the card and amount of this load, which isPaymentChanged later compares
                // against.
                initialCardId = cardId;
                if (selectedAmount == null) {
                    selectedAmount = info.getAmount();
                }
                targetCode = info.getTargetCode();
                paymentInfo = info;
                // For kind 3 the chooser's card list may be narrowed to the payment currency.
                if (kind == 3) {
                    new CardListUpdater().update(info);
                }
                buildCurrencyConversion();
            }
        });
    }

    /**
     * Wraps the callback in PaymentCallback, which keeps the request arguments so a CVV retry can
     * repeat the same request.
     */
    public final void requestPaymentInfo(String cardId, String paymentId, double amount, String cvv, BooleanCallback<PaymentInfo> callback) {
        PaymentApi.loadPaymentInfo(getActivity(), cardId, paymentId, amount, cvv, new PaymentCallback(cardId, paymentId, amount, callback));
    }

    public final View createInfoRow(String name, String value) {
        // Inflated without a parent; addView then supplies default layout parameters.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.view_simpe_input_params, null);
        TextView tvName = root.findViewById(R.id.vsip_name);
        TextView tvValue = root.findViewById(R.id.vsip_value);

        tvName.setText(name);
        tvValue.setText(value);
        return root;
    }

    public final void loadTransferTargets() {
        // Uses the app-wide cached list when present; otherwise it is fetched and then cached.
        List<TransferTargetBean> targets = PriorMobileApp.getAppFromCompanion().getTransferTargets();
        if (targets != null) {
            transferTargets = targets;
            addTargetView();
        } else {
            loadTransferTargetsFromServer();
        }
    }

    public final void addTargetView() {
        // Only kind 6 with a non-Belarusian currency gets a target row. targetSelected becomes
        // true whenever targetCode is non-null, whether or not a matching target was found.
        if (kind == 6 && !Iso.isBelarusCurr(currency)) {
            if (targetCode != null) {
                selectTargetByCode();
                targetSelected = true;
            }
            targetView = createTargetView();
            llContainer.addView(targetView);
            LayoutInflater.from(getActivity()).inflate(R.layout.view_divider, llContainer, true);
        }
    }


    public final View createTargetView() {
        // Both the icon and the text field open the same selection dialog.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_transfer_target_layout, null);
        final ViewGroup selectLayout= root.findViewById(R.id.selectTransferTargetLayout);
        selectLayout.setVisibility(View.VISIBLE);
        root.findViewById(R.id.divider).setVisibility(View.GONE);
        final ImageView iconTargetIV = root.findViewById(R.id.selectTransferTargetIcon);
        iconTargetIV.setOnClickListener(new TargetClickListener());
        targetEditText = root.findViewById(R.id.transferTargetEditText);
        targetEditText.setOnClickListener(new TargetClickListener());
        if (selectedTarget != null) {
            targetEditText.setText(selectedTarget.getTargetName());
        }
        return root;
    }

    /**
     * Keeps an existing selection; otherwise the first target whose code equals targetCode is
     * chosen.
     */
    public final void selectTargetByCode() {
        if (selectedTarget == null)
            for (TransferTargetBean bean : transferTargets) {
                if (bean.getTargetCode().equals(targetCode)) {
                    selectedTarget = bean;
                    break;
                }
            }
    }

    public final void loadTransferTargetsFromServer() {
        TransferStarter.loadTransferTargets(getHostActivity(), new ResultCallback<List<TransferTargetBean>>() {
            @Override
            public void onSuccess(List<TransferTargetBean> data) {
                transferTargets = data;
                addTargetView();
                PriorMobileApp.getAppFromCompanion().setTransferTargets(data);
            }

            @Override
            public void onError(MBNetworkException e) {
                // On failure no target row is added, so targetView stays null and validateAndPay
                // does not block on a target.
                ErrorLogger.log(e);
            }
        });
    }

    /**
     * Permission chain: when the feature is enabled and bKeyKindId is "0", the code is fixed by
     * kind (6 gives TRANS_RB, others TRANS_ORDER). Any other id fetches the code from the server.
     * A disabled result hides loading and shows the form.
     */
    public final void checkPaymentAllowed() {
        PermissionApi.checkEnabled(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    if ((getArguments().getString("bKeyKindId").equals("0"))) {
                        permissionCode = getArguments().getInt("bKeyKind") == 6 ? "TRANS_RB" : "TRANS_ORDER";
                        loadPermissions();
                    } else {
                        loadRbPaymentCode();
                    }
                } else {
                    showLoading(false);
                    showErrorState(false);
                }

            }
        });
    }

    public final void loadRbPaymentCode() {
        // bKeyKindId is parsed to an int for the request.
        PermissionApi.loadPermissionCode(getActivity(), Integer.parseInt(getArguments().getString("bKeyKindId")), new ResultCallback<ResultValue<String>>() {
            @Override
            public void onError(MBNetworkException e) {
                CheckRepeatPaymentFragment.this.showLoading(false);
                handleNetworkError(e);
            }

            @Override
            public void onSuccess(ResultValue<String> data) {
                permissionCode = data.getValue();
                loadPermissions();
            }
        });
    }

    /**
     * showErrorState receives isAllowed, so true hides the form. It starts true and is changed
     * only inside the bean whose code matches permissionCode. An entry targeting "ALL" sets it to
     * the inverse of its enabled flag, and an enabled entry matching the source and target
     * currencies sets it to false. Example: a single enabled "ALL" entry gives false, so the form
     * shows. No matching bean leaves it true.
     */
    public final void loadPermissions() {
        PermissionApi.loadPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                showLoading(false);
                handleNetworkError(e);
            }

            @Override
            public void onSuccess(List<PermissionBean> data) {
                showLoading(false);
                boolean isAllowed = true;
                for (PermissionBean bean : data) {
                    if (bean.getCode().equals(permissionCode)) {
                        for (PermissionListBean listBean : bean.getPermissions()) {
                            if (listBean.getTargetCurrency().equals("ALL")) {
                                isAllowed = !listBean.isEnabled();
                            } else if (sourceIso.equals(listBean.getSourceCurrency()) && currency.equals(listBean.getTargetCurrency())) {
                                if (listBean.isEnabled()) {
                                    isAllowed = false;
                                }
                            }
                        }
                        // The matching bean's message becomes the error text whether or not the
                        // error is shown.
                        showError(bean.getMessage());
                    }
                }
                showErrorState(isAllowed);
            }
        });
    }

    public final void showProgress(boolean show) {
        // Toggles the in-layout progress view, unlike showLoading.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void showErrorState(boolean show) {
        // The error text and the form with its button are shown alternately.
        error.setVisibility(show ? View.VISIBLE : View.GONE);
        content.setVisibility(show ? View.GONE : View.VISIBLE);
        btnPay.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void showFormError(boolean show) {
        // The button is disabled rather than hidden while the form error is shown.
        vErrorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        vScrollParamContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        btnPay.setEnabled(!show);
    }

    public final void showResultSuccess(double sum, String curr, ServiceResponse response) {
        showResult(sum, curr, response, null);
    }

    public final void showResultError(String message) {
        // With no response the receipt gets an empty operation id and the result screen gets -1.
        showResult(0, null, null, message);
    }

    public final void showResult(double sum, String curr, ServiceResponse response, String error) {
        // The receipt takes name, account and currency from the arguments and formats the sum in
        // the payment currency.
        Receipt receipt = new Receipt(
                response != null ? String.valueOf(response.getOperationId()) : "",
                getArguments().getString("bKeyName"),
                getArguments().getString("bKeyAccount"),
                AmountFormatter.format(sum,getArguments().getString("bKeyCurr")),
                curr,
                getArguments().getString("bKeyCurr"),
                error
        );
        PaymentResultFragment fragment = PaymentResultFragment.newInstance(receipt, kind, response != null ? response.getOperationId() : -1);
        fragment.setCallback(new PaymentResultFragment.ResultCallback() {
            @Override
            public void onShowCheck(BaseActivity activity, Receipt receipt) {
                ReceiptFragment receiptFragment = ReceiptFragment.newInstance(receipt,
                        ReceiptFragment.isTransferType(CheckRepeatPaymentFragment.this.kind));
                FragmentNavigator.replace(
                        getHostActivity().getSupportFragmentManager(),
                        R.id.amaz_content_frame,
                        receiptFragment,
                        ReceiptFragment.TAG);
                getHostActivity().setToolbarTitle(R.string.erip_title_receipt, false);
            }

            @Override
            public void onResultTitle(BaseActivity activity, String title) {
                getHostActivity().setToolbarTitle(title, false);
            }

            @Override
            public void onClose(BaseActivity activity) {
                // Closing restarts the main activity with a cleared task.
                MainAuthZoneActivity.startClearTask(activity);
            }
        });
        FragmentNavigator.replace(getHostActivity().getSupportFragmentManager(), R.id.amaz_content_frame, fragment, PaymentResultFragment.TAG);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1489 from launch3Ds is handled. Success repeats pay with the stored
        // amount and the secure code; cancellation shows an empty error result; other result codes
        // do nothing.
        if (requestCode == 1489) {
            if (resultCode == Activity.RESULT_OK) {
                final D3SResult result = Activity3Ds.Companion.getResult(data);
                pay(amount, result.getSecureCode());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CheckRepeatPaymentFragment.this.showLoading(false);
                showResultError("");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // A pending unpaid transaction is cancelled before leaving the screen.
        cancelUnpaidPayment();
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Until the next resume, card selections are ignored.
        this.attached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card choices are handled again once the fragment is resumed.
        this.attached = true;
    }

    /**
     * Keeps the original request arguments so a CVV prompt can resend an identical request with
     * the same result callback.
     */
    public class PaymentCallback implements ResultCallback<PaymentInfo> {
        public final BooleanCallback<PaymentInfo> callback;
        public final String cardId;
        public final String paymentId;
        public final double amount;

        public PaymentCallback(String cardId, String paymentId, double amount, BooleanCallback<PaymentInfo> callback) {
            this.callback = callback;
            this.cardId = cardId;
            this.paymentId = paymentId;
            this.amount = amount;
        }

        @Override
        public void onError(final MBNetworkException e) {
            CheckRepeatPaymentFragment.this.showLoading(false);
            // The CVV prompt appears only when the message equals the compare string and a card
            // was picked in the chooser; card stays null until the first choice.
            if (e.getMessage().equals(getString(R.string.cvc_error_text_for_compare)) && card != null) {
                new CvvInputDialog(
                        getContext(),
                        card.getRawCardNumber(),
                        new CvvEntryListener(cardId, paymentId, amount, callback)
                ).showDialog();
            } else {
                switch (e.getErrorCode()) {
                    // This code shows the server message inside the form error container.
                    case -22029:
                        showFormError(true);
                        showProgress(false);
                        tvError.setText(e.getMessage());
                        hasError = true;
                        break;
                    default:
                        // A Visa Platinum card with a non-BYN payment currency gets a dedicated
                        // dialog; any other case gets the generic network dialog. Both reset
                        // selectedAmount on confirm so the next load takes the server amount, and
                        // only the generic branch copies the message into tvError.
                        if (card != null && card.isVisaPlatinum() && !currency.equals(Iso.BYN.getDescription()))
                            getHostActivity().showErrorDialog(getResources().getString(R.string.check_repeat_payment_funding_card_currency_error), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    selectedAmount = null;
                                    showProgress(false);
                                    showFormError(true);
                                }
                            });
                        else {
                            showNetworkError(e, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    selectedAmount = null;
                                    tvError.setText(e.getMessage());
                                    showProgress(false);
                                    showFormError(true);
                                }
                            });
                            break;
                        }
                }
            }
        }

        @Override
        public void onSuccess(PaymentInfo result) {
            // The result is delivered before the form error is cleared.
            callback.onResult(result);
            showFormError(false);
        }
    }

    /**
     * Entering a CVV resends the stored request with it; cancelling pops the back stack, leaving
     * the screen.
     */
    public class CvvEntryListener implements CvvInputDialog.CvvListener {
        public String cardId;
        public String paymentId;
        public double amount;
        public BooleanCallback<PaymentInfo> callback;

        public CvvEntryListener(String cardId, String paymentId, double amount, BooleanCallback<PaymentInfo> callback) {
            this.cardId = cardId;
            this.paymentId = paymentId;
            this.amount = amount;
            this.callback = callback;
        }

        @Override
        public void onCvvEntered(String cvv) {
            CheckRepeatPaymentFragment.this.requestPaymentInfo(cardId, paymentId, amount, cvv, callback);
        }

        @Override
        public void onCancel() {
            getFragmentManager().popBackStack();
        }
    }

    public class TargetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
            builder.setTitle(transferTargets.get(0).getTargetName());
            builder.setItems(buildTargetItems());
            builder.setListener(new TargetItemListener());
            targetDialog = builder.build();
            targetDialog.show(getHostActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Skips the first target. Indexes are positions in the sublist, so [T0, A, B] gives A index 0
     * and B index 1. indexOf uses equals, so equal targets share the first index. The current
     * selection is flagged.
     */
    public final List<ListItem> buildTargetItems() {
        List<ListItem> items = new ArrayList<>();
        List<TransferTargetBean> targets = transferTargets.subList(1, transferTargets.size());
        for (TransferTargetBean target : targets) {
            boolean selected = selectedTarget != null && selectedTarget.equals(target);
            items.add(new TargetSelectedEvent(targets.indexOf(target), target, selected));
        }
        return items;
    }

    public class TargetItemListener implements ItemClickListener {
        @Override
        public void onItemClick(ListItem iitem) {
            if (iitem instanceof TargetSelectedEvent) {
                TargetSelectedEvent event = (TargetSelectedEvent) iitem;
                selectedTarget = event.getTarget();
                targetSelected = true;
                targetEditText.setText(selectedTarget.getTargetName());
                targetDialog.dismiss();
            }
        }
    }

    /**
     * Narrows the chooser for kind 3 according to the currency found in the loaded payment.
     */
    public class CardListUpdater {

        public List<MBankCard> filteredCards;

        public final List<MBankCard> filterNonCorporate(List<MBankCard> cards) {
            List<MBankCard> cardsWithoutCorporate = new ArrayList<>();
            for (MBankCard card : cards) {
                if (!card.isCorporate()) {
                    cardsWithoutCorporate.add(card);
                }
            }
            return cardsWithoutCorporate;
        }

        public final Iso parseIso(String currency) {
            // Reads the last three characters as a currency name, for example "100.00 USD" gives
            // "USD".
            return Iso.getIsoByName(currency.substring(currency.length() - 3));
        }

        public final boolean isForeignIso(Iso iso) {
            // True for a recognised currency other than the payment currency.
            return iso != Iso.NO_ISO && !iso.equals(Iso.getIsoByName(currency));
        }

        public final boolean matchesCurrency(MBankCard card) {
            return card.getIso().equals(Iso.getIsoByName(currency));
        }

        public final boolean isNotBelarusCurrency() {
            return !Iso.isBelarusCurr(Iso.getIsoByName(currency));
        }

        public final boolean hasNewCards() {
            // True when the chooser shows any card missing from filteredCards; only then is the
            // chooser list replaced.
            return !filteredCards.containsAll(cardChooserFrom.getCards());
        }

        /**
         * Reads the currency from the parameter at index 3, so the info needs at least four
         * parameters. A foreign currency keeps non-corporate cards in the payment currency.
         * Otherwise, a non-Belarusian payment currency keeps all non-corporate cards. In both
         * cases cardId stays selected.
         */
        public void update(PaymentInfo amountField) {
            List<MBankCard> cards = PriorMobileApp.getAppFromCompanion().getActiveSession().getTransferCards();
            if (isForeignIso(parseIso(amountField.getParams().get(3).getValue()))) {
                filteredCards = new ArrayList<>();
                for (MBankCard card : cards) {
                    if (matchesCurrency(card) && !card.isCorporate()) {
                        filteredCards.add(card);
                    }
                }
                if (hasNewCards()) {
                    cardChooserFrom.setCardsWithSelection(filteredCards, cardId);
                }
            } else if (isNotBelarusCurrency()) {
                filteredCards = filterNonCorporate(cards);
                if (hasNewCards()) {
                    cardChooserFrom.setCardsWithSelection(filteredCards, cardId);
                }
            }
        }
    }
}
