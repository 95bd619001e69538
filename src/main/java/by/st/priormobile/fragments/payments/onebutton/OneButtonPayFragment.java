/*
 * Drives a screen where the user picks a card, fills a basket of quick payments and pays them in
 * one action. Saved services are loaded (after an optional delay) into a recycler whose items feed
 * amounts into the shared PaymentBasket and call back through onItemChanged so refresh can redraw
 * the total. The pay button checks that the basket is non-empty and that funds are sufficient. For
 * each basket currency that differs from the card's currency it requests a rate, shows one
 * confirmation dialog once every rate has arrived, then checks the card and opens the checks
 * screen. The collapsing header swaps the card picker for a compact toolbar using animations sized
 * from a one-time layout measurement.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.payments.fast.editing.EditFastPaymentsActivity;
import by.st.mbank_ui.listeners.recycler_view.AppBarStateChangeListener;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.items.payments.one_button.PaymentOneButtonItem;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.google.android.material.appbar.AppBarLayout;

import app.auth.BaseFragment;
import app.auth.AmountFormatter;
import app.auth.AnimationEndListener;
import app.auth.BalanceChecker;
import app.auth.BaseActivity2;
import app.auth.CardLookup;
import app.auth.CurrencyCashAdapter;
import app.auth.CurrencyDefaults;
import app.auth.CurrencyRateApi;
import app.auth.CurrencyRates;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.DimenResolver;
import app.auth.ErrorDialogs;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.IconFactory;
import app.auth.ListItem;
import app.auth.PaymentBasket;
import app.auth.PaymentRequests;
import app.auth.PaymentsCache;
import app.auth.ProductCacheUtils;
import app.auth.ProgressListener;
import app.auth.CurrencyRateRequest;
import app.auth.RequestCallback;
import app.auth.ResultCallback;
import app.auth.ServiceMapper;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneButtonPayFragment extends BaseFragment implements GeoObjectsListener, PaymentOneButtonItem.ItemRefresher, ProgressListener {

    public static final String TAG = OneButtonPayFragment.class.getName();
    /**
     * Argument key: a true value skips the load delay in loadServices.
     */
    private static final String bKeyIsBackButton = "bKeyIsBackButton";
    /**
     * Argument key for the card to preselect; it holds null when the fragment is built by
     * newInstanceWithoutCard.
     */
    private static final String bKeyCardId = "bKeyCardId";

    /**
     * Horizontal travel in pixels for the card name and balance slides, resolved once when the
     * class is loaded.
     */
    public static final int slideWidth = DimenResolver.resolve(PriorMobileApp.getAppFromCompanion());

    /**
     * Set in onAttach by casting the context, so the hosting activity must be a BaseActivity2 or
     * attach fails with a ClassCastException.
     */
    public BaseActivity2 host;

    @BindView(R.id.emptyPaymentsContainer)
    public ConstraintLayout emptyPaymentsContainer;
    @BindView(R.id.aobp_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.aobc_card_choose_payment_view)
    public ProductChoosePaymentView productChoosePaymentView;
    @BindView(R.id.aobp_total_sum)
    public TextView tvTotalSum;
    @BindView(R.id.fobp_appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.fobp_root_layout)
    public View paymentsContainer;
    /* for animations */
    @BindView(R.id.fobp_toolbar)
    public Toolbar cardToolbar;
    @BindView(R.id.fobp_card_name_tv)
    public TextView tvCardName;
    @BindView(R.id.aobp_total_balance)
    public TextView tvCardBalance;

    /**
     * Kept across view recreation, so onActivityCreated can redisplay it without a new request;
     * onDestroy sets it to null.
     */
    public BSServiceList services;
    public CurrencyCashAdapter paymentAdapter;
    /**
     * Selected card key, taken from the chosen card's getSubtitle(); used for the balance check,
     * card lookups, rate requests and the card check.
     */
    public String cardId;
    /**
     * Picker height measured after the first layout; the vertical animations read it when they are
     * built, so it must be set before setupHeaderAnimations runs.
     */
    public int productViewHeight;
    /**
     * Last header state seen by the app bar listener; it decides whether a state change still
     * needs an animation.
     */
    public AppBarStateChangeListener.State headerState = AppBarStateChangeListener.State.EXPANDING;

    public static OneButtonPayFragment newInstance(String cardId, boolean isBackButton) {
        Bundle args = new Bundle();
        args.putBoolean(bKeyIsBackButton, isBackButton);
        args.putString(bKeyCardId, cardId);

        OneButtonPayFragment fragment = new OneButtonPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static OneButtonPayFragment newInstanceWithoutCard(boolean isBackButton) {
        return newInstance(null, isBackButton);
    }

    @Override
    public void onItemChanged(int itemId) {
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        setupRecycler();
        // A retained services list means only the view was recreated, so the basket is cleared and
        // the existing list is shown again instead of being requested.
        if (services == null) {
            loadServices();
        } else {
            PaymentBasket.reset();
            displayServices(services);
        }
        PaymentBasket.register(this);
        // On a card choice this records the card key and fills the collapsed toolbar's name and
        // balance text, the balance formatted and followed by the card's getImageUrl() value.
        productChoosePaymentView.setCardChooseListenerOneTimeCalled(
            new ProductChoosePaymentView.CardChooseListener() {
                @Override
                public void onCardChosen(MBProduct card) {
                    cardId = card.getSubtitle();
                    tvCardName.setText(card.getName());
                    String formattedBalance = AmountFormatter.format(card.getPrice(), card.getImageUrl());
                    tvCardBalance.setText(String.format("%s %s", formattedBalance, card.getImageUrl()));
                }
            });
        // Must run after the views are bound so that the picker's height can be measured before
        // the header animations are built.
        setupProductHeightListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one handled. The list is rebuilt from the session's payments
        // cache, and the code falls back to a network load when the cache maps to nothing.
        if (requestCode == 1) {
            PriorMobileApp dependencies = PriorMobileApp.getAppFromCompanion();
            UserSession session = dependencies.getActiveSession();
            PaymentsCache cache = session.getPaymentsCache();
            List<BSService> paymentList = new ServiceMapper().map(cache.getPayments());
            services = new BSServiceList(paymentList);
            if (paymentList.isEmpty()) {
                loadServices();
            } else {
                displayServices(services);

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseActivity2) context;
    }

    /**
     * Converts every basket amount with the current rates and asks BalanceChecker whether the card
     * covers the sum in the default currency; with no rates available the check is skipped and
     * true is returned.
     */
    public final boolean hasEnoughFunds() {
        CurrencyRates currencyRates = ErrorDialogs.getRates();
        if (currencyRates != null) {
            double amount = PaymentBasket.sumIn(currencyRates);
            return BalanceChecker.check(cardId, amount, CurrencyDefaults.getDefaultCurrency());
        }
        return true;
    }

    /**
     * Starts one rate request per basket currency that has a positive amount and differs from the
     * card's currency. Example: basket {USD: 10, BYN: 5} and a BYN card gives one USD request, and
     * its reply reaches addConvertedRate, where 1 converted equals 1 requested, so the dialog is
     * shown. If every amount is already in the card's currency, no request is made and the checks
     * start at once.
     */
    public final void convertAndPay() {
        showProgress(true);
        Map<Iso, Double> cash = PaymentBasket.getAmounts();
        ArrayList<CurrencyRateBean> converted = new ArrayList<>();
        final ArrayList<CurrencyRateRequest> rateRequests = new ArrayList<>();
        for (final Iso currency : cash.keySet()) {
            if (cash.get(currency) > 0 &&
                !CardLookup.findCard(getContext(), cardId).getCurrency().equals(currency.getDescription())) {
                rateRequests.add(
                        CurrencyRateApi.requestCurrencyRate(
                                getContext(),
                                Integer.parseInt(Iso.getCodeByName(CardLookup.findCard(getContext(), cardId).getCurrency())),
                                Integer.parseInt(currency.getCode()),
                                cash.get(currency),
                                new RequestCallback<CurrencyRateBean>() {
                                    @Override
                                    public void onSuccess(CurrencyRateBean response) {
                                        showProgress(false);
                                        addConvertedRate(converted, rateRequests, response, currency);
                                    }

                                    @Override
                                    public void onError(MBNetworkException e) {
                                        // One failed rate stops the whole payment: every request
                                        // started in this round is cancelled, so no confirmation
                                        // dialog appears.
                                        showNetworkError(e);
                                        for (CurrencyRateRequest request : rateRequests) {
                                            request.cancel();
                                        }
                                        showProgress(false);
                                    }
                                }
                        )
                );
            }
        }
        // Requests are only queued here; when none were needed the confirmation step is skipped.
        if (rateRequests.isEmpty()) {
            proceedToChecks();
        }
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriorMobileApp dependencies = PriorMobileApp.getAppFromCompanion();
        // Registers with the basket on creation; onActivityCreated registers again and onDestroy
        // unregisters.
        PaymentBasket.register(this);
    }

    /**
     * Returns the content view of the item at pos, or null when pos is past the end or that item
     * is not a PaymentOneButtonItem.
     */
    public final View findPaymentItemView(int pos) {
        if (paymentAdapter.getItemCount() > pos) {
            ListItem listItem = paymentAdapter.getItem(pos);
            if (listItem instanceof PaymentOneButtonItem) {
                PaymentOneButtonItem item = (PaymentOneButtonItem) listItem;
                return item.getContentView();
            }
        }
        return null;
    }

    /**
     * Builds six 200 ms slides: the card name enters from the left and the balance from the right
     * by slideWidth, while the picker moves up by its own height. The app bar listener plays them
     * according to headerState. For example, leaving COLLAPSED through EXPANDING plays the expand
     * set once, because the stored state is not COLLAPSING; the EXPANDED that follows then sees
     * EXPANDING and only hides the toolbar.
     */
    public final void setupHeaderAnimations() {
        final Animation cardNameSlideIn = new TranslateAnimation(-slideWidth, 0, 0, 0);
        cardNameSlideIn.setDuration(200);
        cardNameSlideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is changed only when a slide ends, so the view stays visible while it
                // moves out and appears in place after it moves in.
                tvCardName.setVisibility(View.VISIBLE);
            }
        });

        final Animation cardNamSlideOut = new TranslateAnimation(0, -slideWidth, 0, 0);
        cardNamSlideOut.setDuration(200);
        cardNamSlideOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tvCardName.setVisibility(View.INVISIBLE);
            }
        });

        final Animation cardBalanceSlideIn = new TranslateAnimation(slideWidth, 0, 0, 0);
        cardBalanceSlideIn.setDuration(200);
        cardBalanceSlideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tvCardBalance.setVisibility(View.VISIBLE);
            }
        });

        final Animation cardBalanceSlideOut = new TranslateAnimation(0, slideWidth, 0, 0);
        cardBalanceSlideOut.setDuration(200);
        cardBalanceSlideOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tvCardBalance.setVisibility(View.INVISIBLE);
            }
        });

        final Animation productSlideIn = new TranslateAnimation(0, 0, -productViewHeight, 0);
        productSlideIn.setDuration(200);
        productSlideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                productChoosePaymentView.setVisibility(View.VISIBLE);
            }
        });

        final Animation productSlideOut = new TranslateAnimation(0, 0, 0, -productViewHeight);
        productSlideOut.setDuration(200);
        productSlideOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                productChoosePaymentView.setVisibility(View.INVISIBLE);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        // Reaching EXPANDED without passing through EXPANDING, for example by a
                        // quick fling, still plays the expand slides once.
                        if (headerState != State.EXPANDING) {
                            tvCardName.startAnimation(cardNamSlideOut);
                            tvCardBalance.startAnimation(cardBalanceSlideOut);
                            productChoosePaymentView.startAnimation(productSlideIn);
                            headerState = State.EXPANDING;
                        }
                        cardToolbar.setVisibility(View.GONE);
                        // The intermediate EXPANDING value is overwritten straight away; it only
                        // mattered for the check above.
                        headerState = State.EXPANDED;
                        break;
                    case COLLAPSED:
                        // Every COLLAPSED event plays the collapse slides, whatever the previous
                        // state was.
                        productChoosePaymentView.startAnimation(productSlideOut);
                        cardToolbar.setVisibility(View.VISIBLE);
                        if (headerState != State.COLLAPSING) {
                            headerState = State.COLLAPSING;
                        }
                        tvCardName.startAnimation(cardNameSlideIn);
                        tvCardBalance.startAnimation(cardBalanceSlideIn);
                        headerState = State.COLLAPSED;
                        break;
                    case EXPANDING:
                        // Reversing direction in mid-collapse only records the state; the slides
                        // are not replayed.
                        if (headerState == State.COLLAPSING) {
                            headerState = State.EXPANDING;
                        } else {
                            tvCardName.startAnimation(cardNamSlideOut);
                            tvCardBalance.startAnimation(cardBalanceSlideOut);
                            productChoosePaymentView.startAnimation(productSlideIn);
                            headerState = State.EXPANDING;
                        }
                        break;
                    case COLLAPSING:
                        headerState = State.COLLAPSING;
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * The listener removes itself on the first layout pass, so the picker height is read once,
     * when it is real rather than zero, and the animations are then built from it.
     */
    public final void setupProductHeightListener() {
        if (paymentsContainer != null) {
            ViewTreeObserver observer = paymentsContainer.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The view can be unbound between registration and the layout pass; in that
                    // case nothing is measured.
                    if (paymentsContainer != null) {
                        paymentsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        productViewHeight = productChoosePaymentView.getHeight();
                        setupHeaderAnimations();
                    }
                }
            });
        }
    }

    /**
     * After the next layout pass it collects the first one or two payment item views and opens
     * TeachActivity over them; nothing is shown when there is no first item.
     */
    public final void showTeachHints() {
        if (paymentsContainer != null) {
            ViewTreeObserver observer = paymentsContainer.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (paymentsContainer != null) {
                        paymentsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View paymentOne = findPaymentItemView(0);
                        View paymentAnother = findPaymentItemView(1);
                        List<View> paymentsLinks = new ArrayList<>();
                        // The first view is added even when it is null; the check below is what
                        // stops the call in that case.
                        paymentsLinks.add(paymentOne);
                        if (paymentAnother != null) {
                            paymentsLinks.add(paymentAnother);
                        }
                        if (paymentOne != null) {
                            TeachActivity.showTeachForViews(getActivity(), 12, paymentsLinks);
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_button_payment, container, false);
    }

    public final void setupToolbar() {
        // The edit icon is added here only when services are already known; otherwise
        // displayServices adds it after loading.
        getBaseActivity().setTitle(R.string.one_button_payment_title, true);
        if (services != null) {
            setupEditButton();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the basket and drops the services so the next instance starts empty; both the
        // activity and this fragment are unregistered from the basket.
        PaymentBasket.unregister(getActivity());
        PaymentBasket.reset();
        services = null;
        PriorMobileApp dependencies = PriorMobileApp.getAppFromCompanion();
        PaymentBasket.unregister(this);
        super.onDestroy();
    }

    public final void setupEditButton() {
        // Editing clears the basket first, then passes a copy of the session's cached payments to
        // the edit screen; the result comes back through onActivityResult.
        getBaseActivity().setRightIcon(IconFactory.create(getBaseActivity(), R.drawable.ic_edit_pencil, view -> {
            PaymentBasket.reset();
            PriorMobileApp dependencies = PriorMobileApp.getAppFromCompanion();
            UserSession session = dependencies.getActiveSession();
            List paymentList = session.getPaymentsCache().getPayments();
            EditFastPaymentsActivity.startForResult(getBaseActivity(), new ArrayList<>(paymentList));
        }));
    }

    public final void setupRecycler() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // Without an active session the picker gets no cards. The preselected key comes
            // straight from the arguments and may be null.
            productChoosePaymentView.setCardsWithSelection(session.getCards(), getArguments().getString(bKeyCardId));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        paymentAdapter = new CurrencyCashAdapter(host);
        recyclerView.setAdapter(paymentAdapter);
    }

    public final void loadServices() {
        getBaseActivity().showSpinner();
        showProgress(true);
        Handler handler = new Handler();

        // Opening through back navigation loads at once; otherwise the request waits for
        // FragmentNavigator's delay.
        long delay = getArguments().getBoolean(bKeyIsBackButton) ? 0 : FragmentNavigator.getDelay(PriorMobileApp.getAppFromCompanion());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PaymentRequests.loadServiceList(host, new ResultCallback<BSServiceList>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        showProgress(false);
                        host.showError(e);
                    }

                    @Override
                    public void onSuccess(BSServiceList response) {
                        services = response;
                        displayServices(response);
                        showProgress(false);
                        // The reply can arrive after the fragment has been detached, so hints are
                        // shown only while it is still added.
                        if (isAdded()) {
                            showTeachHints();
                        }
                    }
                });
            }
        };
        // The Handler is bound to the looper of the calling thread, so the request starts on that
        // thread once the delay has passed.
        handler.postDelayed(runnable, delay);
    }

    public final void displayServices(BSServiceList services) {
        // Views can already be unbound when a late load result arrives; in that case the list is
        // left untouched.
        if (recyclerView != null) {
            // A null list and an empty list both show the empty-state container.
            boolean hasPayment = services != null && services.size() > 0;
            if (hasPayment) {
                paymentsContainer.setVisibility(View.VISIBLE);
                emptyPaymentsContainer.setVisibility(View.GONE);
                List<ListItem> items = PaymentOneButtonItem.createItems(host, this, services);
                paymentAdapter.setItems(items);
                setupEditButton();
            } else {
                paymentsContainer.setVisibility(View.GONE);
                emptyPaymentsContainer.setVisibility(View.VISIBLE);
            }
            paymentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one text line from the positive basket amounts, each as a formatted amount followed
     * by its currency, for example {USD: 10, EUR: 0} gives " <10 formatted> USD". An empty or
     * all-zero basket shows " 0" plus the default currency.
     */
    @Override
    public void refresh() {
        Map<Iso, Double> amounts = PaymentBasket.getAmounts();
        StringBuilder totalSum = new StringBuilder();
        for (Iso currency : amounts.keySet()) {
            if (amounts.get(currency) > 0) {
                String formattedAmount = AmountFormatter.format(amounts.get(currency), currency.getDescription());
                totalSum.append(String.format(" %s %s", formattedAmount, currency.getDescription()));
            }
        }
        if (totalSum.length() == 0) {
            totalSum.append(String.format(" %s %s", "0", CurrencyDefaults.getDefaultCurrency()));
        }
        if (tvTotalSum != null) {
            tvTotalSum.setText(totalSum.toString());
        }
    }

    /**
     * Called once per successful rate reply; it tags the rate with the card currency as source and
     * the basket currency as target. Only when the count of converted rates equals the count of
     * requests is the dialog built: the title, then one message per rate using the matching basket
     * amount, the rate description, the source amount and the processing date.
     */
    public final void addConvertedRate(final ArrayList<CurrencyRateBean> converted,
                                  final ArrayList<CurrencyRateRequest> rateRequests, final CurrencyRateBean rate,
                                  final Iso currency) {
        rate.setSourceCurrency(CardLookup.findCard(getContext(), cardId).getCurrency());
        rate.setTargetCurrency(currency.getDescription());
        converted.add(rate);
        if (converted.size() == rateRequests.size()) {
            String confirmMessage = getString(R.string.one_button_payment_dialog_title);
            String formattedMessage;
            String formattedOriginalAmount;
            for (CurrencyRateBean convertedRate : converted) {
                Map<Iso, Double> amounts = PaymentBasket.getAmounts();
                for (Iso currentCurrency : amounts.keySet()) {
                    if (currentCurrency.getDescription().equals(convertedRate.getCurrencyTarget())) {
                        formattedOriginalAmount = AmountFormatter.formatScaled(amounts.get(currentCurrency), 2, 2);
                        formattedOriginalAmount = String.format("%s %s", formattedOriginalAmount,
                                convertedRate.getCurrencyTarget());
                        formattedMessage = getString(R.string.one_button_payment_dialog_message,
                                formattedOriginalAmount, convertedRate.getRateDescription(),
                                convertedRate.getAmountSource(), convertedRate.getProcessingDate());
                        confirmMessage = confirmMessage.concat(String.format(formattedMessage));
                    }
                }
            }
            // Confirming continues to the card checks; declining has no callback, so the basket is
            // left as it is.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), confirmMessage, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    proceedToChecks();
                }
            }, getString(R.string.autopayments_confirm_yes), null,
                    getString(R.string.autopayments_confirm_no),
                    getString(R.string.one_button_payment_title));
            confirmDialog.show();
        }
    }

    /**
     * Checks the card through the basket. When the check passes, it opens the checks screen,
     * clears the item checkboxes 500 ms later and refreshes the cached data for this card.
     */
    public final void proceedToChecks() {
        showProgress(true);
        PaymentBasket.checkCard(getBaseActivity(), cardId, new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                FragmentNavigator.replace(getFragmentManager(), R.id.amaz_content_frame,
                        OneButtonPayChecksFragment.newInstance(), OneButtonPayChecksFragment.TAG);
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        List<ListItem> items = paymentAdapter.getItems();
                        for (ListItem item : items) {
                            // The cast assumes every adapter item is a PaymentOneButtonItem, which
                            // holds for the items that displayServices sets.
                            PaymentOneButtonItem paymentItem = (PaymentOneButtonItem) item;
                            paymentItem.resetCheckBox();
                        }
                    }
                };
                handler.postDelayed(runnable, 500);
                ProductCacheUtils.refreshProducts(getActivity(), java.util.Collections.singletonList(cardId));
            }
        });
    }

    /**
     * Progress goes through the host's shared indicator, so a stray false from one rate reply
     * hides it for all pending work.
     */
    @Override
    public void showProgress(boolean show) {
        host.getProgress().setLoading(show);
    }

    @OnClick(R.id.aobp_pay_button)
    public void onClickPayButton(View view) {
        if (!host.isAttached()) {
            return;
        }
        if (PaymentBasket.isEmpty()) {
            String error = getString(R.string.one_button_payment_error_at_least_one_payment);
            host.showError(error);
        } else if (!hasEnoughFunds()) {
            String error = getString(R.string.erip_error_not_enough_money);
            host.showError(error);
        } else {
            convertAndPay();
        }
    }
}
