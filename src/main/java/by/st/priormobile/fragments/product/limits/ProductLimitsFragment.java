/*
 * Shows one page of card limits as a header and a list of limit rows. The fragment registers with
 * the app's event dispatcher in onCreate and waits for a LimitsLoadedEvent carrying the loaded
 * CardLimits. It then reads its arguments (page kind, card id, optional additional card), builds
 * the header text and the filtered LimitItem list, attaches them to the recycler and hides the
 * progress view. A LimitsResetEvent that asks for a reset cancels the pending uncheck on each
 * current item.
 */
package by.st.priormobile.fragments.product.limits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.limits.Limit;
import by.st.priormobile.items.limits.LimitItem;

import app.auth.BaseFragment;
import app.auth.AmountFormatter;
import app.auth.CardLimit;
import app.auth.CardLimits;
import app.auth.LimitsLoadedEvent;
import app.auth.Dao;
import app.auth.CurrencyCashAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.auth.LimitsResetEvent;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankAdditionalCard;
import selmenix.MBankCard;

public class ProductLimitsFragment extends BaseFragment {
  @BindView(R.id.fl_header)
  TextView header;

  @BindView(R.id.fl_recycler)
  RecyclerView recyclerView;

  @BindView(R.id.fl_progress)
  View progressView;

  /**
   * Starts empty, so a reset event before the first load loops over nothing; showLimits replaces
   * the whole list on every load.
   */
  private List<LimitItem> limitItems = new ArrayList<>();

  /**
   * The page kind is 0 for non-cash payment limits or 1 for cash-receiving limits, as
   * buildLimitItems filters them; showLimits reads all three values back under the same keys.
   */
  public static ProductLimitsFragment newInstance(int limitType, String cardId,
                                                  MBankAdditionalCard additionalCard) {
    ProductLimitsFragment fragment = new ProductLimitsFragment();
    Bundle args = new Bundle();
    args.putInt("bLimitType", limitType);
    args.putString("bLimitCardId", cardId);
    args.putSerializable("bAdditionalCardId", additionalCard);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_limits, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers for the @Subscribe event methods below, and onDestroy unregisters, so events only
    // reach this fragment between these two callbacks.
    PriorMobileApp.getAppDependencies().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PriorMobileApp.getAppDependencies().unregister(this);
  }

  @Subscribe
  public void onLimitsEvent(LimitsResetEvent event) {
    if (event.shouldReset()) {
      for (LimitItem limitItem : limitItems) {
        limitItem.cancelPendingUncheck();
      }
    }
  }

  /**
   * All registered pages receive the same loaded limits and each one filters them by its own page
   * kind.
   */
  @Subscribe
  public void onLimitsEvent(LimitsLoadedEvent event) {
    showLimits(event.getLimits());
  }

  /**
   * Prepends up to two notices to the type line. For kind 0 the virtual variant is chosen when the
   * additional card is active or, without one, when the main card is payment system 9 or virtual;
   * any other kind leaves the type line empty. E.g. a set that is not editable, not hidden, with
   * commission 5.0 yields: non-editable notice, commission line, type line.
   */
  String buildHeaderText(MBankCard card, MBankAdditionalCard additionalCard, CardLimits limitsData, int limitType) {
    String result = "";
    if (limitType == 0) {
      if (additionalCard != null ? additionalCard.isActive() : card != null && (card.isPaymentSystem9() || card.isVirtual())) {
        result = getString(R.string.limits_header_non_cash_payment_virtuon);
      } else {
        result = getString(R.string.limits_header_non_cash_payment);
      }
    } else if (limitType == 1) {
      result = getString(R.string.limits_header_cash_receiving);
    }
    // The commission line needs a positive commission and is skipped when editing is hidden.
    if (limitsData.getCommission() > 0.0 && !limitsData.isHideEditable()) {
      result = String.format(getString(R.string.limits_header_commission),
          AmountFormatter.formatAmount(limitsData.getCommission(), limitsData.getCommissionCurrency()),
          limitsData.getCommissionCurrency()).concat(result);
    }

    // The hidden notice takes precedence; the non-editable notice appears only when editing is not
    // hidden.
    if (limitsData.isHideEditable()) {
      result = getString(R.string.limits_header_hide_editable_true).concat(result);
    } else if (!limitsData.isEditable()) {
      result = getString(R.string.limits_header_hide_editable_and_editable_false).concat(result);
    }
    return result;
  }

  /**
   * Keeps the limits of this page's kind in the order received; any other kind yields an empty
   * list.
   */
  private List<LimitItem> buildLimitItems(CardLimits limitsData, int limitType, MBankCard card, MBankAdditionalCard additionalCard) {
    List<LimitItem> limitItems = new ArrayList<>();
    for (CardLimit limit : limitsData.getLimits()) {
      if (limitType == 0 && Limit.isLimitTypeNonCashPayments(limit.getType())) {
        limitItems.add(new LimitItem(limit, limitsData.isEditable(), limitsData.isHideEditable(), card, additionalCard));
      } else if (limitType == 1 && Limit.isLimitTypeCashReceiving(limit.getType())) {
        limitItems.add(new LimitItem(limit, limitsData.isEditable(), limitsData.isHideEditable(), card, additionalCard));
      }
    }
    return limitItems;
  }

  private void showLimits(CardLimits limitsData) {
    // getArguments is read without a null check, which relies on the fragment having been made by
    // newInstance.
    int limitType = getArguments().getInt("bLimitType");
    MBankCard card = Dao.getCard(getActivity(), getArguments().getString("bLimitCardId", ""));
    MBankAdditionalCard additionalCard = (MBankAdditionalCard) getArguments().getSerializable("bAdditionalCardId");
    header.setText(buildHeaderText(card, additionalCard, limitsData, limitType));
    // The layout manager and adapter are replaced on every event, so a reload after saving
    // rebuilds the list rather than updating it in place.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    limitItems = buildLimitItems(limitsData, limitType, card, additionalCard);
    recyclerView.setAdapter(new CurrencyCashAdapter(getContext(), limitItems));
    progressView.setVisibility(View.GONE);
  }
}
