/*
 * Runs a screen for transferring money between a user's cards. The user picks a source card from
 * the active session, and the fragment loads eligible target cards for it after a 500 ms delay.
 * Picking a target decides, from currencies and server permissions, whether the amount field and
 * continue button appear. Continuing validates the input and, for non Visa Platinum sources,
 * checks the balance before starting the transfer; a CVV error reopens the start with the entered
 * CVV. On success it opens a confirmation fragment, loading an exchange rate first when the two
 * currencies differ. The chooser listeners, visibility updates and transfer callbacks all share
 * fromProduct, targetProduct, selectedIso and the two full-money flags.
 */
package by.st.priormobile.fragments.transfer.by_card;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.welvanix.transfers.dialogs.CvvInputDialog;
import by.welvanix.utils.transfer.TransferDirection;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.beans.transfers.TransferMBankCard;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;
import by.st.priormobile.items.transfer.SelectIsoItem;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import com.kyleduo.switchbutton.SwitchButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.BaseFragment;
import app.auth.DefaultIsoProvider;
import app.auth.TransferDirectionConverter;
import app.auth.RequestHandle;
import app.auth.P2pAnalyticsTracker;
import app.auth.AmountTextWatcher;
import app.auth.AmountFormatter;
import app.auth.ConfirmDialog;
import app.auth.ErrorDialog;
import app.auth.UserSession;
import app.auth.CurrencyUtils;
import app.auth.ProductVisibility;
import app.auth.ActionListDialog;
import app.auth.PermissionApi;
import app.auth.CurrencyRateApi;
import app.auth.ConfirmCallback;
import app.auth.ResultCallback;
import app.auth.CardListCallback;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.CardLoader;
import app.auth.BalanceChecker;
import app.auth.TransferStarter;
import app.auth.GeoObjectsListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import selmenix.MBankCard;

/**
 * Instances are expected to come from create or createWithTargetCard, since setupTitle, the
 * target-card callback and onDestroy all read getArguments() without a null check.
 */
public class TransferByCardFragment extends BaseFragment implements GeoObjectsListener {

    /**
     * Argument keys. TAG_TITLE holds a string resource id, and the two card keys hold card
     * subtitles that are matched against the card choosers' items.
     */
    private static final String TAG_TITLE = "title";
    private static final String TAG_SOURCE_CARD_ID = "sourceCardId";
    private static final String TAG_TARGET_CARD_ID = "targetCardId";


    /**
     * Also used as the tag when the currency chooser sheet is shown.
     */
    public static final String FRAGMENT_TAG = TransferByCardFragment.class.getName();

    /**
     * Set from isVisaPlatinum() of the chosen source and target cards. Either flag being true
     * hides both the full-money container and the currency selector.
     */
    private boolean sourceSupportsFullMoney = false;
    private boolean targetSupportsFullMoney = false;
    // read by the target-card callback and the full-money switch; nothing sets them off
    private boolean loadingCards = false;
    /**
     * Checked together with the switch state in FullMoneyModeListener; while it is false, turning
     * the switch on runs the same branch as turning it off.
     */
    private boolean fullMoneyModeAllowed = true;


    /**
     * Comes from the arguments only while still null, then follows each source pick as that card's
     * subtitle. It is passed to the target-card load, CardLoader.checkCard and startTransfer, and
     * onDestroy writes it back into the arguments.
     */
    private String sourceCardId = null;
    /**
     * Used as the initial currency and as the transfer currency whenever the chosen source card is
     * Visa Platinum.
     */
    private Iso defaultIso = DefaultIsoProvider.getDefaultIso();
    /**
     * Transfer currency used when the target is not Visa Platinum, in executeTransfer, in the
     * balance check and on the confirmation fragment.
     */
    private Iso selectedIso = null;
    // продукт-источник текущего перевода
    private MBProduct fromProduct;
    // продукт-цель текущего перевода
    private MBProduct targetProduct = null;
    // продукт, выбранный в списке получателей
    private MBProduct chosenProduct;

    @BindView(R.id.ftbc_card_chooser_from)
    ProductChoosePaymentView cardChooserFrom;

    @BindView(R.id.ftbc_card_chooser_to)
    ProductChoosePaymentViewDarkTheme cardChooserTo;

    /**
     * Shown when the target-card load fails or returns no cards.
     */
    @BindView(R.id.ftbc_card_chooser_empty_text)
    TextView emptyAvailableCards;

    @BindView(R.id.ftbc_card_chooser_title)
    TextView cardChooserTitle;

    /**
     * Made visible by checkCardsAndShowEmpty when the session has fewer than two cards.
     */
    @BindView(R.id.ftbc_empty_screen)
    View emptyScreen;

    @BindView(R.id.ftbc_continue_transfer)
    Button btnDone;


    @BindView(R.id.amountEditText)
    MaterialEditText tvAmount;

    @BindView(R.id.amountContainer)
    ViewGroup amountContainer;

    @BindView(R.id.fullMoneyTransferContainer)
    View fullMoneyTransferContainer;

    /**
     * Holds the TRANS_ORDER permission message; setErrorState controls whether it is visible.
     */
    @BindView(R.id.ftbc_error)
    TextView error;

    @BindView(R.id.switchMode)
    SwitchButton switchModeButton;

    /**
     * Kept in a field so cardSelectListener can dismiss the sheet it was opened from.
     */
    private ActionListDialog chooserSheet;
    /**
     * Handle of the current target-card request, cancelled before a new source card schedules
     * another load.
     */
    private RequestHandle currencyRequest;

    @BindView(R.id.isoIcon)
    ImageView isoIcon;

    @BindView(R.id.isoName)
    TextView isoNameText;

    @BindView(R.id.selectIsoIcon)
    ImageView selectIsoIcon;

    /**
     * Clickable only while updateIsoSelectorVisibility has attached isoClickListener.
     */
    @BindView(R.id.isoLayout)
    View isoLayout;


    /**
     * The last posted reload, kept so scheduleCardReload can remove it before posting the next
     * one.
     */
    Runnable pendingReload;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private final Handler handler = new Handler();

    /**
     * Recomputed in validateTransferInput and passed to the confirmation fragment by
     * StartTransferCallback.
     */
    TransferDirection transferDirection;
    /**
     * Analytics helper assigned in onActivityCreated. The continue handler and executeTransfer
     * rely on it being set by then.
     */
    private P2pAnalyticsTracker transferHelper;


    /**
     * Counts session cards and the visibility items whose type is 5, 6 or 8. With one card and
     * three such items, the empty screen opens with the products link shown; with no session both
     * counts stay 0, so the empty screen opens with the link hidden.
     */
    private void checkCardsAndShowEmpty() {
        int activeCardSize = 0;
        int activeProductSize = 0;
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            List<MBankCard> activeCard = activeSession.getCards();
            activeCardSize = activeCard.size();
            List<ProductVisibility> activeProduct = activeSession.getVisibilitySettings().getItems();
            for (ProductVisibility item : activeProduct) {
                if (item.getType() == 6 || item.getType() == 5 || item.getType() == 8) {
                    activeProductSize = activeProductSize + 1;
                }
            }
        }
        // The product count only affects what the empty screen offers; the decision to show it
        // depends on the card count alone.
        if (activeCardSize < 2) {
            setupEmptyScreen(activeProductSize);
            showEmptyScreen();
        }
    }

    /**
     * Wires the empty screen's add button to AddCardAction and its products link to
     * ProductVisibilityFragment in the main content frame.
     */
    private void setupEmptyScreen(int productsLimitProducts) {
        Button btnAddProposal = emptyScreen.findViewById(R.id.addProposalButton);
        TextView editProductsStatusHintView = emptyScreen.findViewById(R.id.editProductsStatusHintView);
        TextView productsView = emptyScreen.findViewById(R.id.productsView);

        btnAddProposal.setOnClickListener(v -> {
            new AddCardAction(getBaseActivity(), new VisibilitySettingsAction(true, true, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET).execute();
        });
        productsView.setOnClickListener(v -> {
            FragmentNavigator.openFragment(getFragmentManager(), R.id.amaz_content_frame, ProductVisibilityFragment.newInstance(), ProductVisibilityFragment.FRAGMENT_TAG);
        });

        // Если продуков меньше 2х убираем продукт и подсказку
        if (productsLimitProducts < 2) {
            editProductsStatusHintView.setVisibility(View.GONE);
            productsView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles picks in the currency sheet and ignores any item that is not a SelectIsoItem.
     */
    private ItemClickListener cardSelectListener = item -> {
        if (item instanceof SelectIsoItem) {
            chooserSheet.dismiss();
            Iso selected = ((SelectIsoItem) item).getIso();
            setSelectedIso(selected);
            isoIcon.setImageResource(getIsoIconRes(selected));
            isoNameText.setText(selected.getDescription());

        }
    };


    /**
     * Builds exactly two entries, for the source and target card currencies, each marked selected
     * when it equals selectedIso. For example, a USD source, a BYN target and selectedIso BYN mark
     * only the second entry. Both products must be set, which holds whenever isoClickListener is
     * attached.
     */
    private List<ListItem> buildIsoItems() {
        List<ListItem> items = new ArrayList<>();

        Iso firstIso = Iso.getIsoByName(fromProduct.getImageUrl());
        Iso secondIso = Iso.getIsoByName(targetProduct.getImageUrl());

        boolean firstIsoSelected = firstIso.equals(selectedIso);
        boolean secondIsoSelected = secondIso.equals(selectedIso);

        SelectIsoItem item1 = new SelectIsoItem(getIsoIconRes(firstIso), firstIso, firstIsoSelected, true);
        SelectIsoItem item2 = new SelectIsoItem(getIsoIconRes(secondIso), secondIso, secondIsoSelected, true);


        items.add(item1);
        items.add(item2);
        return items;
    }

    /**
     * Builds a fresh sheet on every click and replaces chooserSheet with it, so the dismiss in
     * cardSelectListener reaches the sheet currently on screen.
     */
    View.OnClickListener isoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
            List<ListItem> items = buildIsoItems();
            builder.setItems(items);
            builder.setItemClickListener(cardSelectListener);
            chooserSheet = builder.build();
            chooserSheet.show(getBaseActivity().getSupportFragmentManager(), FRAGMENT_TAG);
        }
    };

    /**
     * The field is always updated. The icon and label change only while attached to an activity,
     * and the icon is looked up through the currency's code.
     */
    private void setSelectedIso(Iso iso) {
        this.selectedIso = iso;
        if (getActivity() != null) {
            isoIcon.setImageResource(getIsoIconRes(Iso.getIsoByCode(iso.getCode())));
            isoNameText.setText(iso.getDescription());
        }
    }

    /**
     * Only sets the text; setErrorState decides whether it is visible.
     */
    private void showErrorText(String errorText) {
        error.setText(errorText);
    }

    /**
     * The full-money container is visible only when neither card is Visa Platinum and the session
     * holds more than one card. With sourceCardCount of 1 it stays hidden whatever cards are
     * chosen.
     */
    private void updateFullMoneyVisibility() {
        if (sourceSupportsFullMoney || sourceCardCount <= 1) {
            fullMoneyTransferContainer.setVisibility(View.GONE);
        } else if (targetSupportsFullMoney) {
            fullMoneyTransferContainer.setVisibility(View.GONE);
        } else {
            fullMoneyTransferContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The currency selector is enabled only when both products are set, their currency names
     * differ, neither card is Visa Platinum and full-money mode is off. For example, USD to BYN
     * between two regular cards with the switch off makes it visible and clickable.
     */
    private void updateIsoSelectorVisibility() {
        if ((fromProduct == null || targetProduct == null)) {
            selectIsoIcon.setVisibility(View.GONE);
            isoLayout.setOnClickListener(null);
        } else if (fromProduct.getImageUrl().equals(targetProduct.getImageUrl()) || sourceSupportsFullMoney || targetSupportsFullMoney || switchModeButton.isChecked()) {
            selectIsoIcon.setVisibility(View.GONE);
            isoLayout.setOnClickListener(null);
        } else {
            selectIsoIcon.setVisibility(View.VISIBLE);
            isoLayout.setOnClickListener(isoClickListener);
        }
    }

    /**
     * Requests the target cards available for the current sourceCardId with TransType.PRIOR and
     * shows progress on the target chooser until a result arrives.
     */
    private void loadTransferToCards() {
        cardChooserTo.showProgress();
        currencyRequest = TransferStarter.loadTransferCards(getActivity(), new CardListCallback<TransferMBankCard>() {
            @Override
            public void onError(MBNetworkException exception) {
                handleError(exception);

                // The null check covers an error that arrives when the chooser field is unset.
                if (cardChooserTo != null) {
                    cardChooserTo.hideProgress();
                    emptyAvailableCards.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<TransferMBankCard> cards) {
                if (!loadingCards) {
                    if (cards != null && !cards.isEmpty()) {
                        cardChooserTitle.setVisibility(View.VISIBLE);
                        cardChooserTo.setVisibility(View.VISIBLE);
                        emptyAvailableCards.setVisibility(View.GONE);

                        // Preselects the target card whose subtitle came in through the arguments,
                        // or otherwise the first card in the list.
                        String subtitle = getArguments().getString(TAG_TARGET_CARD_ID);
                        if (subtitle == null) {
                            if (cards.size() > 0) {
                                subtitle = cards.get(0).getSubtitle();
                            } else {
                                subtitle = null;
                            }
                        }

                        cardChooserTo.setCardsWithSelection(cards, subtitle);

                        // Target pick handler. It clears the amount and the full-money switch and,
                        // unless the source is Visa Platinum, switches the currency to the
                        // target's; with a Visa Platinum source the default currency set by the
                        // source handler stays.
                        cardChooserTo.setCardChooseListener(product -> {
                            tvAmount.setText("");

                            // If the switch was on, unchecking it runs FullMoneyModeListener's off
                            // branch while targetProduct still holds the previous target. For a
                            // non Visa Platinum source, the currency that branch sets is replaced
                            // just below.
                            switchModeButton.setChecked(false);
                            selectIsoIcon.setVisibility(View.GONE);
                            if (!sourceSupportsFullMoney) {
                                setSelectedIso(Iso.getIsoByName(product.getImageUrl()));
                                isoIcon.setImageResource(getIsoIconRes(Iso.getIsoByName(product.getImageUrl())));
                                isoNameText.setText(product.getImageUrl());
                            }

                            targetProduct = product;

                            // chosenProduct gets the same card as targetProduct and is what
                            // loadPermissionList compares against.
                            chosenProduct = product;

                            // For a product that is not an MBankCard, targetSupportsFullMoney
                            // keeps its previous value.
                            if (product instanceof MBankCard) {
                                MBankCard mbankCard = (MBankCard) product;
                                targetSupportsFullMoney = mbankCard.isVisaPlatinum();
                            }

                            // Equal currency names show the form at once. A regular MBankCard
                            // source with different currencies, such as USD to EUR, goes through
                            // the server permission check. A Visa Platinum or non-card source
                            // shows the form directly.
                            if (fromProduct.getImageUrl().equals(chosenProduct.getImageUrl())) {
                                setErrorState(false);
                            } else {
                                if (fromProduct instanceof MBankCard) {
                                    MBankCard mbankCard1 = (MBankCard) fromProduct;
                                    if (!mbankCard1.isVisaPlatinum()) {
                                        checkFeatureAvailability();
                                    } else {
                                        setErrorState(false);
                                    }
                                } else {
                                    setErrorState(false);
                                }
                            }

                            // Runs after both products and flags are assigned, because both
                            // visibility methods read them.
                            updateIsoSelectorVisibility();
                            updateFullMoneyVisibility();

                            cardChooserTo.hideProgress();
                        });

                    } else {
                        // INVISIBLE rather than GONE keeps the chooser's space in the layout.
                        cardChooserTitle.setVisibility(View.INVISIBLE);
                        cardChooserTo.setVisibility(View.INVISIBLE);

                        cardChooserTo.hideProgress();
                        emptyAvailableCards.setVisibility(View.VISIBLE);
                    }
                }
            }

        }, sourceCardId, TransType.PRIOR);
    }


    /**
     * Number of cards in the session, set in setupCardChoosers and read by
     * updateFullMoneyVisibility.
     */
    private int sourceCardCount = 0;

    /**
     * Debounces target loading. Each call removes the previously posted reload and posts a new one
     * 500 ms later. Picking card A and then card B 200 ms later runs a single load, using the
     * sourceCardId current when it fires, which is B's.
     */
    private void scheduleCardReload() {
        handler.removeCallbacks(pendingReload);
        handler.postDelayed(pendingReload = () -> {
            // Skips the load if the fragment is no longer attached when the delay ends.
            if (getActivity() != null) {
                loadTransferToCards();
            }
        }, 500);
    }

    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Passing true shows the error text and hides the amount field and continue button; passing
     * false does the opposite. The null check covers calls from network callbacks when the view
     * field is unset.
     */
    private void setErrorState(boolean visible) {
        if (error != null) {
            error.setVisibility(visible ? View.VISIBLE : View.GONE);
            amountContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
            btnDone.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Cancelling the attention dialog unchecks the switch, which makes FullMoneyModeListener
     * unlock and clear the amount field.
     */
    private final class SwitchResetCallback implements ConfirmCallback {
        @Override
        public void onCancel() {
            switchModeButton.setChecked(false);
        }
    }

    /**
     * Warns about transferring the whole balance, naming the source card's brand. Only the cancel
     * path is handled here, and it turns full-money mode back off.
     */
    private void showFullMoneyAttention() {
        String msgText = getString(R.string.transfer_on_card_full_money_transfer_attention, fromProduct.getBrand());
        String submitBtTxt = getString(R.string.transfer_continue);
        String cancelBtnTxt = getString(R.string.transfer_dialog_attention_disagree);
        String title = getString(R.string.transfer_on_card_full_money_transfer_attention_title);

        new ConfirmDialog(getBaseActivity(), msgText, null,
                submitBtTxt, new SwitchResetCallback(),
                cancelBtnTxt,
                title).show();
    }

    /**
     * Needs the title resource id placed in the arguments by the factory methods.
     */
    private void setupTitle() {
        //Get the title from the arguments
        int titleRes = getArguments().getInt(TAG_TITLE);
        getBaseActivity().setTitle(titleRes, true);
    }

    /**
     * The argument value is used only while sourceCardId is null, so a source picked earlier in
     * this instance takes precedence after the view is recreated.
     */
    private void setupCardChoosers() {
        if (sourceCardId == null) {
            sourceCardId = getArguments().getString(TAG_SOURCE_CARD_ID);
        }
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            sourceCardCount = activeSession.getCards().size();
            //Card chooser From
            cardChooserFrom.setCardsWithSelection(activeSession.getCards(), sourceCardId);
        }

        // Source pick handler. It resets the amount and switch, records whether the card is Visa
        // Platinum and uses the default currency for such cards. It also stores the product and
        // clears the target before scheduling the target reload.
        cardChooserFrom.setCardChooseListenerOneTimeCalled(product -> {
            tvAmount.setText("");
            if (product instanceof MBankCard) {
                MBankCard mbankCard = (MBankCard) product;
                // A product that is not an MBankCard leaves sourceSupportsFullMoney at its
                // previous value.
                sourceSupportsFullMoney = mbankCard.isVisaPlatinum();
            }

            switchModeButton.setChecked(false);
            selectIsoIcon.setVisibility(View.GONE);
            if (sourceSupportsFullMoney) {
                setSelectedIso(defaultIso);
                isoIcon.setImageResource(getIsoIconRes(defaultIso));
                isoNameText.setText(defaultIso.getDescription());
            }

            fromProduct = product;
            sourceCardId = product.getSubtitle();

            cardChooserTitle.setVisibility(View.VISIBLE);
            cardChooserTo.setVisibility(View.VISIBLE);
            emptyAvailableCards.setVisibility(View.GONE);
            cardChooserTo.showProgress();

            // The old request is cancelled and targetProduct cleared so validateTransferInput
            // rejects a continue until a target from the new list is picked.
            if (currencyRequest != null) {
                currencyRequest.cancel();
            }
            targetProduct = null;
            scheduleCardReload();
            updateIsoSelectorVisibility();
        });
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    /**
     * Order matters here. Choosers are wired before the empty-card check, the analytics helper
     * exists before any continue click, and the switch listener is attached last, after the
     * initial currency is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        setupCardChoosers();
        checkCardsAndShowEmpty();
        tvAmount.addTextChangedListener(new AmountTextWatcher(tvAmount));

        transferHelper = new P2pAnalyticsTracker();
        // Keeps a currency chosen earlier in this instance when the view is recreated; otherwise
        // the default applies.
        setSelectedIso(selectedIso == null ? defaultIso : selectedIso);

        switchModeButton.setOnCheckedChangeListener(new FullMoneyModeListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_transfer_by_card, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Every TransferStarter request is cancelled when the view is torn down, not only
        // currencyRequest.
        TransferStarter.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        currencyRequest = null;

        // Writes the last chosen source card back into the arguments, so a fragment restored from
        // these arguments starts on that card.
        getArguments().putString(TAG_SOURCE_CARD_ID, sourceCardId);
    }

    public static TransferByCardFragment create(int title, String sourceCardId) {
        return createWithTargetCard(title, sourceCardId, null);
    }

    /**
     * The target card id is matched against target card subtitles when the target list loads; null
     * falls back to the first card.
     */
    public static TransferByCardFragment createWithTargetCard(int title, final String sourceCardId,
                                                              final String targetCardId) {
        Bundle args = new Bundle();
        args.putInt(TAG_TITLE, title);
        args.putString(TAG_SOURCE_CARD_ID, sourceCardId);
        args.putString(TAG_TARGET_CARD_ID, targetCardId);
        TransferByCardFragment fragment = new TransferByCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the server reports the feature as unavailable, no currency restriction applies and the
     * form is shown; otherwise the permission list decides.
     */
    private void checkFeatureAvailability() {
        PermissionApi.checkFeatureAvailable(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException e) {
                handleError(e);
            }

            @Override
            public void onSuccess(Boolean available) {
                if (available) {
                    loadPermissionList();
                } else {
                    setErrorState(false);
                }
            }
        });
    }

    /**
     * The transfer starts as forbidden and becomes allowed only if a TRANS_ORDER entry lists the
     * source and chosen currencies with isAllowed() true. For example, USD to EUR with a matching
     * allowed entry shows the form, while the same entry marked not allowed shows the error. With
     * no TRANS_ORDER entry at all it stays forbidden and the error text keeps its previous value.
     */
    private void loadPermissionList() {
        PermissionApi.loadPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                handleError(e);
            }

            @Override
            public void onSuccess(List<PermissionBean> permissions) {
                boolean transferForbidden = true;
                for (PermissionBean permission : permissions) {
                    if (permission.getCode().equals("TRANS_ORDER")) {
                        // перевод разрешён, если для пары валют есть разрешающая запись
                        for (PermissionListBean permissionItem : permission.getPermissionList()) {
                            if (fromProduct.getImageUrl().equals(permissionItem.getSourceCurrency())
                                    && chosenProduct.getImageUrl().equals(permissionItem.getTargetCurrency())
                                    && permissionItem.isAllowed()) {
                                transferForbidden = false;
                            }
                        }
                        // The message is set for every TRANS_ORDER entry, but it is only visible
                        // when setErrorState(true) runs.
                        showErrorText(permission.getMessage());
                    }
                }
                setErrorState(transferForbidden);
            }
        });
    }

    /**
     * After validation, a Visa Platinum source skips the card and balance check and starts the
     * transfer directly. Other sources go through CardLoader.checkCard, whose callback performs
     * the balance check. fromProduct is cast to MBankCard here.
     */
    @OnClick(R.id.ftbc_continue_transfer)
    public void onClickContinueTransfer() {
        if (validateTransferInput()) {
            setLoading(true);
            MBankCard fromCard = ((MBankCard) fromProduct);
            if (fromCard.isVisaPlatinum()) {
                transferAmount(AmountFormatter.parseAmount(tvAmount.getText().toString()));
                transferHelper.logInitFromFcToOwnCard();
            } else {
                CardLoader.checkCard(getActivity(), sourceCardId,
                        new CardCheckCallback(this, switchModeButton.isChecked(), fromProduct, (TransferMBankCard) targetProduct),
                        fromCard.isVisaPlatinum());
            }
        }
    }

    /**
     * BYR and BYN share one icon; any other currency yields -1.
     */
    private int getIsoIconRes(Iso iso) {
        switch (iso) {
            case BYR:
            case BYN:
                return R.drawable.ic_byr;
            case USD:
                return R.drawable.ic_usd;
            case RUB:
                return R.drawable.ic_rubl;
            case EUR:
                return R.drawable.ic_euro;
            default:
                return -1;
        }
    }

    /**
     * The minimum amount is looked up by the currency's description.
     */
    private double getMinTransferAmount(Iso iso) {
        return CurrencyUtils.getMinTransferAmount(iso.getDescription());
    }

    /**
     * Captures the switch state, source and target at click time. On success it checks the balance
     * in the target's currency if the target is Visa Platinum, or in selectedIso otherwise.
     * Full-money mode bypasses the balance check.
     */
    private final class CardCheckCallback implements ResultCallback<StartTransferResultBean> {

        private final TransferByCardFragment fragment;
        private final boolean fullMoney;
        private final MBProduct fromProduct;
        private final TransferMBankCard toCard;

        private CardCheckCallback(TransferByCardFragment fragment, boolean fullMoney, MBProduct fromProduct, TransferMBankCard toCard) {
            this.fragment = fragment;
            this.fullMoney = fullMoney;
            this.fromProduct = fromProduct;
            this.toCard = toCard;
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.setLoading(false);
            fragment.handleError(exception);
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            final double enteredAmount = AmountFormatter.parseAmount(fragment.tvAmount.getText().toString());
            String sourceCurrency = toCard.isVisaPlatinum() ? toCard.getImageUrl() : selectedIso.getDescription();
            boolean enoughMoney = BalanceChecker.hasEnoughBalance(fromProduct.getSubtitle(), enteredAmount, sourceCurrency);
            // With 100 entered, a failed balance check and the switch off, the amount field shows
            // the not-enough-money error and no transfer starts.
            if (enoughMoney || fullMoney) {
                transferAmount(enteredAmount);
            } else {
                fragment.setLoading(false);
                fragment.tvAmount.setError(fragment.getString(by.st.priormobile.R.string.transfer_error_not_enough_money));
            }
        }
    }

    /**
     * The first attempt sends an empty CVV; a real CVV comes only from the CVV dialog retry in
     * StartTransferCallback.
     */
    private void transferAmount(final double amount) {
        executeTransfer(amount, "");
    }

    /**
     * Reads fromProduct and targetProduct from the fragment at call time, including on a CVV
     * retry. A non Visa Platinum target uses selectedIso, but a Visa Platinum source always sends
     * BYN, even to a USD card. The transfer type is USER for the client's own objects and FOREIGN
     * otherwise.
     */
    private void executeTransfer(final double amount, String cvv) {
        final TransferMBankCard toCard = (TransferMBankCard) targetProduct;
        Iso targetIso = toCard.isVisaPlatinum() ? Iso.getIsoByName(targetProduct.getImageUrl()) : selectedIso;
        //With visa platinum select other currency
        if (((MBankCard) fromProduct).isVisaPlatinum()) {
            targetIso = Iso.BYN;
        }

        TransferStarter.startTransfer(getActivity(), amount, targetIso.getCode(), sourceCardId,
                toCard.getTransObjectId(), toCard.isClientObject() ? TransType.USER : TransType.FOREIGN,
                null, cvv,
                new StartTransferCallback(this, fromProduct, (TransferMBankCard) targetProduct, amount));
        // Analytics are logged right after the start call, before its result is known.
        if (targetProduct instanceof MBankCard) {
            MBankCard targetCard = (MBankCard) this.targetProduct;
            if (targetCard.isVisaPlatinum()) {
                transferHelper.logInitToFc();
            }
        }
    }

    /**
     * The direction is recomputed only when both products are MBankCards; otherwise the previous
     * value stays.
     */
    private void updateDirection(MBProduct source, MBProduct target) {
        if (source instanceof MBankCard && target instanceof MBankCard) {
            transferDirection = new TransferDirectionConverter().convert(new Pair<>((MBankCard) source, (MBankCard) target));
        }
    }

    /**
     * The checks run in a fixed order: source card, target card, empty amount, then the minimum
     * amount in the target card's currency. The direction is updated first, even when validation
     * then fails.
     */
    private boolean validateTransferInput() {
        updateDirection(fromProduct, targetProduct);

        if (sourceCardId == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
            return false;
        } else if (targetProduct == null) {
            getBaseActivity().showMessage(R.string.transfer_product_to_not_check);
            return false;
        } else if (tvAmount.getText().toString().isEmpty()) {
            tvAmount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        }


        double amount = AmountFormatter.parseAmount(tvAmount.getText().toString());

        Iso targetIso = Iso.getIsoByName(targetProduct.getImageUrl());
        double minAmount = getMinTransferAmount(targetIso);

        String title = getString(R.string.transfer_amount_error_format);
        String err = String.format(title, minAmount, targetIso.getDescription());


        // The explicit zero check also rejects 0 when a currency's minimum is itself 0. If the
        // minimum were 1.0, entering 0.5 would open the dialog formatted with 1.0 and the currency
        // description.
        if (amount == 0 || amount < minAmount) {
            new ErrorDialog(getActivity(), err).show();
            return false;
        }
        return true;
    }

    /**
     * On error, a message equal to the cvc comparison string opens a CVV dialog that retries
     * through executeTransfer; any other error goes to handleError.
     */
    private final class StartTransferCallback implements ResultCallback<StartTransferResultBean> {

        private final TransferByCardFragment fragment;
        private final MBProduct fromProduct;
        private final TransferMBankCard toCard;
        private final double amount;

        private StartTransferCallback(TransferByCardFragment fragment, MBProduct fromProduct, TransferMBankCard toCard, double amount) {
            this.fragment = fragment;
            this.fromProduct = fromProduct;
            this.toCard = toCard;
            this.amount = amount;
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.setLoading(false);
            if (!exception.getMessage().equals(fragment.getString(R.string.cvc_error_text_for_compare))) {
                fragment.handleError(exception);
            } else {
                new CvvInputDialog(fragment.getContext(), ((MBankCard) fromProduct).getRawCardNumber(),
                        new CvvInputDialog.CvvListenerAdapter() {
                            @Override
                            public void onCvvEntered(String cvv) {
                                fragment.executeTransfer(amount, cvv);
                            }
                        }).showDialog();
            }
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {

            // Uses the fragment's current targetProduct and selectedIso when the response arrives,
            // not values captured at click time.
            Iso targetIso = toCard.isVisaPlatinum() ? Iso.getIsoByName(targetProduct.getImageUrl()) : selectedIso;

            // A source of type 8 always reports BYN as the confirmation currency, matching the BYN
            // override in executeTransfer for Visa Platinum sources.
            String currency = fromProduct.getType() == 8 ? Iso.BYN.getDescription() : targetIso.getDescription();

            TransferByCardConfirmFragment confirmFragment =
                    TransferByCardConfirmFragment.newInstance(
                            fromProduct.getSubtitle(),
                            toCard.getSubtitle(),
                            toCard.getCardNumber(),
                            currency,
                            amount,
                            toCard.getBrand(),
                            result,
                            transferDirection);

            // When the currency names differ and the source is not type 8, the rate is requested
            // for the amount, plus commission when a commission string is present. The numeric
            // currency codes are parsed with Integer.parseInt. The confirmation opens from
            // CurrencyRateCallback; otherwise it opens at once.
            if (!fromProduct.getImageUrl().equals(toCard.getImageUrl()) && fromProduct.getType() != 8) {

                String amountTransferred = result.getCommissionString().isEmpty() ? result.getAmountString() : result.getAmountAndCommissionString();

                CurrencyRateApi.loadRate(fragment.getContext(),
                        Integer.parseInt(Iso.getCodeByName(fromProduct.getImageUrl())),
                        Integer.parseInt(Iso.getCodeByName(toCard.getImageUrl())),
                        AmountFormatter.toPlainAmount(amountTransferred),
                        new CurrencyRateCallback(fragment, fromProduct, toCard, confirmFragment));

            } else {
                openConfirmFragment(confirmFragment);
            }
            // Loading is cleared here in both branches, before any rate request completes.
            fragment.setLoading(false);
        }

    }

    /**
     * Opens the confirmation in the same content frame the rest of the flow uses.
     */
    private void openConfirmFragment(final TransferByCardConfirmFragment confirmFragment) {
        setLoading(false);
        FragmentNavigator.openFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                confirmFragment, TransferByCardConfirmFragment.className);
    }

    /**
     * Puts the card currency names on the loaded rate, passes the rate and the current selectedIso
     * to the prepared confirmation fragment, then opens it.
     */
    private final class CurrencyRateCallback implements ResultCallback<CurrencyRateBean> {

        private final TransferByCardFragment fragment;
        private final MBProduct fromProduct;
        private final TransferMBankCard toCard;
        private final TransferByCardConfirmFragment confirmFragment;

        private CurrencyRateCallback(TransferByCardFragment fragment, MBProduct fromProduct,
                                     TransferMBankCard toCard, TransferByCardConfirmFragment confirmFragment) {
            this.fragment = fragment;
            this.fromProduct = fromProduct;
            this.toCard = toCard;
            this.confirmFragment = confirmFragment;
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.setLoading(false);
            fragment.handleError(exception);
        }

        @Override
        public void onSuccess(CurrencyRateBean result) {
            fragment.setLoading(false);
            result.setSourceCurrency(fromProduct.getImageUrl());
            result.setTargetCurrency(toCard.getImageUrl());

            confirmFragment.setCurrencyRate(result);
            confirmFragment.setCurrencyIso(selectedIso);
            fragment.openConfirmFragment(confirmFragment);
        }

    }

    /**
     * Turning the switch on fills the amount with the source card's price formatted by
     * AmountFormatter.formatAmount with 2 as the second argument. It locks the field, moves the
     * currency to the source's and asks for confirmation. Turning it off unlocks and clears the
     * field and returns to the target's currency if a target is chosen.
     */
    private final class FullMoneyModeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && fullMoneyModeAllowed) {
                tvAmount.setText(AmountFormatter.formatAmount(fromProduct.getPrice(), 2));
                tvAmount.setEnabled(false);
                isoIcon.setImageResource(getIsoIconRes(Iso.getIsoByName(fromProduct.getImageUrl())));
                isoNameText.setText(fromProduct.getImageUrl());
                setSelectedIso(Iso.getIsoByName(fromProduct.getImageUrl()));
                // Runs while the switch reads checked, so the currency selector is hidden and not
                // clickable during full-money mode.
                updateIsoSelectorVisibility();
                showFullMoneyAttention();

            } else {
                tvAmount.setEnabled(true);
                tvAmount.setText("");
                if (targetProduct != null) {
                    isoIcon.setImageResource(getIsoIconRes(Iso.getIsoByName(targetProduct.getImageUrl())));
                    isoNameText.setText(targetProduct.getImageUrl());
                    setSelectedIso(Iso.getIsoByName(targetProduct.getImageUrl()));
                }
                updateIsoSelectorVisibility();
            }
        }
    }
}
