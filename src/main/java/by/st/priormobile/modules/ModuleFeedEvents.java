/*
 * Module with two tabs, statements and checks, each listing recent entries with a link to the full
 * history. Card ids and contract numbers arrive through the sticky CardsLoadedEvent and
 * ContractsLoadedEvent. Once both are known, loadData requests five entries for the selected tab,
 * and the reply comes back as CardStatementsReceivedEvent or ChecksReceivedEvent, which fill
 * itemsLayout. Loaded statements and checks are cached so switching tabs redraws them without a
 * request, while onUpdate and card cache updates reload using the active session's ids. The
 * selected tab is saved in onSaveState and restored in setupTabs.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.fragments.history.ProductHistoryFragment;
import by.st.priormobile.fragments.payments.NewPaymentFragment;
import by.st.priormobile.items.history.CardHistoryItem;
import by.st.priormobile.views.SegmentedControlView;

import app.auth.CheckListFiller;
import app.auth.HistoryItem;
import app.auth.ListItem;
import app.auth.ChecksReceivedEvent;
import app.auth.CardStatementsReceivedEvent;
import app.auth.FragmentNavigator;
import app.auth.DrawableResolver;
import app.auth.CheckRequests;
import app.auth.CardsCacheUpdatedEvent;
import app.auth.StatementRequests;
import app.auth.TransactionRecord;
import app.auth.CardsLoadedEvent;
import app.auth.BaseActivity2;
import app.auth.ContractsLoadedEvent;
import app.auth.StatementListFiller;
import org.greenrobot.eventbus.Subscribe;
import app.auth.BaseModule;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ModuleFeedEvents extends BaseModule {
    public static final String TAG = ModuleFeedEvents.class.getSimpleName();

    @BindView(R.id.imcf_error_text)
    public TextView vEmptyView;
    @BindView(R.id.imcf_layout)
    public LinearLayout itemsLayout;
    @BindView(R.id.imcf_segmented_control)
    public SegmentedControlView controlView;
    @BindView(R.id.incf_show_all_imes)
    public TextView tvShowAll;
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.imcf_root_view)
    public FrameLayout rootView;

    public final BaseActivity2 activity;
    /**
     * Cached per tab. Null means not loaded yet, in which case refreshTab requests data instead of
     * redrawing.
     */
    public List<HistoryItem> checks;
    public List<ListItem> statements;
    public CheckListFiller checksAdapter;
    public StatementListFiller statementsAdapter;
    public List<TransactionRecord> cardStatements;
    /**
     * cards and contracts stay null until the sticky events set them, and loadData returns early
     * while either is null.
     */
    public List<String> contracts;
    public List<String> cards;

    public final int[] tabTitles = {
            R.string.module_tab_statement_with_spaces,
            R.string.module_tab_checks_with_spaces
    };
    /**
     * 0 is statements and 1 is checks, matching the order of tabTitles. The show methods check it,
     * so a reply for the other tab is cached but not drawn.
     */
    public int selectedTab = 0;
    public boolean shown = false;

    public ModuleFeedEvents(Context context, final String instanceTag) {
        super(context, R.layout.item_module_check_feeds, instanceTag);
        this.activity = (BaseActivity2) context;
    }

    @Override
    public int getModuleType() {
        return ModuleType.FEED_EVENTS.ordinal();
    }

    @Override
    public void onBind(Context context, View v) {
        // Registration happens only on the first bind; setupTabs refreshes the tab only when
        // registered is true.
        if(!registered) {
            registered = true;
            PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
        }
    }

    @Override
    public void onViewCreated(final Context context, View groupView) {
        super.onViewCreated(context, groupView);
        setupTabs();
        shown = true;
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        Bundle state = new Bundle();
        // The tab is saved only when the segmented control is bound; setupTabs reads it back from
        // savedState.
        if (controlView != null) {
            state.putInt("bMPSegmentedControlPosition", selectedTab);
        }
        setSavedState(state);
    }

    @Override
    public void showProgress(boolean isShowing) {
        progress.setVisibility(isShowing ? View.VISIBLE: View.GONE);
        // INVISIBLE keeps the list's space while progress shows.
        itemsLayout.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onUpdate() {
        if(shown) {
            // No reload runs before onViewCreated has set shown.
            reloadCards();
        }
    }

    @OnClick(R.id.imcf_error_text)
    public void onNewPaymentClicked() {
        FragmentNavigator.replace(activity.getContentFragmentManager(), R.id.amaz_content_frame, NewPaymentFragment.newInstance(),
                NewPaymentFragment.TAG);
    }

    /**
     * Показываем список последних счетов, полученных из сети.
     *
     * @param event Событие получения последних 5 операций по картам.
     */
    @Subscribe
    public void onReceiveCardStatements(final CardStatementsReceivedEvent event) {
        // On error, progress stays visible and only the activity's error handling runs.
        if(event.getError() != null) {
            activity.handleError(event.getError());
        } else {
            showProgress(false);
            statementsAdapter = new StatementListFiller();
            statements = new ArrayList<>();
            // takeLatest is given 5, the same count loadData requests. The empty list assigned
            // above is replaced right away by the wrapped result.
            cardStatements = StatementRequests.takeLatest(5, event.getStatements());
            statements = CardHistoryItem.wrapStatements(cardStatements);
            showStatements(statements);
            updateShowAllButton();
        }
    }

    @Subscribe
    public void updateCardsFromCash(CardsCacheUpdatedEvent event) {
        // A card cache update reloads the current tab using the session's ids, not the cards and
        // contracts fields.
        reloadCards();
    }

    /**
     * Показываем список последних чеков, полученных из сети.
     *
     * @see BaseActivity2
     * @see CheckRequests
     * @param event Событие получения последних 5 чеков.
     */
    @Subscribe
    public void onReceiveChecks(final ChecksReceivedEvent event) {
        if(event.getError() != null) {
            activity.handleError(event.getError());
        } else {
            showProgress(false);
            // Checks are cached even when the statements tab is active; showChecks draws them only
            // on tab 1.
            checks = event.getResponse().getChecks();
            checksAdapter = new CheckListFiller();
            showChecks(checks);
            updateShowAllButton();
        }
    }

    @Subscribe(sticky = true)
    public void onReceiveMBankCard(CardsLoadedEvent event) {
        // Consumed events are ignored, and cards is set only once, so later card events do not
        // start new loads here.
        if(event.isConsumed()) return;
        if(cards == null) {
            cards = MBankCard.getObjectIds(event.getCards());
            // loadData does nothing until contracts has also arrived, so whichever of the two
            // events comes second starts the load.
            loadData(cards, contracts);
        }
    }

    @Subscribe(sticky = true)
    public void onReceiveMBankContracts(ContractsLoadedEvent event) {
        if(event.isConsumed()) return;
        if(contracts == null) {
            contracts = MBankContract.getContractNumbers(event.getContracts());
            loadData(cards, contracts);
        }
    }

    private void setupTabs() {
        controlView.setItems(tabTitles);
        controlView.setOnItemSelectedListener(new SegmentedControlView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                selectedTab = position;
                refreshTab();
            }
        });
        Bundle savedInstanceState = savedState;
        if(savedInstanceState != null) {
            // A saved position selects that tab; without saved state, tab 0 is selected.
            controlView.setSelection(savedInstanceState.getInt("bMPSegmentedControlPosition"));
        } else {
            controlView.setSelection(0);
        }

        // refreshTab runs here only once the module is registered for events.
        if(registered) {
            refreshTab();
        }

    }

    private void refreshTab() {
        // The show-all link is switched first; then the selected tab's cache is redrawn, or
        // requested when it is still null.
        updateShowAllButton();
        if(selectedTab == 0) {
            if(statements != null) {
                showStatements(statements);
            } else {
                loadData(cards, contracts);
            }
        } else if(selectedTab == 1) {
            if(checks != null) {
                showChecks(checks);
            } else {
                loadData(cards, contracts);
            }
        }
    }

    private void reloadCards() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if(session != null) {
            // Ids come from the active session; with no session, nothing is loaded.
            loadData(session.getCardIds(), session.getContractIds());
        }
    }

    private void loadData(List<String> cards, List<String> contracts) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // No request is made without a session or without both id lists, and progress is shown
        // only after these checks pass.
        if(session == null || cards == null || contracts == null) return;
        showProgress(true);

        if(selectedTab == 0) {
            StatementRequests.load(activity, cards, contracts, 5, TAG);
        } else if(selectedTab == 1) {
            // Checks are requested by card ids and the session's client id; contracts are not
            // passed.
            CheckRequests.load(activity, cards, 5, session.getClientId(), TAG);
        }
    }

    private void updateShowAllButton() {
        if(selectedTab == 0) {
            setShowAllButton(R.string.statements_all_statements,
                    DrawableResolver.resolve(context, R.attr.drawableIconAllOperations),
                    0);
        } else if(selectedTab == 1) {
            setShowAllButton(R.string.checks_all_checks,
                    DrawableResolver.resolve(context, R.attr.drawableIconAllChecks),
                    1);
        }
    }

    private void setShowAllButton(int allNameResId, Drawable allIcon, final int tab) {
        tvShowAll.setCompoundDrawablesWithIntrinsicBounds(allIcon, null, null, null);
        tvShowAll.setText(activity.getString(allNameResId));
        // OR-ing in the underline flag keeps the existing paint flags.
        tvShowAll.setPaintFlags(tvShowAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener is replaced on each call and captures the current tab.
        tvShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.replace(activity.getContentFragmentManager(), R.id.amaz_content_frame,
                        ProductHistoryFragment.newInstanceForAll(false, tab), ProductHistoryFragment.TAG);
            }
        });
    }

    /**
     * Отображение всех чеков.
     *
     * @param checks Список {@link HistoryItem} для вывода на экран
     */
    private void showChecks(List<HistoryItem> checks) {
        if(selectedTab == 1) {
            checksAdapter.fill(itemsLayout, checks);
            final boolean isEmpty = checks.isEmpty();
            updateEmptyView(isEmpty);
            // Only the checks tab schedules the teach hint.
            scheduleTeachHint();
        }
    }

    private void showStatements(List<ListItem> items) {
        if(selectedTab == 0) {
            statementsAdapter.fill(itemsLayout, items);
            final boolean isEmpty = items.isEmpty();
            updateEmptyView(isEmpty);
        }
    }

    private void updateEmptyView(boolean show) {
        // When empty, the message matches the selected tab and the list is hidden; tapping
        // vEmptyView opens a new payment screen.
        if(show) {
            if(selectedTab == 0) {
                vEmptyView.setText(R.string.module_name_feed_events_empty_statements);
            } else if(selectedTab == 1) {
                vEmptyView.setText(R.string.module_name_feed_events_empty_checks);
            }
        }
        vEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        itemsLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void scheduleTeachHint() {
        if(rootView != null) {
            // The hint waits for the next global layout so the filled rows exist and have
            // positions.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootView == null || checks == null) return;
                    // The listener is removed on the first layout that passes the null checks, so
                    // each scheduling tries the hint once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (selectedTab == 1) {
                        int childCount = itemsLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View firstItem = itemsLayout.getChildAt(i);
                            // Rows carry a Boolean tag under this key. The hint is anchored on the
                            // first row where it is true, and no hint is shown if none is.
                            Boolean isPrintable = (Boolean) firstItem.getTag(50334085);
                            if (isPrintable != null && isPrintable) {
                                TeachActivity.showTeachOnView(14,
                                        rootView,
                                        firstItem);
                                return;
                            }
                        }
                    }
                }
            });
        }
    }
}
