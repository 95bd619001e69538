/*
 * Shows the user's products as swipeable pages in a ViewPager, filtered by a segmented control
 * into all, cards, deposits or credits. Data comes in through event-bus subscriptions: the sticky
 * card and contract load events and the sort, balance and product-info updates. Each one replaces
 * a product list and calls populateViewPager, which rebuilds the adapter's list for the selected
 * segment with the shared stub page at its end. It then sets the arrows, indicator, start page and
 * pager height. setLoading derives the spinner from the two loaded flags, and populateViewPager
 * needs the adapter that setUpViews creates in onViewCreated.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddProductAction;
import by.welvanix.products.card.funding.details.FundingCardDetailsFragment;
import by.welvanix.products.card.virtual.details.VirtualCardDetailsFragment;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.adapters.ProductsViewPagerAdapter;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.fragments.product.ProductFragment;
import by.st.priormobile.network.beans.products.EquivalentBean;
import by.st.priormobile.views.SegmentedControlView;

import app.auth.BaseActivity2;
import app.auth.BaseModule;
import app.auth.BalanceCardUpdatedEvent;
import app.auth.CardsLoadedEvent;
import app.auth.CardsSortedEvent;
import app.auth.ContractsLoadedEvent;
import app.auth.DimenResolver;
import app.auth.FragmentNavigator;
import app.auth.ProductInfoUpdatedEvent;
import app.auth.ProductRules;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ModuleProducts extends BaseModule {

  // Stub page appended after the real products of each list.
  public static final StubProduct placeholderProduct = new ModuleProducts.StubProduct();

  /**
   * The order matches segment positions, and populateViewPager and setLoading switch on the string
   * resource at segmentPosition rather than on the index itself.
   */
  public static final int[] segmentTitles = {
      R.string.products_spinner_all,
      R.string.products_spinner_my_cards,
      R.string.products_spinner_deposits,
      R.string.products_spinner_credits};

  public final BaseActivity2 activity;
  public ProductsViewPagerAdapter pagerAdapter;
  /**
   * Index into segmentTitles, set by the segmented control listener; 0 selects the combined list.
   */
  public int segmentPosition = 0;
  public int pagerPosition;

  /**
   * Final because the adapter is constructed over this list in setUpViews, so the "all" segment
   * clears and refills it in place.
   */
  public final List<MBProduct> allProducts = new ArrayList<>();
  /**
   * These lists are replaced by event handlers; while their own segment is shown they also carry
   * the stub page at the end.
   */
  public List<MBProduct> cards = new ArrayList<>();
  public List<MBProduct> deposits = new ArrayList<>();
  public List<MBProduct> credits = new ArrayList<>();

  /**
   * Set to true on success and on error alike, so the spinner can stop even when loading failed.
   */
  public boolean cardsLoaded = false;
  public boolean contractsLoaded = false;
  /**
   * Becomes true in onViewCreated, so showLoading leaves the progress view alone until views are
   * set up.
   */
  public boolean shown = false;

  @BindView(R.id.progress) public View progress;
  @BindView(R.id.imp_root_view) public View root;
  @BindView(R.id.imp_segmented_control) public SegmentedControlView controlView;
  @BindView(R.id.imp_pager) public ViewPager viewPager;
  @BindView(R.id.imp_indicator) public CircleIndicator indicator;
  @BindView(R.id.imp_item_back) public View backView;
  @BindView(R.id.imp_item_forward) public View forwardView;
  @BindView(R.id.addProductButton) public View addProductButton;

  /**
   * Cards open details with product type 1; other products map by getType: 3 to type 3, and -10, 7
   * or 4 to type 2. Any other type, including the stub's 0, opens nothing.
   */
  public final ProductsViewPagerAdapter.ProductClickListener productClickListener = new ProductsViewPagerAdapter.ProductClickListener() {
    @Override
    public void onProductClick(MBProduct mbProduct) {
      if (mbProduct instanceof MBankCard) {
        openProductDetails(mbProduct, 1);
      } else {
        switch (mbProduct.getType()) {
          case 3:
            openProductDetails(mbProduct, 3);
            break;
          case -10:
          case 7:
          case 4:
            openProductDetails(mbProduct, 2);
            break;
        }
      }
    }
  };

  public ModuleProducts(BaseActivity2 activity, String title) {
    super(activity, R.layout.item_module_products, title);
    this.activity = activity;
  }

  @Override
  public int getModuleType() {
    return ModuleType.PRODUCTS.ordinal();
  }

  /**
   * Registration with the app dependencies happens once per module, guarded by injected. A rebound
   * view whose pager has no adapter is refilled if products already exist.
   */
  @Override
  public void onBindView(Context __context, View __container) {
    if (!injected) {
      injected = true;
      PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    if (viewPager.getAdapter() == null
        && pagerAdapter != null
        && pagerAdapter.getCount() > 0) {
      populateViewPager();
    }
  }

  @Override
  public void onViewCreated(Context context, View container) {
    super.onViewCreated(context, container);
    setUpViews();
    shown = true;
  }

  /**
   * When views are not bound the bundle is saved empty, so setUpViews later reads 0 for both keys
   * through Bundle.getInt.
   */
  @Override
  public void saveState() {
    super.saveState();

    Bundle b = new Bundle();
    if (controlView != null && viewPager != null) {
      b.putInt("bMPSegmentedControlPosition", segmentPosition);
      b.putInt("bMPPagerPosition", viewPager.getCurrentItem());
    }
    setSavedState(b);
  }

  @Override
  public void showLoading() {
    if (shown) {
      progress.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Moves one page left and stays put at page 0; nothing happens when there is at most one page.
   */
  @OnClick(R.id.imp_item_back)
  public void onClickBackView(View v) {
    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1 >= 0 ?
          viewPager.getCurrentItem() - 1 : viewPager.getCurrentItem());
    }
  }

  /**
   * Moves one page right, clamped to the last page: with 3 pages and current page 2 the pager
   * stays on 2.
   */
  @OnClick(R.id.imp_item_forward)
  public void onClickForwardView(View v) {
    if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < pagerAdapter.getCount() ?
          viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
    }
  }

  /**
   * Sticky delivery hands over the last posted event on registration; consumed events are skipped.
   * An error is shown, the cards count as loaded and the spinner is updated; on success the cards
   * are wrapped as products and the pager is rebuilt.
   */
  @Subscribe(sticky = true)
  public void onReceiveMBankCard(CardsLoadedEvent e) {
    if (e.isConsumed()) return;

    if (e.getError() != null) {
      activity.showError(e.getError());
      cardsLoaded = true;
      setLoading(false);
    } else {
      cards = MBankCard.toProductList(e.getCards());
      cardsLoaded = true;
      populateViewPager();
    }
  }

  /**
   * One contract list is split by two filters into deposits and credits; errors are handled the
   * same way as for cards.
   */
  @Subscribe(sticky = true)
  public void onReceiveMBankContracts(ContractsLoadedEvent e) {
    if (e.isConsumed()) return;

    if (e.getError() != null) {
      activity.showError(e.getError());
      contractsLoaded = true;
      setLoading(false);
    } else {
      deposits = MBankContract.filterSpecialTypes(e.getContracts());
      credits = MBankContract.filterTypeThreeProducts(e.getContracts());
      contractsLoaded = true;
      populateViewPager();
    }
  }

  /**
   * Reloads cards from the active session in their stored order; does nothing without a session.
   */
  @Subscribe
  public void sortCard(CardsSortedEvent e){
    UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (session == null) return;

    cards = MBankCard.toProductList(session.getCards());
    populateViewPager();
  }

  /**
   * Refreshes cards from the active session after a balance change; does nothing without a
   * session.
   */
  @Subscribe
  public void updateBalanceFromCash(BalanceCardUpdatedEvent e){
    UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (userSession == null) return;

    cards = MBankCard.toProductList(userSession.getCards());
    populateViewPager();
  }

  /**
   * Type 1 reloads cards and resets the saved page to 0, type 3 reloads credits, and any other
   * type reloads deposits. All cases repopulate the pager.
   */
  @Subscribe
  public void updateProductInfo(ProductInfoUpdatedEvent e) {
    final UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
    if (userSession == null) return;

    if (e.getProductType() == 1) {
      cards = MBankCard.toProductList(userSession.getCards());

      if (savedState != null) {
        savedState.putInt("bMPPagerPosition", 0);
      }
    } else {

      if(e.getProductType() == 3){
        credits = MBankContract.filterTypeThreeProducts(ProductRules.getContracts(moduleContext, userSession));
      } else {
        deposits = MBankContract.filterSpecialTypes(ProductRules.getContracts(moduleContext, userSession));
      }
    }
    populateViewPager();
  }

  /**
   * Sets a 4 dp page margin and keeps 3 pages offscreen, builds the adapter over allProducts with
   * the click listener, and selects the saved segment and page, or segment 0 when nothing was
   * saved.
   */
  public final void setUpViews() {
    viewPager.setPageMargin(DimenResolver.dpToPx(activity, 4));
    viewPager.setOffscreenPageLimit(3);

    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        pagerPosition = position;
      }
    });

    pagerAdapter = new ProductsViewPagerAdapter(activity, allProducts);
    pagerAdapter.setListener(productClickListener);

    controlView.setItems(segmentTitles);
    controlView.setOnItemSelectedListener(new SegmentedControlView.OnItemSelectedListener() {
      @Override public void onItemSelected(View view, int position) {
        ModuleProducts.this.segmentPosition = position;
        ModuleProducts.this.populateViewPager();
      }
    });
    controlView.setItemsVisible(true, R.string.products_spinner_my_cards, R.string.products_spinner_deposits, R.string.products_spinner_credits);

    if (savedState != null) {
      controlView.setSelection(savedState.getInt("bMPSegmentedControlPosition"));
      viewPager.setCurrentItem(savedState.getInt("bMPPagerPosition"));
    } else {
      controlView.setSelection(0);
    }

    addProductButton.setOnClickListener(view ->
        new AddProductAction((BaseActivity2) moduleContext,
                AnalyticsUISources.MY_PRODUCTS_SHORT_DAM_PLUS).execute() );
  }

  /**
   * The cast assumes the pager sits in a LinearLayout.
   */
  public final void setPagerHeight(ViewPager pager, int dimenId) {
    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) pager.getLayoutParams();
    lParams.height = moduleContext.getResources().getDimensionPixelSize(dimenId);
    pager.setLayoutParams(lParams);
  }

  /**
   * Searches cards, not the argument, which is only checked for null. Returns the index of the
   * first card whose main flag is TRUE, or 0; Boolean.TRUE.equals tolerates a null flag. For cards
   * [A, B(main)] it returns 1, and this is also B's index in allProducts because cards come first
   * there.
   */
  public final int findCardIndex(List<MBProduct> extProducts) {
    if (extProducts != null) {
      for (int i = 0; i < cards.size(); i++) {
        MBProduct product = cards.get(i);
        if (product instanceof MBankCard
            && Boolean.TRUE.equals(((MBankCard) product).getMain())) {
          return i;
        }
      }
    }
    return 0;
  }

  /**
   * A type 6 card that is virtual opens virtual card details, while a non-virtual one falls
   * through to the generic screen. Type 8 opens funding card details, and every other type opens
   * ProductFragment by subtitle. Both casts assume types 6 and 8 are MBankCard instances.
   */
  public final void openProductDetails(MBProduct p, int productsType) {
    if(p.getType() == 6){
      MBankCard virtualCard = (MBankCard) p;
      if(virtualCard.isVirtual()){
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.amaz_content_frame,
                VirtualCardDetailsFragment.launcher.newInstance(virtualCard),
                VirtualCardDetailsFragment.launcher.getFragmentTag());
        return;
      }
    }
    if(p.getType() == 8){
      MBankCard card = (MBankCard)p;
      if(card.getType() == 8){
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.amaz_content_frame,
                FundingCardDetailsFragment.launcher.newInstance(card),
                FundingCardDetailsFragment.launcher.getFragmentTag() );
      }
    } else {
      FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.amaz_content_frame,
              ProductFragment.newInstance(p.getSubtitle(), productsType),
              ProductFragment.fragmentTag);
    }
  }

  /**
   * For "all", the stub is first removed from each list so it appears once, at the end of the
   * combined list. Single segments add it only when absent, so repeated calls don't stack stubs.
   * With cards [A, B] and deposits [D], "all" gives [A, B, D, stub], and then "cards" gives [A, B,
   * stub].
   */
  public final void populateViewPager() {
    int item = segmentTitles[segmentPosition];
    switch (item) {
      case R.string.products_spinner_all:
        allProducts.clear();

        cards.remove(placeholderProduct);
        deposits.remove(placeholderProduct);
        credits.remove(placeholderProduct);

        allProducts.addAll(cards);
        allProducts.addAll(deposits);
        allProducts.addAll(credits);
        allProducts.add(placeholderProduct);

        pagerAdapter.setProducts(allProducts);
        break;
      case R.string.products_spinner_my_cards:
        if (!cards.contains(placeholderProduct)) {
          cards.add(placeholderProduct);
        }
        pagerAdapter.setProducts(cards);
        break;
      case R.string.products_spinner_deposits:
        if (!deposits.contains(placeholderProduct)) {
          deposits.add(placeholderProduct);
        }
        pagerAdapter.setProducts(deposits);
        break;
      case R.string.products_spinner_credits:
        if (!credits.contains(placeholderProduct)) {
          credits.add(placeholderProduct);
        }
        pagerAdapter.setProducts(credits);
        break;
    }
    // The spinner state still follows the loaded flags, not this argument, for the four known
    // segments.
    setLoading(false);

    viewPager.setAdapter(pagerAdapter);
    // The count includes the stub, so one real product plus the stub already gives 2 pages and
    // shows the controls.
    boolean showControls = pagerAdapter.getCount() > 1;
    indicator.setVisibility(showControls ? View.VISIBLE : View.GONE);
    backView.setVisibility(showControls ? View.VISIBLE : View.GONE);
    forwardView.setVisibility(showControls ? View.VISIBLE : View.GONE);
    indicator.setViewPager(viewPager);
    // The "all" and "cards" segments open at the main card; the other segments start at page 0.
    viewPager.setCurrentItem(item == R.string.products_spinner_all
            || item == R.string.products_spinner_my_cards
        ? findCardIndex(allProducts) : 0);
    // Checks the cards list whatever segment is shown, so one inactive card makes the pager taller
    // everywhere.
    setPagerHeight(viewPager, hasBlockedCard(cards)
        ? R.dimen.product_module_pager_height_blocked
        : R.dimen.product_module_pager_height);
  }

  /**
   * Entries that are not cards, such as the stub, are skipped.
   */
  public final boolean hasBlockedCard(List<MBProduct> extCards) {
    for (MBProduct product : extCards) {
      if (product instanceof MBankCard) {
        if (!((MBankCard)product).isActive()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * For the known segments the spinner is derived from the flags: in "all" with cards loaded but
   * contracts pending it stays visible. The arrows go INVISIBLE rather than GONE, so they keep
   * their layout space while loading.
   */
  @Override
  public void setLoading(boolean load) {
    boolean pState;
    switch (segmentTitles[segmentPosition]) {
      case R.string.products_spinner_all:
        pState = !(cardsLoaded && contractsLoaded);
        break;
      case R.string.products_spinner_my_cards:
        pState = !cardsLoaded;
        break;
      case R.string.products_spinner_deposits:
      case R.string.products_spinner_credits:
        pState = !contractsLoaded;
        break;
      default:
        pState = load;
        break;
    }
    backView.setVisibility(pState ? View.INVISIBLE : View.VISIBLE);
    forwardView.setVisibility(pState ? View.INVISIBLE : View.VISIBLE);

    progress.setVisibility(pState ? View.VISIBLE : View.GONE);
  }

  /**
   * Type 0 keeps it out of the click routing, brand is an empty string and other values are null
   * or 0, and the setters ignore input. It keeps Object's equals, so contains and remove match
   * only the shared placeholder instance.
   */
  public static class StubProduct implements MBProduct {

    @Override
    public int getType() {
      return 0;
    }

    @Override
    public String getName() {
      return null;
    }

    @Override
    public String getTitle() {
      return null;
    }

    @Override
    public String getSubtitle() {
      return null;
    }

    @Override
    public String getBrand() {
      return "";
    }

    @Override
    public String getCurrency() {
      return null;
    }

    @Override
    public String getArticle() {
      return null;
    }

    @Override
    public String getVendor() {
      return null;
    }

    @Override
    public double getPrice() {
      return 0;
    }

    @Override
    public String getSku() {
      return null;
    }

    @Override
    public String getDescription() {
      return null;
    }

    @Override
    public String getImageUrl() {
      return null;
    }

    @Override
    public String getColor() {
      return null;
    }

    @Override
    public void setArticle(String s) {

    }

    @Override
    public void setBrand(String k) {

    }

    @Override
    public List<EquivalentBean> getEquivalents() {
      return null;
    }
  }
}
