/*
 * Runs the amount entry step of a free payment. It builds an amount field from the service info
 * and a card chooser from the session's products, checks the entered sum against the limits and
 * the card balance, then moves to confirmation. Choosing a card not in BYN hides the form and
 * starts a chain of calls: checkAccess, then loadAccountId, then checkPermissions, which decides
 * whether the form comes back. On done, the service info is either reloaded or passed to
 * processNextStep, which may fetch one more step before openConfirm. openConfirm also requests an
 * exchange rate when the card and payment currencies differ.
 */
package by.st.priormobile.fragments.payments.free;

import org.parceler.Parcels;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.BSAmount;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.views.AmountPaymentView;
import by.st.priormobile.views.ProductChoosePaymentView;

import app.auth.AmountFormatter;
import app.auth.AmountMessages;
import app.auth.AmountTextWatcher;
import app.auth.AttributeColorResolver;
import app.auth.BalanceChecker;
import app.auth.BasePaymentFragment;
import app.auth.CardRepository;
import app.auth.CurrencyRateApi;
import app.auth.CurrencyUtils;
import app.auth.EditTextUtils;
import app.auth.PermissionApi;
import app.auth.ResultValue;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.List;

import selmenix.MBankCard;

public class FreePaymentAmountFragment extends BasePaymentFragment {
    public static final String logTag = FreePaymentAmountFragment.class.getSimpleName();

    /**
     * Argument keys that newInstance writes and onActivityCreated reads back.
     */
    private static final String bKeyCardId = "bKeyCardId";
    private static final String bKeyService = "bKeyService";
    private static final String bKeyServiceInfo = "bKeyServiceInfo";


    @BindView(R.id.ffa_layout_cards)
    public LinearLayout layoutCards;
    @BindView(R.id.ffa_layout_sum)
    public LinearLayout layoutSum;
    @BindView(R.id.ffa_content)
    public LinearLayout amountContainer;
    @BindView(R.id.ffa_error)
    public TextView error;
    @BindView(R.id.ffa_payment_amount_description)
    public TextView paymentAmountDescription;
    @BindView(R.id.ffa_Done)
    public Button btnDone;

    /**
     * Card last picked in the chooser; it is set in onCardChosen before checkAccess runs, and
     * checkPermissions reads its currency.
     */
    public MBProduct product;
    public BSService service;
    public BSServiceInfo serviceInfo;
    /**
     * Card id from the arguments; it is replaced by selectedCardId when done is pressed after
     * another card was chosen.
     */
    public String cardId;
    /**
     * Payment key returned by loadAccountId; checkPermissions compares it against each
     * PermissionBean code.
     */
    public String permissionId;
    /**
     * Stays null until the user picks a card; wherever both ids are used, this one wins over
     * cardId.
     */
    public String selectedCardId;
    /**
     * Stays null when the service info has no amount, and then validateAmount always returns
     * false.
     */
    public EditText sumInput;

    /**
     * Service and info go through Parceler wrapping so they can be stored in the Bundle.
     */
    public static FreePaymentAmountFragment newInstance(String bankCardId, BSService service, BSServiceInfo info) {
        FreePaymentAmountFragment result = new FreePaymentAmountFragment();
        Bundle arguments = new Bundle();
        arguments.putString(bKeyCardId, bankCardId);
        arguments.putParcelable(bKeyService, Parcels.wrap(service));
        arguments.putParcelable(bKeyServiceInfo, Parcels.wrap(info));
        // Arguments are set before the fragment is shown, so they survive recreation and are read
        // back in onActivityCreated.
        result.setArguments(arguments);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.fragment_free_amount, container, false);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        Bundle arguments = getArguments();
        // Expects the arguments that newInstance sets; setupViews below depends on cardId and
        // serviceInfo being read first.
        cardId = arguments.getString(bKeyCardId);
        service = (BSService) Parcels.unwrap(arguments.getParcelable(bKeyService));
        serviceInfo = (BSServiceInfo) Parcels.unwrap(arguments.getParcelable(bKeyServiceInfo));
        setupToolbar();
        setupViews();
    }

    /**
     * The new info is merged into the object already held, not swapped in, and the flow then
     * continues through processNextStep as if done had passed.
     */
    @Override
    public void onServiceInfoUpdated(BSServiceInfo serviceInfo) {
        super.onServiceInfoUpdated(serviceInfo);
        this.serviceInfo.update(serviceInfo);
        processNextStep();
    }

    /**
     * First link of the permission chain. A true result goes on to load the payment key; false
     * calls setErrorMode(false), which shows the form again without further checks.
     */
    public final void checkAccess() {
        PermissionApi.checkEnabled(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    loadAccountId();
                } else {
                    setErrorMode(false);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }
        });
    }

    /**
     * Last link of the chain. Only the bean whose code equals permissionId is looked at. Example:
     * the product is in USD and that bean holds an allowed USD to BYN entry, so showError turns
     * false and the form returns. With no such entry, or none allowed, the error text is shown and
     * the form stays hidden.
     */
    public final void checkPermissions() {
        PermissionApi.requestPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onSuccess(List<PermissionBean> t) {
                // the error stays shown unless converting the chosen product's currency to BYN is allowed
                boolean showError = true;
                for (PermissionBean b :
                        t) {
                    if (b.getCode().equals(permissionId)) {
                        for (PermissionListBean pb :
                                b.getPermissions()) {
                            if (product.getCurrency().equals(pb.getSourceCurrency())) {
                                if ("BYN".equals(pb.getTargetCurrency())) {
                                    if (pb.isAllowed()) {
                                        showError = false;
                                    }
                                }
                            }
                        }
                        // The matching bean's message is set whether or not conversion is allowed;
                        // it is only seen when setErrorMode(true) makes the error visible.
                        showErrorText(b.getMessage());
                    }
                }
                setErrorMode(showError);
            }

            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }
        });
    }

    public final void loadAccountId() {
        // The service id is formatted before the request, and the returned key is stored before
        // checkPermissions is called, so the comparison there sees it.
        PermissionApi.requestPaymentKey(getActivity(), AmountFormatter.formatId(service.getId()), new ResultCallback<ResultValue<String>>() {
            @Override
            public void onSuccess(ResultValue<String> value) {
                permissionId = value.getValue();
                checkPermissions();

            }

            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }
        });
    }

    public final void setupViews() {
        paymentAmountDescription.setText(PriorMobileApp.getAppFromCompanion().getMobileSettings().getAmountDescription());
        BSAmount amount = serviceInfo.getAmount();
        if (amount != null) {
            // The amount field is built only when the service info carries an amount.
            AmountPaymentView amountPaymentView = new AmountPaymentView(activity);
            amountPaymentView.setCurrency(amount.getCurrencyStr());
            TextView tvTitle = amountPaymentView.getTvTitle();
            sumInput = amountPaymentView.getEtSum();
            sumInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            sumInput.addTextChangedListener(new AmountTextWatcher(sumInput, amount.getCurrencyStr()));
            // Input length is capped by a limit derived from the maximum amount, and the watcher
            // formats the text for the currency as it is typed.
            EditTextUtils.applyLimit(sumInput, AmountMessages.getInputLimit(amount.getMaxAmount()));
            // The int casts drop fractions, so the view gets 99 for a maximum of 99.99.
            amountPaymentView.setMaxSum((int) amount.getMaxAmountDouble());
            amountPaymentView.setMinSum((int) amount.getMinAmountDouble());

            tvTitle.setText(String.format("%s %s", getString(R.string.erip_label_enter_amount_erip), amount.getCurrencyStr()));

            layoutSum.addView(amountPaymentView);
            // The start value is the larger of the currency minimum and the service minimum.
            // Example: a currency minimum of 0.01 and a service minimum of 5.0 give "5.0", which
            // is formatted before it is set; a service minimum of 0 falls back to 0.01.
            double min = CurrencyUtils.getMinAmount(amount.getCurrencyStr());
            double minAmountSum = amount.getMinAmountDouble();
            String startAmount;
            if (minAmountSum > min) {
                startAmount = String.valueOf(minAmountSum);
            } else {
                startAmount = String.valueOf(min);
            }
            sumInput.setText(AmountFormatter.format(startAmount, amount.getCurrencyStr()));
        }
        // Without an active session no chooser is added, so product and selectedCardId stay null.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            ProductChoosePaymentView chooser = new ProductChoosePaymentView(activity);
            List<MBankCard> cards = session.getProducts();

            // A card the user already picked is reselected when the views are built again;
            // otherwise the card from the arguments is selected.
            chooser.setCardsWithSelection(cards, selectedCardId == null ? cardId : selectedCardId);
            chooser.setBackgroundColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPrimary));
            chooser.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
                @Override
                public void onCardChosen(final MBProduct product) {
                    FreePaymentAmountFragment.this.product = product;

                    // BYN needs no conversion check, so the form shows at once. Any other currency
                    // hides the amount and done until the permission chain decides.
                    if (product.getCurrency().equals("BYN")) {
                        setErrorMode(false);
                    } else {
                        amountContainer.setVisibility(View.GONE);
                        btnDone.setVisibility(View.GONE);
                        checkAccess();
                    }
                    // Recorded for onClickDoneButton, validateAmount and openConfirm, which prefer
                    // it over cardId.
                    selectedCardId = product.getObjectId();
                }
            });
            layoutCards.addView(chooser);
        }

    }


    public final void processNextStep() {
        // The current info is pushed onto the base class stack on every call, before any further
        // request.
        serviceInfoStack.add(serviceInfo);
        // When another step is needed, info for cardId is requested first and its result goes
        // straight to openConfirm; on error, progress is hidden and the activity shows the error.
        if (serviceInfo.isNextStepRequired()) {
            final ResultCallback<BSServiceInfo> step2Listener = new ResultCallback<BSServiceInfo>() {

                @Override
                public void onSuccess(BSServiceInfo value) {
                    openConfirm(value);
                }

                @Override
                public void onError(MBNetworkException e) {
                    showProgress(false);
                    activity.showError(e);
                }
            };
            CurrencyRateApi.requestServiceInfo(activity, cardId, service, serviceInfo, step2Listener);
        } else {
            openConfirm(serviceInfo);
        }
    }

    @OnClick(R.id.ffa_Done)
    public void onClickDoneButton(View view) {
        // Nothing happens unless the amount validates; progress then stays on until openConfirm or
        // an error callback turns it off.
        if (validateAmount()) {
            showProgress(true);
            if (reloadRequired) {
                // The assignment inside the argument moves cardId to the chosen card before the
                // reload starts.
                reloadServiceInfo(cardId = selectedCardId, service, serviceInfo);
            } else {
                // another card was chosen, so the service info is requested again for it
                if (selectedCardId != null && !cardId.equals(selectedCardId)) {
                    cardId = selectedCardId;
                    // The current info is pushed before the reload, the same as processNextStep
                    // does.
                    serviceInfoStack.add(serviceInfo);
                    reloadServiceInfo(cardId, service, serviceInfo);
                } else {
                    processNextStep();
                }
            }
        }
    }

    /**
     * Returns false when there is no amount field or no amount. The trimmed text is normalized and
     * stored, range-checked, and then checked against the chosen card's balance unless that card
     * skips the check. Example: a card with 50 in balance and a sum of 60 gets the
     * not-enough-money error. On success the sum and currency are copied into service, which
     * openConfirm reads.
     */
    public final boolean validateAmount() {
        boolean result = false;
        BSAmount bsAmount = serviceInfo.getAmount();
        if (sumInput != null && bsAmount != null) {
            String s = sumInput.getText().toString().trim();
            String formattedSum = AmountFormatter.normalize(s);
            // The value is stored before isValid is called, so the check and the error message
            // work on the entered sum.
            bsAmount.setValue(formattedSum);
            if (!bsAmount.isValid()) {
                String error = AmountMessages.getValidationError(getActivity(), bsAmount.getAmount(), bsAmount.getMaxAmountDouble(), bsAmount.getMinAmountDouble(), bsAmount.getCurrencyStr());
                sumInput.setError(error);
                sumInput.requestFocus();
                return false;
            }
            // If the card cannot be found, the method returns false with no error shown on the
            // field.
            MBankCard bankCard = CardRepository.findCard(activity, selectedCardId == null ? cardId : selectedCardId);
            if (bankCard == null) {
                return false;
            }
            double paySum = AmountFormatter.toDouble(bsAmount.getValue());
            result = bankCard.isBalanceCheckSkipped() || BalanceChecker.hasEnoughMoney(bankCard, paySum, bsAmount.getCurrencyStr());
            if (!result) {
                sumInput.setError(getString(R.string.erip_error_not_enough_money));
                sumInput.requestFocus();
            } else {
                service.setPaymentSum(bsAmount.getValue());
                service.setPaymentCurrency(bsAmount.getCurrencyStr());
            }
        }
        return result;
    }

    public final void showErrorText(String text) {
        // The view is null after unbind, and this can be called from a network callback that
        // arrives later.
        if (this.error != null) {
            this.error.setText(text);
        }
    }

    public final void openConfirm(BSServiceInfo serviceInfo) {
        final FreePaymentConfirmFragment confirmFragment;
        confirmFragment = FreePaymentConfirmFragment.newInstance(
                cardId,
                selectedCardId,
                service,
                serviceInfo);
        // The card currency is compared with the payment currency that validateAmount stored; when
        // they match, confirmation opens without a rate request.
        if (CardRepository.findCard(getContext(), cardId).getCurrency().equals(service.getPaymentCurrency())) {
            showProgress(false);
            showFragment(confirmFragment, FreePaymentConfirmFragment.TAG);
        } else {
            // Defaults to "0" when the second param is missing or has no value, so the payment sum
            // alone is sent.
            String rateString = "0";
            if (serviceInfo.getParams().size() >= 2 && serviceInfo.getParams().get(1).getValue() != null) {
                rateString = serviceInfo.getParams().get(1).getValue();
            }
            // only the number before the first space is added; a bare number is taken whole
            CurrencyRateApi.requestRate(getContext(),
                    Integer.parseInt(Iso.getCodeByName(CardRepository.findCard(getContext(), cardId).getCurrency())),
                    Integer.parseInt(Iso.getCodeByName(service.getPaymentCurrency())),
                    AmountFormatter.toDouble(String.valueOf(Float.parseFloat(service.getPaymentSum()) + Float.parseFloat((rateString.indexOf(" ") >= 0 ? rateString.substring(0, rateString.indexOf(" ")) : rateString).replace(",", ".")))),
                    new ResultCallback<CurrencyRateBean>() {
                        @Override
                        public void onSuccess(CurrencyRateBean value) {
                            showProgress(false);
                            // The rate bean is tagged with the card currency and the payment
                            // currency before the confirm fragment receives it.
                            value.setSourceCurrency(CardRepository.findCard(getContext(), cardId).getCurrency());
                            value.setTargetCurrency(service.getPaymentCurrency());
                            confirmFragment.setCurrencyRate(value);
                            showFragment(confirmFragment, FreePaymentConfirmFragment.TAG);
                        }

                        @Override
                        public void onError(MBNetworkException e) {
                            handleNetworkError(e);
                            showProgress(false);
                        }
                    });
        }
    }

    public final void setErrorMode(boolean isError) {
        // The views are null after unbind, so late callbacks from the permission chain return here
        // without doing anything.
        if (error == null || amountContainer == null || btnDone == null) {
            return;
        }
        // Error mode shows only the error text; normal mode hides it and shows the amount and
        // done.
        error.setVisibility(isError ? View.VISIBLE : View.GONE);
        amountContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
        btnDone.setVisibility(isError ? View.GONE : View.VISIBLE);
    }
}
