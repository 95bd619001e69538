/*
 * Lists the user's products as vertical item views inside a LinearLayout, filtered by a segmented
 * control into all, cards, deposits or credits. Event-bus handlers replace the card, deposit and
 * credit lists and call rebuildItems. That method builds list items for the selected segment, with
 * section headers in "all" and an add-product item last, and binds them to productsView with
 * itemClickListener. The module view's height is saved on detach, restored on bind or attach only
 * when larger than the current height, and reset to wrap content on each rebuild.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddProductAction;
import by.welvanix.products.AddProductItem;
import by.welvanix.products.card.funding.details.FundingCardDetailsFragment;
import by.welvanix.products.card.virtual.details.VirtualCardDetailsFragment;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.fragments.product.ProductFragment;
import by.st.priormobile.items.BaseHeaderListItem;
import by.st.priormobile.items.ProductCardItem;
import by.st.priormobile.items.ProductContractItem;
import by.st.priormobile.views.SegmentedControlView;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.BaseActivity2;
import app.auth.BaseModule;
import app.auth.BalanceCardUpdatedEvent;
import app.auth.CardsLoadedEvent;
import app.auth.CardsSortedEvent;
import app.auth.ContractsLoadedEvent;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.ListItemsBinder;
import app.auth.ProductDataItem;
import app.auth.ProductInfoUpdatedEvent;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ModuleProductsFull extends BaseModule {

  /**
   * rebuildItems switches on the string resource at segmentPosition, so this order defines the
   * segment indexes.
   */
  public static final int[] segmentTitles = {
      R.string.module_name_products_full_all,
      R.string.module_name_products_full_cards,
      R.string.module_name_products_full_deposits,
      R.string.module_name_products_full_credits
  };

  public int segmentPosition = 0;
  public View moduleView;
  /**
   * -1 means no height saved; restoreModuleHeight only applies a value greater than the view's
   * current height.
   */
  public int savedHeight = -1;

  /**
   * Replaced by a new list on each rebuild; onBindView uses its size to tell whether an empty
   * layout needs rebuilding.
   */
  public ArrayList<ListItem> items = new ArrayList<>();
  public List<MBankCard> cards = new ArrayList<>();
  public List<MBankContract> deposits = new ArrayList<>();
  public List<MBankContract> credits = new ArrayList<>();

  public boolean shown = false;

  @BindView(R.id.impf_products_layout) public LinearLayout productsView;
  @BindView(R.id.impf_progress) public ProgressWheel progress;
  @BindView(R.id.impf_segmented_control) public SegmentedControlView controlView;
  @BindView(R.id.addProductButton) public View addProductButton;

  /**
   * Only ProductDataItem clicks act. Virtual type 6 cards and type 8 cards open their own detail
   * screens; everything else opens ProductFragment. Its type is 1 for cards, 3 for contract type
   * 3, 2 for -10, 7 or 4, and it stays 1 for any other contract type.
   */
  public final ItemClickListener itemClickListener = new ItemClickListener() {
    @Override public void onItemClick(ListItem item) {
      if (item instanceof ProductDataItem) {
        MBProduct product = ((ProductDataItem) item).getProduct();
        if(product.getType() == 6){
          MBankCard virtualCard = (MBankCard) product;
          if(virtualCard.isVirtual()){
            FragmentNavigator.showFragment(((BaseActivity2) moduleContext).getSupportFragmentManager(), R.id.amaz_content_frame,
                    VirtualCardDetailsFragment.launcher.newInstance(virtualCard),
                    VirtualCardDetailsFragment.launcher.getFragmentTag());
            return;
          }
        }
        if(product.getType() == 8){
          MBankCard card = (MBankCard)product;
          if(card.getType() == 8){
            FragmentNavigator.showFragment(((BaseActivity2) moduleContext).getSupportFragmentManager(), R.id.amaz_content_frame,
                    FundingCardDetailsFragment.launcher.newInstance(card),
                    FundingCardDetailsFragment.launcher.getFragmentTag() );
          }
        } else {
          int productsType = 1;
          if (!(product instanceof MBankCard)) {
            switch (product.getType()) {
              case 3:
                productsType = 3;
                break;
              case -10:
              case 7:
              case 4:
                productsType = 2;
                break;
            }
          }
          FragmentNavigator.showFragment(((BaseActivity2) moduleContext).getSupportFragmentManager(), R.id.amaz_content_frame,
                  ProductFragment.newInstance(product.getSubtitle(), productsType),
                  ProductFragment.fragmentTag );
        }
      }
    }
  };

  public ModuleProductsFull(Context context, String title) {
    super(context, R.layout.item_module_products_full, title);
  }

  /**
   * Takes the reordered cards from the active session; does nothing without a session.
   */
  @Subscribe
  public void sortCard(CardsSortedEvent e) {
    UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session == null) return;

    cards = session.getCards();
    rebuildItems();
  }

  @Override public int getModuleType() {
    return ModuleType.PRODUCTS_FULL.ordinal();
  }

  /**
   * Keeps the current height so a reattached view does not shrink before its content is laid out.
   */
  @Override public void onViewDetached() {
    super.onViewDetached();
    saveModuleHeight();
  }

  /**
   * A recycled layout with no children is refilled when items already exist; registration happens
   * once, guarded by injected.
   */
  @Override public void onBindView(Context context, View view) {
    moduleView = view;
    restoreModuleHeight();

    if (!injected) {
      injected = true;
      PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    if (productsView.getChildCount() == 0 && items.size() > 0) {
      rebuildItems();
    }
  }

  @Override
  public void onViewAttached() {
    super.onViewAttached();
    restoreModuleHeight();
  }

  @Override
  public void onViewCreated(Context context, View container) {
    super.onViewCreated(context, container);
    this.moduleView = container;
    setUpControls();
    TeachActivity.showTeach(context, 9);

    shown = true;
  }

  /**
   * Only the segment is saved; this list has no page position.
   */
  @Override
  public void saveState() {
    super.saveState();
    Bundle b = new Bundle();
    if (controlView != null) {
      b.putInt("bMPSegmentedControlPosition", segmentPosition);
    }
    setSavedState(b);
  }

  @Override
  public void showLoading() {
    if (shown) {
      setLoading(true);
    }
  }

  /**
   * On error only the spinner is hidden, and the cards list keeps its previous contents.
   */
  @Subscribe(sticky = true) public void onReceiveMBankCard(CardsLoadedEvent e) {
    if (e.isConsumed()) return;

    if (e.getError() != null) {
      setLoading(false);
    } else {
      cards = e.getCards();
      rebuildItems();
    }
  }

  @Subscribe public void updateCardBalance(BalanceCardUpdatedEvent e) {
    UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session == null) return;

    cards = session.getCards();
    rebuildItems();
  }

  /**
   * One contract list is split by two filters into deposits and credits.
   */
  @Subscribe(sticky = true) public void updateContracts(ContractsLoadedEvent e) {
    if (e.isConsumed()) return;

    if (e.getError() != null) {
      setLoading(false);
    } else {
      deposits = MBankContract.filterSpecialContracts(e.getContracts());
      credits = MBankContract.filterTypeThree(e.getContracts());
      rebuildItems();
    }
  }

  /**
   * Reloads all three lists from the session, whatever the event's product type.
   */
  @Subscribe public void updateProductInfo(ProductInfoUpdatedEvent e) {
    UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session == null) return;

    cards = session.getCards();
    deposits = MBankContract.filterSpecialContracts(session.getContracts());
    credits = MBankContract.filterTypeThree(session.getContracts());
    rebuildItems();
  }

  /**
   * Restores the saved segment or selects segment 0, and wires the add button with its analytics
   * source.
   */
  public final void setUpControls() {
    controlView.setItems(segmentTitles);
    controlView.setOnItemSelectedListener(new SegmentedControlView.OnItemSelectedListener() {
      @Override public void onItemSelected(View view, int position) {
        segmentPosition = position;
        rebuildItems();
      }
    });
    controlView.setItemsVisible(true, R.string.module_name_products_full_cards, R.string.module_name_products_full_deposits, R.string.module_name_products_full_credits);

    if (savedState != null) {
      controlView.setSelection(savedState.getInt("bMPSegmentedControlPosition"));
    } else {
      controlView.setSelection(0);
    }

    addProductButton.setOnClickListener(view ->
        new AddProductAction((BaseActivity2) moduleContext,
                AnalyticsUISources.MY_PRODUCTS_IN_DETAIL_DAM_PLUS).execute() );
  }

  /**
   * The spinner is hidden first, and each segment ends with an add-product item, so the list is
   * never empty.
   */
  public final void rebuildItems() {
    final AnalyticsUISources src = AnalyticsUISources.MY_PRODUCTS_IN_DETAIL_DAM_ADD_PROD;

    setLoading(false);
    items = new ArrayList<>();
    switch (segmentTitles[segmentPosition]) {
      case R.string.module_name_products_full_cards:
        items.addAll(ProductCardItem.fromCards(cards));
        items.add(new AddProductItem((BaseActivity2) moduleContext, src));
        break;
      case R.string.module_name_products_full_deposits:
        items.addAll(ProductContractItem.fromContracts(deposits, 0));
        items.add(new AddProductItem((BaseActivity2) moduleContext, src));
        break;
      case R.string.module_name_products_full_credits:
        items.addAll(ProductContractItem.fromContracts(credits, 1));
        items.add(new AddProductItem((BaseActivity2) moduleContext, src));
        break;
      // Headers are added only for non-empty groups, and only the first one gets the first-header
      // top padding. With no cards but some deposits and credits, the deposits header gets
      // first=true and the credits header first=false. With credits alone, noDeposits inherits
      // true from noCards.
      case R.string.module_name_products_full_all:
        items.clear();

        List<ListItem> iCards = ProductCardItem.fromCards(cards);
        boolean noCards = true;
        if (!iCards.isEmpty()) {
          items.add(createHeader(noCards, R.string.module_name_products_full_cards_header));
          items.addAll(iCards);
          noCards = false;
        }

        List<ListItem> iDeposits = ProductContractItem.fromContracts(deposits, 0);
        // Stays true only while no section has been added yet.
        boolean noDeposits = noCards;
        if (!iDeposits.isEmpty()) {
          items.add(createHeader(noCards, R.string.module_name_products_full_deposits_header));
          items.addAll(iDeposits);
          noDeposits = false;
        }

        List<ListItem> iCredits = ProductContractItem.fromContracts(credits, 1);
        if (!iCredits.isEmpty()) {
          items.add(createHeader(noDeposits, R.string.module_name_products_full_credits_header));
          items.addAll(iCredits);
        }

        items.add(new AddProductItem((BaseActivity2) moduleContext, src));
        break;
    }

    // The height is reset to wrap content before binding, so a restored larger height does not
    // outlast the new item count.
    resetViewHeight();
    new ListItemsBinder().bind(productsView, items, itemClickListener);
  }

  /**
   * first selects the first-header top padding; the bottom padding is the same for both.
   */
  public final BaseHeaderListItem createHeader(boolean first, int headerText) {
    return first ?
        new BaseHeaderListItem(headerText, R.dimen.modules_full_header_first_top_padding, R.dimen.modules_full_header_bottom_padding, null, null)
        : new BaseHeaderListItem(headerText, R.dimen.modules_full_header_top_padding, R.dimen.modules_full_header_bottom_padding, null, null);
  }

  public final void saveModuleHeight() {
    if (moduleView != null) {
      savedHeight = moduleView.getHeight();
    }
  }

  public final void restoreModuleHeight() {
    if (moduleView != null && savedHeight > moduleView.getHeight()) {
      setViewHeight(moduleView, savedHeight);
    }
  }

  /**
   * The cast requires the module view to sit in a RecyclerView.
   */
  public final void setViewHeight(View view, int height) {
    ViewGroup.MarginLayoutParams lParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    lParams.height = height;
    view.setLayoutParams(lParams);
  }

  public final void resetViewHeight() {
    setViewHeight(moduleView, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Swaps the list for the progress wheel; nothing else depends on load.
   */
  @Override
  public void setLoading(boolean load) {
    productsView.setVisibility(load ? View.GONE : View.VISIBLE);
    progress.setVisibility(load ? View.VISIBLE : View.GONE);
  }
}
