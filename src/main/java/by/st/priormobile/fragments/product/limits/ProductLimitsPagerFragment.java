/*
 * Hosts the card limits screen: it loads the card's limits, shows them in one or two tabs that
 * can't be swiped, and saves edits. onActivityCreated reads the arguments, creates the toolbar
 * save action, starts the fetch and builds the pages. A successful fetch stores limitsData, copies
 * it into originalLimits and posts a LimitsLoadedEvent for the pages. LimitChangedEvents show or
 * hide the save icon by comparing limitsData with that copy. Saving may first ask the user to
 * confirm a commission. It may also send newly enabled limits through a separate enable call, then
 * updates the changed limits and refetches once the saved dialog is confirmed.
 */
package by.st.priormobile.fragments.product.limits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

import app.auth.BaseFragment;
import app.auth.FragmentListPagerAdapter;
import app.auth.LimitsSaveTracker;
import app.auth.IconFactory;
import app.auth.AmountFormatter;
import app.auth.CardLimit;
import app.auth.ResultCallback;
import app.auth.CardLimits;
import app.auth.LimitChangedEvent;
import app.auth.NetworkCall;
import app.auth.LimitsLoadedEvent;
import app.auth.Dao;
import app.auth.BaseActivity2;
import org.greenrobot.eventbus.Subscribe;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.LimitsRequests;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankAdditionalCard;
import selmenix.MBankCard;

public class ProductLimitsPagerFragment extends BaseFragment {
  public static final String TAG = ProductLimitsPagerFragment.class.getSimpleName();

  @BindView(R.id.flp_pager)
  DisableScrollViewPager historyPager;

  @BindView(R.id.flp_tabs)
  TabLayout tabLayout;

  /**
   * Created in setupToolbar; onLimitsEvent shows it while edits are unsaved.
   */
  private IconFactory saveAction;
  /**
   * Holds only the latest fetch, which onDestroy cancels; save requests are not kept here.
   */
  private NetworkCall limitsCall;
  /**
   * Null until the first fetch succeeds; isUnchanged treats null as unchanged.
   */
  private CardLimits limitsData;

  /**
   * Copy taken after each successful fetch; it is the baseline for change detection and for
   * getChangedLimits.
   */
  private List<CardLimit> originalLimits;

  private MBankCard card;
  private String cardId;
  private MBankAdditionalCard additionalCard;

  /**
   * Built from whether the card is Visa Platinum and told onSaved after each successful update.
   */
  private LimitsSaveTracker editability;

  public static ProductLimitsPagerFragment newInstance(String cardId) {
    return newInstanceWithAdditionalCard(cardId, null);
  }

  public static ProductLimitsPagerFragment newInstanceWithAdditionalCard(String cardId, MBankAdditionalCard additionalCard) {
    Bundle args = new Bundle();
    args.putString("bCardId", cardId);
    args.putSerializable("bAdditionalCardId", additionalCard);
    ProductLimitsPagerFragment fragment = new ProductLimitsPagerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Order matters: readArguments sets cardId, card and additionalCard, which the fetch and the
   * choice of tabs use, and setupToolbar creates saveAction before any change event can show it.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    readArguments();
    setupToolbar();
    loadLimits();
    setupPager();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PriorMobileApp.getAppDependencies().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_limits_pager, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PriorMobileApp.getAppDependencies().unregister(this);
    if (limitsCall != null) {
      limitsCall.cancel();
    }
  }

  @Subscribe
  public void onLimitsEvent(LimitChangedEvent event) {
    // With no data yet, or with data that matches the copy, the save icon is removed; otherwise it
    // is shown.
    if (isLimitsUnchanged()) {
      ((BaseActivity2) getActivity()).clearToolbarAction();
    } else {
      ((BaseActivity2) getActivity()).showToolbarAction(saveAction);
    }
  }

  private void readArguments() {
    // Without arguments the card id falls back to an empty string before the Dao lookup.
    cardId = getArguments() != null ? getArguments().getString("bCardId", "") : "";
    card = Dao.getCard(getActivity(), cardId);
    boolean isVisaPlatinum = card != null && card.isVisaPlatinum();
    editability = new LimitsSaveTracker(isVisaPlatinum);
    additionalCard = (MBankAdditionalCard) getArguments().getSerializable("bAdditionalCardId");
  }

  /**
   * The non-cash payment page is always added. The cash-receiving page, the tab wiring and the
   * visible tab strip depend on the card being neither non-cash nor virtual; an active additional
   * card, for example, gets one page and no tabs. Swiping is disabled, so the tabs are the only
   * way to switch pages.
   */
  private void setupPager() {
    List<BaseFragment> fragments = new ArrayList<>();
    fragments.add(ProductLimitsFragment.newInstance(0, cardId, additionalCard));
    if (!isNonCashCard() && !isCardUnavailable()) {
      fragments.add(ProductLimitsFragment.newInstance(1, cardId, additionalCard));
    }

    FragmentListPagerAdapter historyPagerAdapter = new FragmentListPagerAdapter(
        getChildFragmentManager(), getActivity(), fragments
    );
    historyPager.setAdapter(historyPagerAdapter);
    historyPager.setPagingEnabled(false);
    if (!isNonCashCard() && !isCardUnavailable()) {
      tabLayout.setupWithViewPager(historyPager);
      tabLayout.setVisibility(View.VISIBLE);
    }
  }

  private void setupToolbar() {
    getBaseActivity().setToolbarTitle(R.string.limits_title, true);
    saveAction = IconFactory.create(getBaseActivity(), R.drawable.ic_tick, v -> onSaveClicked());
  }

  private void loadLimits() {
    fetchLimits();
  }

  private boolean isLimitsUnchanged() {
    return isUnchanged(limitsData);
  }

  private boolean isUnchanged(CardLimits limitsData) {
    return limitsData == null || limitsData.isSameLimits(originalLimits);
  }

  private boolean isCardUnavailable() {
    return card != null && card.isVirtual();
  }

  /**
   * An additional card decides alone, by its active flag; otherwise the main card counts only when
   * it is payment system 9.
   */
  private boolean isNonCashCard() {
    return additionalCard != null ? additionalCard.isActive() : (card != null && card.isPaymentSystem9());
  }

  /**
   * Each success replaces both limitsData and the copy, so after a reload the screen counts as
   * unchanged. On error, confirming the message pops the back stack and leaves the screen.
   */
  private void fetchLimits() {
    showProgress(true);
    limitsCall = LimitsRequests.getLimits(getContext(), cardId, additionalCard, new ResultCallback<CardLimits>() {
      @Override
      public void onSuccess(CardLimits result) {
        showProgress(false);
        limitsData = result;
        originalLimits = limitsData.copyLimits();
        PriorMobileApp.getAppDependencies().post(new LimitsLoadedEvent(limitsData));
      }

      @Override
      public void onError(MBNetworkException error) {
        showProgress(false);

        showErrorWithAction(error, new ConfirmCallback() {
          @Override
          public void onConfirm() {
            getFragmentManager().popBackStack();
          }
        });
      }
    });
  }

  /**
   * First step of a two-step save: enables the listed limit types, then checks the full limitsData
   * against the copy and either shows the saved dialog or passes the remaining limits to
   * saveLimits. Both callbacks stop early when the fragment has no activity.
   */
  private void saveWithConfirmation(ArrayList<String> editable, CardLimits limitsData) {
    showProgress(true);
    LimitsRequests.enableLimits(getContext(), cardId, additionalCard, editable, new ResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean result) {
        if (getActivity() == null) {
          return;
        }
        showProgress(false);
        if (isLimitsUnchanged()) {
          showSavedAndReload();
        } else {
          saveLimits(limitsData);
        }
      }

      @Override
      public void onError(MBNetworkException error) {
        if (getActivity() == null) {
          return;
        }
        showProgress(false);
        showError(error);
      }
    });
  }

  /**
   * Sends only what getChangedLimits finds against originalLimits; when nothing differs it skips
   * the request and just shows the saved dialog. editability.onSaved runs before the activity
   * check, so the save is recorded even if the screen is gone.
   */
  private void saveLimits(CardLimits limitsData) {
    if (!isUnchanged(limitsData)) {
      showProgress(true);
      LimitsRequests.updateLimits(getContext(), cardId, additionalCard, limitsData.getChangedLimits(originalLimits), new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
          editability.onSaved();
          if (getActivity() == null) {
            return;
          }
          showProgress(false);
          showSavedAndReload();
        }

        @Override
        public void onError(MBNetworkException error) {
          if (getActivity() == null) {
            return;
          }
          showProgress(false);
          showError(error);
        }
      });
    } else {
      showSavedAndReload();
    }
  }

  /**
   * Splits the current limits into two groups. E.g. when the set is not editable, type A switched
   * from off to on, B changed in another way and C untouched give limitIds [A] and limitsToEdit
   * [B, C], so the enable call goes first. When the set is editable, limitIds stays empty and
   * every limit goes straight to saveLimits.
   */
  private void submitLimits() {
    final ArrayList<String> limitIds = new ArrayList<>();
    final CardLimits limitsToEdit = new CardLimits();
    limitsToEdit.setLimits(new ArrayList<>());
    // Limits switched on while the limits are not editable are sent separately before the rest
    if (!this.limitsData.isEditable()) {
      for (int i = 0; i < limitsData.getLimits().size(); i++) {
        CardLimit limit = limitsData.getLimits().get(i);
        for (CardLimit originalLimit : originalLimits)
          if (originalLimit.getType().equals(limit.getType()))
            if (originalLimit.isEnabled() != limit.isEnabled())
              if (limit.isEnabled())
                limitIds.add(limit.getType());
      }
    }

    for (CardLimit limit : limitsData.getLimits()) {
      // Matching is by type string, so every limit that shares an enabled type is left out.
      if (!limitIds.contains(limit.getType()))
        limitsToEdit.getLimits().add(limit);
    }

    if (!limitIds.isEmpty()) {
      saveWithConfirmation(limitIds, limitsToEdit);
    } else {
      saveLimits(limitsToEdit);
    }
  }

  private void onSaveClicked() {
    // A positive commission needs confirmation first; cancelling does nothing and keeps the edits.
    if (limitsData.getCommission() > 0) {
      showCommissionDialog(new ConfirmCallback() {
        @Override
        public void onConfirm() {
          submitLimits();
        }
      }, new ConfirmCallback() {
        @Override
        public void onConfirm() {
        }
      });
    } else {
      submitLimits();
    }
  }

  private void showCommissionDialog(ConfirmCallback confirmCallback, ConfirmCallback cancelCallback) {
    new ConfirmDialog(getContext(),
        String.format(getString(R.string.limits_dialog_commission_message),
            AmountFormatter.formatAmount(limitsData.getCommission(), limitsData.getCommissionCurrency()),
            limitsData.getCommissionCurrency()),
        confirmCallback, getString(R.string.limits_dialog_ok),
        cancelCallback, getString(R.string.limits_dialog_cancel),
        null).show();
  }

  /**
   * Removes the save icon and refetches only after the saved dialog is confirmed, which refreshes
   * the copy and posts the limits to the pages again.
   */
  private void showSavedAndReload() {
    ((BaseActivity2) getActivity()).clearToolbarAction();
    new ConfirmDialog(getContext(), getString(R.string.limits_saved), new ConfirmCallback() {
      @Override
      public void onConfirm() {
        fetchLimits();
      }
    }).show();
  }

  @Override
  public boolean onBackPressed() {
    // With unsaved edits a dialog keeps the user here: one button does nothing, and the exit
    // button pops the back stack and drops the edits. Returning true marks the press as handled.
    if (isLimitsUnchanged()) {
      return super.onBackPressed();
    } else {
      new ConfirmDialog(getContext(),
          getString(R.string.limits_last_chance_to_save_dialog_message),
          new ConfirmCallback() {
            @Override
            public void onConfirm() {
            }
          },
          getString(R.string.limits_last_chance_to_save_dialog_cancel),
          new ConfirmCallback() {
            @Override
            public void onConfirm() {
              getFragmentManager().popBackStack();
            }
          },
          getString(R.string.limits_last_chance_to_save_dialog_exit),
          getString(R.string.limits_last_chance_to_save_dialog_title)).show();
      return true;
    }
  }
}
