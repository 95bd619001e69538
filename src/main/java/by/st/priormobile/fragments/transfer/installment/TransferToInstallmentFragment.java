/*
 * Lets the user move money from one of their cards to an installment product. Nothing is built
 * unless the mobile settings supply the two service URLs and an info text. Picking a source card
 * triggers a load of eligible target cards 500 ms later. Picking a target updates the currency
 * shown and, when the two currency names differ, asks the server whether that pair is allowed.
 * Continue validates the input, loads the source card, checks the balance and starts the transfer,
 * fetching a rate first for cross-currency pairs. The chosen products and card id live in shared
 * fields that the asynchronous callbacks read.
 */
package by.st.priormobile.fragments.transfer.installment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.beans.transfers.TransferMBankCard;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.items.transfer.installment.MoreDetailsItem;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.BalanceChecker;
import app.auth.BaseFragment;
import app.auth.CancelableRequest;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CurrencyRateApi;
import app.auth.ErrorDialog;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.DefaultIsoProvider;
import app.auth.ListItem;
import app.auth.PermissionApi;
import app.auth.ResultCallback;
import app.auth.TextFormatter;
import app.auth.TransferStarter;
import app.auth.ActionListDialog;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class TransferToInstallmentFragment extends BaseFragment implements GeoObjectsListener{

    public static final String TAG = TransferToInstallmentFragment.class.getName();

    /**
     * Subtitle of the chosen source card, used as the card id for loading target cards, loading
     * card details and starting the transfer. It is null until read from the arguments or set by a
     * selection. onDestroyView writes it back into the arguments so a recreated view reselects the
     * same card.
     */
    public String cardId = null;
    /** Read before the target cards are shown; nothing sets it, so every load shows them. */
    public boolean targetCardsLoaded;

    private static final String ARG_TITLE = "title";
    private static final String ARG_CARD_ID = "card_id";

    @BindView(R.id.ftti_card_chooser_from)
    public ProductChoosePaymentView cardChooserFrom;

    @BindView(R.id.ftti_card_chooser_to)
    public ProductChoosePaymentViewDarkTheme cardChooserTo;

    @BindView(R.id.ftti_card_chooser_from_title)
    public TextView cardChooserFromTitle;

    @BindView(R.id.ftti_card_chooser_to_title)
    public TextView cardChooserToTitle;

    @BindView(R.id.ftti_card_chooser_empty_image)
    public View emptyAvailableCardsImage;

    @BindView(R.id.ftti_card_chooser_empty)
    public View emptyAvailableCards;

    @BindView(R.id.amountEditText)
    public EditText etAmount;

    @BindView(R.id.amountContainer)
    public ConstraintLayout amountContainer;

    @BindView(R.id.ftti_target_container)
    public View targetContainer;

    @BindView(R.id.ftti_card_chooser_empty_header)
    public View emptyAvailableCardsHeader;

    @BindView(R.id.ftti_error)
    public TextView error;

    @BindView(R.id.moreDetailsContainer)
    public View moreDetailsContainer;

    @BindView(R.id.ftti_bottom_container)
    public View bottomContainer;

    @BindView(R.id.infoTextView)
    public TextView infoTextView;

    @BindView(R.id.findOutMoreContainer)
    public FrameLayout findOutMoreContainer;

    @BindView(R.id.ftti_continue_transfer)
    public Button btnDone;

    @BindView(R.id.errorInfoDescriptionTextView)
    public TextView errorInfoDescriptionTextView;

    @BindView(R.id.isoName)
    public TextView isoNameTextView;

    @BindView(R.id.isoIcon)
    public ImageView isoIconImageView;

    /**
     * Built only after the transfer start succeeds, and for cross-currency pairs given a rate
     * before it is opened.
     */
    public TransferToInstallmentConfirmFragment confirmFragment;

    /**
     * Set by the source chooser listener. The permission check and the payment callbacks call
     * methods on it without a null check.
     */
    public MBProduct sourceProduct;

    /**
     * Keeps the most recent target pick and, unlike targetProduct, is not cleared when the source
     * card changes; the permission check reads it.
     */
    public MBProduct lastTargetProduct;

    /**
     * Reset to null on every source change, so validateTransfer rejects Continue until a target is
     * picked again from the new list.
     */
    public MBProduct targetProduct = null;
    /**
     * The no-argument Handler is tied to the Looper of the thread that creates the fragment; it
     * runs the delayed target-card load.
     */
    public final Handler handler = new Handler();
    /**
     * These three are filled by hasServiceConfig and read later by setupCardChooser and
     * showMoreDetails.
     */
    public String aboutServiceUrl;
    public String conditionsUrl;
    public String infoText;

    /**
     * The in-flight target-card load, kept so that a source change or view destruction can cancel
     * it.
     */
    public CancelableRequest cardsRequest;
    /**
     * The last posted delayed load, kept so that scheduleRefresh can remove it before posting a
     * new one.
     */
    public Runnable refreshRunnable;

    /**
     * Stores the title resource id and the initial card id as arguments, which setupTitle and
     * setupCardChooser later read.
     */
    public static TransferToInstallmentFragment newInstance(int title, String cardId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putString(ARG_CARD_ID, cardId);

        TransferToInstallmentFragment fragment = new TransferToInstallmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transfer_to_installment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();

        // When any setting is missing, only the unavailable state is shown and no card chooser or
        // amount watcher is set up.
        if (hasServiceConfig()){
            setupCardChooser();
        }else {
            showServiceUnavailable();
        }
    }

    /**
     * BYN and BYR share one icon. Any other Iso value leaves the previous icon in place.
     */
    public final void setIsoIcon(Iso iso) {
        switch (iso) {
            case BYN:
            case BYR:
                isoIconImageView.setImageResource(R.drawable.ic_byr);
                break;
            case RUB:
                isoIconImageView.setImageResource(R.drawable.ic_rubl);
                break;
            case USD:
                isoIconImageView.setImageResource(R.drawable.ic_usd);
                break;
            case EUR:
                isoIconImageView.setImageResource(R.drawable.ic_euro);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all pending transfer-related requests so their callbacks do not touch a
        // destroyed fragment.
        TransferStarter.cancelAll();
    }

    /**
     * A false result hides the error view without asking for permissions. A true result goes on to
     * checkPermissions. A network error only reports and leaves visibility unchanged.
     */
    public final void checkTransferAvailability() {
        PermissionApi.checkAvailability(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException exception) {
                showNetworkError(exception);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result){
                    checkPermissions();
                }else
                setErrorVisible(false);
            }
        });
    }

    /**
     * The error view ends up visible unless some TRANS_ORDER entry holds a granted pair matching
     * the source and last target currency names. Example: source USD, target BYN, entry USD to BYN
     * granted, so isAvailable becomes false and the amount and bottom sections show. With no
     * TRANS_ORDER entry, isAvailable stays true and the error view appears with its current text.
     * The error text is overwritten by every TRANS_ORDER entry, so the last one wins.
     */
    public final void checkPermissions() {
        PermissionApi.getPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException exception) {
                showNetworkError(exception);
            }

            @Override
            public void onSuccess(List<PermissionBean> list) {
                boolean isAvailable = true;
                for (PermissionBean itemBean: list) {
                    if (itemBean.getCode().equals("TRANS_ORDER")){
                        for (PermissionListBean permissionListBean: itemBean.getPermissionList()) {
                            // Product image URLs are compared with ISO names here, so they hold
                            // currency names. Both products are set by the time the target
                            // listener calls this.
                            if (sourceProduct.getImageUrl().equals(permissionListBean.getSourseIso())
                            && lastTargetProduct.getImageUrl().equals(permissionListBean.getDestinationIso())){
                                if (permissionListBean.getIsGranted()){
                                    isAvailable = false;
                                }
                            }
                        }
                        showError(itemBean.getErrorMessage());
                    }
                }
                setErrorVisible(isAvailable);
            }
        });
    }

    /**
     * Cancels the pending target-card load and drops the reference so a late callback cannot
     * repopulate views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cardsRequest != null) {
            cardsRequest.cancel();
        }
        cardsRequest = null;
        // Relies on the arguments bundle that newInstance creates; without it getArguments returns
        // null here.
        getArguments().putString(ARG_CARD_ID, cardId);
    }

    /**
     * Clears progress before swapping this screen for the confirmation fragment in the main
     * content frame under its class-name tag.
     */
    public final void openConfirmFragment() {
        setLoading(false);
        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                R.id.amaz_content_frame,
                confirmFragment,
                TransferToInstallmentConfirmFragment.CLASS_NAME);
    }

    public final void setupTitle() {
        int title = getArguments().getInt(ARG_TITLE);

        getBaseActivity().setTitle(title, Boolean.TRUE);
    }

    /**
     * Fills the source chooser from the active session and wires the chain that reveals and loads
     * the target section. With no cards it switches to the empty state instead.
     */
    public final void setupCardChooser() {

        // A card id from an earlier selection takes priority over the argument, so returning to
        // the view keeps the user's last choice.
        if (cardId == null) {
            cardId = getArguments().getString(ARG_CARD_ID);
        }

        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        List<MBankCard> cards;
        // A missing session is treated like a session with no cards and leads to the empty state.
        if (session == null) cards = new ArrayList<>();
        else cards = session.getCards();

        if (!cards.isEmpty()) {
            // Preselects the card whose subtitle matches cardId.
            cardChooserFrom.setCardsWithSelection(cards, cardId);

            // On each source pick the target section is revealed with a spinner and any running
            // load is cancelled. The target is cleared and a fresh load is queued for the new
            // source.
            cardChooserFrom.setCardChooseListenerOneTimeCalled(product -> {
                sourceProduct = product;
                cardId = product.getSubtitle();

                targetContainer.setVisibility(View.VISIBLE);
                cardChooserToTitle.setVisibility(View.VISIBLE);
                moreDetailsContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                emptyAvailableCards.setVisibility(View.GONE);

                cardChooserTo.showProgress();

                if (cardsRequest != null) {
                    cardsRequest.cancel();
                }

                targetProduct = null;
                scheduleRefresh();
                });

                // The default currency is shown until a target card supplies its own.
                showIso(DefaultIsoProvider.getDefaultIso());
                // Bounds the typed amount from 0 to 9.999999999E7, that is at most 99,999,999.99.
                etAmount.addTextChangedListener(new AmountTextWatcher(etAmount, null, 0,
                9.999999999E7, null));
                // infoText is non-null here because hasServiceConfig passed before this runs.
                infoTextView.setText(TextFormatter.format(infoText, getBaseActivity()));
            } else {
                // Shows the empty-cards dialog and hides every input section, leaving only the
                // empty-state views visible.
                getDialogs().showEmptyCards();

                cardChooserFrom.setVisibility(View.GONE);
                cardChooserTo.setVisibility(View.GONE);
                cardChooserFromTitle.setVisibility(View.GONE);
                cardChooserToTitle.setVisibility(View.GONE);
                targetContainer.setVisibility(View.GONE);
                moreDetailsContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                amountContainer.setVisibility(View.GONE);

                emptyAvailableCards.setVisibility(View.VISIBLE);
                emptyAvailableCardsImage.setVisibility(View.VISIBLE);
                emptyAvailableCardsHeader.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Caches the three settings into fields as a side effect, so it must run before
     * setupCardChooser and showMoreDetails. It returns true only when all three are non-null.
     */
    public final boolean hasServiceConfig() {
        aboutServiceUrl =
                PriorMobileApp.getAppFromCompanion().getMobileSettings().getAboutServiceUrl();
        conditionsUrl =
                PriorMobileApp.getAppFromCompanion().getMobileSettings().getConditionsUrl();
        infoText = PriorMobileApp.getAppFromCompanion().getMobileSettings().getInfoText();

        return aboutServiceUrl != null && conditionsUrl != null && infoText != null;
    }

    public final void showIso(Iso iso){
        isoNameTextView.setText(iso.getDescription());
        setIsoIcon(iso);
    }

    public final void showError(String errorString){
        error.setText(errorString);
    }

    /**
     * Requests TO_INSTALLMENT target cards for the current source cardId. The returned request is
     * kept so it can be cancelled.
     */
    public final void loadTargetCards() {
        cardsRequest = TransferStarter.loadCards(getActivity(), new CardListCallback<TransferMBankCard>() {
            @Override
            public void onError(MBNetworkException exception) {
                showNetworkError(exception);

                // View updates are skipped when the target chooser field is null.
                if (cardChooserTo != null) {
                    cardChooserTo.hideProgress();

                    emptyAvailableCards.setVisibility(View.VISIBLE);
                    targetContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCardsLoaded(List<TransferMBankCard> cards) {
                if (!targetCardsLoaded) {
                    // A null or empty list hides the target, details and bottom sections and shows
                    // the empty-state view.
                    if (cards != null && !cards.isEmpty()) {
                        targetContainer.setVisibility(View.VISIBLE);
                        cardChooserTo.setVisibility(View.VISIBLE);
                        emptyAvailableCardsImage.setVisibility(View.VISIBLE);
                        emptyAvailableCardsHeader.setVisibility(View.VISIBLE);
                        moreDetailsContainer.setVisibility(View.VISIBLE);
                        bottomContainer.setVisibility(View.VISIBLE);

                        emptyAvailableCards.setVisibility(View.GONE);

                        // Preselects the first target card.
                        cardChooserTo.setCardsWithSelection(cards,
                                cards.size() > 0 ? cards.get(0).getSubtitle() : null);

                        // Each target pick sets both target fields and shows its currency. It then
                        // decides whether the server must approve the currency pair.
                        cardChooserTo.setCardChooseListener(product -> {
                            targetProduct = product;
                            lastTargetProduct = product;
                            showIso(Iso.getIsoByName(product.getImageUrl()));

                            // Same currency names need no approval and hide the error. Different
                            // names go through checkTransferAvailability and then possibly
                            // checkPermissions.
                            if (!sourceProduct.getImageUrl().equals(lastTargetProduct.getImageUrl()))
                                checkTransferAvailability();
                            else
                                setErrorVisible(false);
                        });

                    } else {
                        targetContainer.setVisibility(View.GONE);
                        cardChooserTo.setVisibility(View.GONE);
                        emptyAvailableCardsImage.setVisibility(View.GONE);
                        emptyAvailableCardsHeader.setVisibility(View.GONE);
                        moreDetailsContainer.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.GONE);

                        emptyAvailableCards.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, cardId, TransType.TO_INSTALLMENT);
    }

    // Debounces loading of the target cards after the source card changes
    public final void scheduleRefresh() {
        // Removing the pending load means several source changes within 500 ms produce one
        // request, for the latest card.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the load when the fragment is no longer attached to an activity.
                if (getActivity() != null) loadTargetCards();
            }
        }, 500);
    }

    @OnClick(R.id.ftti_continue_transfer)
    public void onClickContinueTransfer(){

        // The loaded source card arrives in paymentCallback, which carries on with the balance
        // check and transfer start.
        if (validateTransfer()) {
            setLoading(true);
            CardLoader.loadCard(getActivity(), cardId, paymentCallback, false);
        }
    }

    /**
     * The error view and the amount and bottom sections are shown mutually exclusively. The null
     * check skips everything when the error view is not bound.
     */
    public final void setErrorVisible(boolean errorVisible) {
        if (this.error != null) {
            this.error.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
            amountContainer.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
            bottomContainer.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
        }
    }

    public final void showServiceUnavailable(){
        cardChooserFrom.setVisibility(View.GONE);
        cardChooserTo.setVisibility(View.GONE);
        cardChooserFromTitle.setVisibility(View.GONE);
        cardChooserToTitle.setVisibility(View.GONE);
        targetContainer.setVisibility(View.GONE);
        moreDetailsContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        amountContainer.setVisibility(View.GONE);
        findOutMoreContainer.setVisibility(View.GONE);

        emptyAvailableCards.setVisibility(View.VISIBLE);
        emptyAvailableCardsImage.setVisibility(View.VISIBLE);
        // Unlike the empty-cards state, the header stays hidden and the description switches to
        // the service-unavailable text.
        emptyAvailableCardsHeader.setVisibility(View.GONE);

        errorInfoDescriptionTextView.setText(getString(R.string.transfer_installment_error_service_unavailable));
    }

    /**
     * Checks in order and stops at the first failure: a source card id, a picked target, a
     * non-empty amount, then the amount against the target's minimum.
     */
    public final boolean validateTransfer(){
        if (cardId == null){
            ErrorDialog errorDialog = new ErrorDialog(getActivity(),
                    getString(R.string.products_empty_cards));
            errorDialog.show();
            return false;
        }
        if (targetProduct == null){
            getBaseActivity().showMessage(R.string.transfer_product_to_not_check);
        return false;
        }
        if (etAmount.getText().toString().isEmpty()){
            etAmount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
        return false;
        }

        double transferAmount = AmountFormatter.parseAmount(etAmount.getText()
                .toString());
        Iso targetIso = Iso.getIsoByName(targetProduct.getImageUrl());
        // The cast holds because target products come only from the TransferMBankCard list in
        // loadTargetCards.
        double minAmount = ((TransferMBankCard) targetProduct).getMinAmount();

        // Example: minimum 50 and entered 30 shows a dialog with the formatted 50 and the target
        // currency description. Zero is rejected even when the minimum is zero.
        if (transferAmount == 0 || transferAmount < minAmount){
            ErrorDialog errorDialog = new ErrorDialog(getActivity(),
                    String.format(getString(R.string.transfer_installment_amount_error_format),
                            AmountFormatter.formatAmount(minAmount),
                            targetIso.getDescription()));
                    errorDialog.show();
            return false;
        }

        return true;
    }

    /**
     * Reached after the source card loads; the loaded result itself is not read. The amount is
     * re-parsed from the field, so it reflects the text at this moment.
     */
    public ResultCallback<StartTransferResultBean> paymentCallback = new ResultCallback<StartTransferResultBean>() {
        @Override
        public void onError(MBNetworkException exception) {
            setLoading(false);
            showNetworkError(exception);
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            double transferAmount = AmountFormatter.parseAmount(etAmount.getText().toString());
            // Balance is checked for the source card against the amount and the target's currency
            // name. On failure the error goes onto the amount field.
            if (BalanceChecker.hasEnoughBalance(cardId, transferAmount, targetProduct.getImageUrl())) {
                TransferMBankCard targetCard = (TransferMBankCard) targetProduct;
                // The currency code sent with the amount is the target card's.
                Iso currencyFrom = Iso.getIsoByName(targetCard.getImageUrl());
                TransferStarter.startTransfer(getActivity(), transferAmount, currencyFrom.getCode(), cardId,
                        targetCard.getTransObjectId(), TransType.TO_INSTALLMENT, new ResultCallback<StartTransferResultBean>() {
                            @Override
                            public void onError(MBNetworkException exception) {
                                showNetworkError(exception);
                                setLoading(false);
                            }

                            @Override
                            public void onSuccess(StartTransferResultBean data) {
                                // Built before the currency branch so that the cross-currency path
                                // can attach a rate to it.
                                confirmFragment = TransferToInstallmentConfirmFragment.newInstance(cardId, targetCard.getSubtitle(),
                                        targetCard.getExternalId(), targetCard.getImageUrl(), transferAmount, targetCard.getBrand(), data);

                                // Matching currency names open confirmation at once. Otherwise a
                                // rate is fetched first.
                                if (sourceProduct.getImageUrl().equals(targetProduct.getImageUrl())){
                                    openConfirmFragment();
                                } else {
                                    // Uses the plain amount string when the commission string is
                                    // empty, otherwise the combined amount-and-commission string.
                                    String amount = data.getCommissionString().isEmpty() ? data.getAmountString() : data.getAmountAndCommissionString();

                                    // Currency codes are parsed with Integer.parseInt, so they
                                    // must be numeric strings or this throws
                                    // NumberFormatException.
                                    CurrencyRateApi.getRate(getContext(),
                                            Integer.parseInt(Iso.getCodeByName(sourceProduct.getImageUrl())),
                                            Integer.parseInt(Iso.getCodeByName(targetProduct.getImageUrl())),
                                            AmountFormatter.parseAmountWithCommission(amount),
                                            new ResultCallback<CurrencyRateBean>() {
                                                @Override
                                                public void onError(MBNetworkException exception) {
                                                    showNetworkError(exception);
                                                    setLoading(false);
                                                }

                                                @Override
                                                public void onSuccess(CurrencyRateBean currencyRateBean) {
                                                    // The source and target currency names are set on
                                                    // the rate before it is handed to the confirmation
                                                    // fragment.
                                                    currencyRateBean.setSourceCurrency(sourceProduct.getImageUrl());
                                                    currencyRateBean.setTargetCurrency(targetProduct.getImageUrl());
                                                    confirmFragment.setCurrencyRate(currencyRateBean);

                                                    openConfirmFragment();
                                                }
                                            });
                                }
                            }
                        });
            } else {
                // Insufficient balance clears progress and reports on the amount field without
                // starting a transfer.
                setLoading(false);
                etAmount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }
    };

    /**
     * Opens a list dialog with two entries, conditions and about-service, whose texts are the
     * cached URLs passed through TextFormatter.
     */
    @OnClick(R.id.moreDetailsContainer)
    public void showMoreDetails(){
        List<ListItem> listItems = new ArrayList<>();

        listItems.add(
                new MoreDetailsItem(
                        getString(R.string.transfer_installment_more_details_conditions_title),
                        TextFormatter.format(conditionsUrl, getBaseActivity())));
        listItems.add(
                new MoreDetailsItem(
                        getString(R.string.transfer_installment_more_details_about_service_title),
                        TextFormatter.format(aboutServiceUrl, getBaseActivity())));

        ActionListDialog.ActionListDialogBuilder builder
                = new ActionListDialog.ActionListDialogBuilder();
        builder.setItems(listItems);
        builder.build().show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Reads the more-info URL from settings at click time rather than from a cached field, and
     * opens it with an ACTION_VIEW intent.
     */
    @OnClick(R.id.findOutMoreContainer)
    public void showMoreInfo(){
        Intent findOutMoreIntent = new Intent(Intent.ACTION_VIEW);
        findOutMoreIntent.setData(Uri.parse(
                PriorMobileApp.getAppFromCompanion().getMobileSettings().getMoreInfoUrl()));
        startActivity(findOutMoreIntent);
    }

    /**
     * Loading state is shown only through the base fragment's progress indicator.
     */
    @Override
    public void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

}
