/*
 * Presents a swipeable pager of products with back and forward arrows, a dot indicator, a progress
 * view and an empty-state text, and reports which product is on screen. Cards arrive through
 * setCards or setCardsWithSelection. These hide the progress and call updateViews, which sets
 * visibilities, builds or refreshes the adapter, and picks the starting page. Page changes update
 * selectedIndex and notify the listener. While attached, the view is registered with the app's
 * dependencies, and balance events update matching cards in place.
 */
package by.st.priormobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.adapters.ProductsViewPagerAdapter;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.transfers.TransferMBankCard;

import app.auth.Styleables;
import app.auth.BalanceCardUpdatedEvent;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import selmenix.MBankCard;

@SuppressLint("ViewConstructor")
public class ProductChoosePaymentView extends LinearLayout {

    public interface CardChooseListener {
        void onCardChosen(MBProduct product);
    }

    /**
     * Starts as an empty list, so the first updateViews shows the empty state.
     * setCardsWithSelection replaces the whole list.
     */
    public List<? extends MBProduct> cards = new ArrayList<>(0);

    @BindView(R.id.vcp_pager)
    public DisableScrollViewPager pager;
    @BindView(R.id.vcp_indicator)
    public CircleIndicator indicator;
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.imp_item_back)
    public View backView;
    @BindView(R.id.imp_item_forward)
    public View forwardView;
    @BindView(R.id.imp_tv_empty_cards)
    public TextView vEmptyCards;

    public ProductsViewPagerAdapter pagerAdapter;
    public CardChooseListener cardChooseListener;
    /**
     * The card id to select on the next updateViews; null means the main card of the list.
     */
    public String selectedCardId;
    public String emptyCardsText;
    public int selectedIndex;

    public ProductChoosePaymentView(Context context) {
        super(context);
        initWithDefaultLayout(context);
    }

    /**
     * In the layout editor nothing is inflated or bound, so the view fields stay null there.
     */
    public ProductChoosePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initWithAttributes(context, attrs);
        }
    }

    public ProductChoosePaymentView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        if (!isInEditMode()) {
            initialize(context, attrs, layout);
        }
    }

    public final void initWithDefaultLayout(Context context) {
        initialize(context, null, R.layout.view_card_payment);
    }

    public final void initWithAttributes(Context context, AttributeSet attrs) {
        initialize(context, attrs, R.layout.view_card_payment);
    }

    public List<? extends MBProduct> getCards() {
        return cards;
    }

    public MBProduct getSelectedProduct() {

        return cards.isEmpty() ? null : cards.get(selectedIndex);
    }

    /**
     * Attributes are read before inflation so that emptyCardsText is known. Binding must come
     * before updateViews, which touches every bound view. With attachToRoot true, inflate returns
     * this view itself, so the vertical orientation is set on the chooser.
     */
    public final void initialize(Context context, AttributeSet attrs, int layout) {
        readAttributes(context, attrs);

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(layout, this, true);
        root.setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this, root);

        updateViews(context);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.ProductChoosePaymentView);
        try {
            // A null value makes updateViews fall back to the products_empty_cards string.
            emptyCardsText = attributes.getString(0);
        } finally {
            attributes.recycle();
        }
    }

    public final void updateViews(Context context) {

        // With zero or one card there is nothing to page to, so the arrows and the indicator are
        // removed. The pager only becomes INVISIBLE when the list is empty, which keeps its space.
        backView.setVisibility(cards.isEmpty()|cards.size()==1 ? GONE : VISIBLE);
        forwardView.setVisibility(cards.isEmpty()|cards.size()==1 ? GONE : VISIBLE);
        pager.setVisibility(cards.isEmpty() ? INVISIBLE : VISIBLE);
        indicator.setVisibility(cards.isEmpty()|cards.size()==1 ? GONE : VISIBLE);

        vEmptyCards.setVisibility(cards.isEmpty() ? VISIBLE : GONE);
        final String emptyText = (emptyCardsText == null) ?
                getContext().getText(R.string.products_empty_cards).toString() : emptyCardsText;
        vEmptyCards.setText(emptyText);

        if (cards.isEmpty()) {
            return;
        }

        // The adapter and the page listener are created only once. Later calls reuse the adapter
        // with the new list, so page listeners do not pile up.
        if (pagerAdapter == null) {
            pagerAdapter = new ProductsViewPagerAdapter(context, cards, false, false);
            pager.setAdapter(pagerAdapter);
            indicator.setViewPager(pager);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps selectedIndex in step with swipes, arrow clicks and page changes made
                    // in code.
                    ProductChoosePaymentView.this.selectedIndex = position;
                    if (cardChooseListener != null) {
                        cardChooseListener.onCardChosen(cards.get(position));
                    }
                }
            });
        } else {
            pagerAdapter.setProducts(cards);
            pager.setAdapter(pagerAdapter);
            indicator.setViewPager(pager);
        }

        // The target is the requested id, or the list's main card id when none was given.
        String cardSubtitle = selectedCardId != null ? selectedCardId : MBankCard.getMainCardObjectId(cards);
        // find card and set it as a selected
        for (int i = 0; i < cards.size(); ++i) {
            MBProduct product = cards.get(i);
            // A TransferMBankCard of type 8 is matched by its client object id; every other
            // product is matched by its subtitle.
            String subtitle = (product instanceof TransferMBankCard) && product.getType() == 8 ?
                    ((TransferMBankCard) product).getClientObjectId() : product.getSubtitle();
            if (cardSubtitle.equals(subtitle)) {
                selectedIndex = i;
                break;
            }
            // A miss resets the index to 0 and the loop goes on, while a match breaks out first.
            // The result is the first match, or 0. Example: a target that matches only the third
            // card gives 2.
            selectedIndex = 0;
        }

        // Posted to the view's queue so the page change runs after the adapter set above has been
        // handled.
        pager.post(() -> pager.setCurrentItem(selectedIndex));
    }

    public boolean hasNoCards() {
        return cards == null || cards.isEmpty();
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    /**
     * Hides all content with INVISIBLE. setCardsWithSelection later hides the progress, and
     * updateViews restores the other views.
     */
    public void showProgress() {
        progress.setVisibility(VISIBLE);
        backView.setVisibility(INVISIBLE);
        forwardView.setVisibility(INVISIBLE);
        pager.setVisibility(INVISIBLE);
        indicator.setVisibility(INVISIBLE);
        vEmptyCards.setVisibility(INVISIBLE);
    }

    public void setCards(List<? extends MBProduct> cards) {
        setCardsWithSelection(cards, null);
    }

    public void setCardsWithSelection(List<? extends MBProduct> cards, String selected) {
        this.cards = cards;
        selectedCardId = selected;
        progress.setVisibility(GONE);
        updateViews(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        // Registration is paired with the unregister in onDetachedFromWindow, and both are skipped
        // in the layout editor.
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
        }
    }

    @OnClick(R.id.imp_item_back)
    public void onClickBackView(View view) {
        // Steps one page back and stays on the first page. Does nothing without an adapter or with
        // a single page.
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            pager.setCurrentItem(pager.getCurrentItem() - 1 >= 0 ? pager.getCurrentItem() - 1 : pager.getCurrentItem());
        }
    }

    @OnClick(R.id.imp_item_forward)
    public void onClickForwardView(View view) {
        // Steps one page forward and stays on the last page, so page 2 of 3 stays on 2.
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
             pager.setCurrentItem(pager.getCurrentItem() + 1 < pagerAdapter.getCount() ? pager.getCurrentItem() + 1 : pager.getCurrentItem());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
        }
    }

    @Deprecated
    public void setCardChooseListener(CardChooseListener cardChooseListener) {
        // Calls the new listener at once with the current card whenever there are cards.
        this.cardChooseListener = cardChooseListener;
        if (cards != null && !cards.isEmpty()) {
            this.cardChooseListener.onCardChosen(cards.get(selectedIndex));
        }
    }

    public void setCardChooseListenerOneTimeCalled(CardChooseListener cardChooseListener) {
        this.cardChooseListener = cardChooseListener;
        if (cards != null && !cards.isEmpty()) {
            // Reports the current card immediately only when it is the first card; otherwise the
            // listener hears only of later page selections.
            if (this.selectedIndex == 0) {
                this.cardChooseListener.onCardChosen(cards.get(selectedIndex));
            }
        }
    }

    /**
     * Turns swiping, the arrows and the indicator on or off together. The next updateViews can
     * override these visibilities.
     */
    public void setPagingEnabled(boolean enabled) {
        pager.setPagingEnabled(enabled);
        backView.setVisibility(enabled ? VISIBLE : GONE);
        forwardView.setVisibility(enabled ? VISIBLE : GONE);
        indicator.setVisibility(!enabled ? GONE : VISIBLE);
    }

    @Subscribe
    public void updateCardsFromCash(BalanceCardUpdatedEvent balanceCardUpdatedEvent) {
        // Does nothing without an active session. Otherwise, for each updated card it finds every
        // MBankCard in this view with the same subtitle and copies over the price as the available
        // amount, the article, and the colour as the brand. Products of other types are skipped.
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession == null) {
            return;
        }

        List<MBankCard> cardsFromCash = activeSession.getCardsByIds(balanceCardUpdatedEvent.getCardIds());
        for (MBankCard card : cardsFromCash) {
            for (MBProduct moduleCard : cards) {
                if (moduleCard instanceof MBankCard) {
                    MBankCard moduleMBankCard = (MBankCard) moduleCard;
                    if (moduleMBankCard.getSubtitle().equals(card.getSubtitle())) {
                        moduleMBankCard.setAmountAvailable(card.getPrice());
                        moduleMBankCard.setArticle(card.getArticle());
                        moduleMBankCard.setBrand(card.getColor());
                    }
                }
            }
        }

        // Sets the adapter again so the pages redraw with the new values, then returns to the
        // selected page.
        if (pagerAdapter != null) {
            pagerAdapter.setProducts(cards);
            pager.setAdapter(pagerAdapter);
            indicator.setViewPager(pager);
            pager.setCurrentItem(selectedIndex);
        }
    }
}
