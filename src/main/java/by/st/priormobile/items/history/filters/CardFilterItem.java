/*
 * Filter row that shows which card or account the history is limited to and lets the user pick
 * another. fillView stores the context and resolves cardId to a product name through the active
 * session. A click builds the choice list from the session and opens a product chooser. On a pick,
 * it updates cardId and the label and reports the chosen ids to the listener, split into cards and
 * accounts. fillView must run before a click, because the dialog uses the context it saved.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.dialogs.history.ProductChooserDialog;
import by.st.priormobile.items.history.ProductItem;

import app.auth.ListItem;
import app.auth.BaseListItem;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class CardFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title) public TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name) public TextView tvCardName;

    public String cardId = "";
    public boolean showOnlyCards, clickable;
    public Context context;
    public OnCardSelectedListener listener;
    /**
     * Sentinel first entry of the chooser, with object id "-1", the same id that fillView treats
     * as all cards. Selections are matched to it by identity, not by id.
     */
    public final MBProduct allCardsProduct = new MBankCard() {{
        setObjectId("-1");
        setArticle(PriorMobileApp.getAppFromCompanion().getString(R.string.checks_filter_all_cards));
    }};

    public CardFilterItem(String cardId, OnCardSelectedListener listener) {
        this(cardId, false, listener);
    }

    public CardFilterItem(String cardId, boolean showOnlyCards, OnCardSelectedListener listener) {
        this(cardId, showOnlyCards, listener, true);
    }

    /**
     * cardId must be non-null because fillView calls equals on it. listener may be null, and
     * clickable set to false makes taps do nothing.
     */
    public CardFilterItem(String cardId,  boolean showOnlyCards, OnCardSelectedListener listener, boolean clickable) {
        this.cardId = cardId;
        this.showOnlyCards = showOnlyCards;
        this.listener = listener;
        this.clickable = clickable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void fillView(Context context, View itemView) {
        this.context = context;

        tvTitle.setText(R.string.checks_filter_card);
        if (cardId.equals("-1")) {
            tvCardName.setText(R.string.checks_filter_all_cards);
        } else {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                // Looks the id up among cards first, then accounts. If neither matches, the label
                // is blanked; with no session, the label is left as it was.
                MBProduct foundProduct = session.findCardById(cardId);
                if (foundProduct == null) foundProduct = session.findAccountById(cardId);
                tvCardName.setText(foundProduct != null ? foundProduct.getName() : "");
            }
        }
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        if (clickable) {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                List<MBProduct> products = new ArrayList<>();
                products.add(allCardsProduct);
                // Both branches start with the all-cards entry. For example, two cards and one
                // account give three entries when showOnlyCards is true and four when it is false.
                if (showOnlyCards) {
                    products.addAll(session.getCards());
                } else {
                    products.addAll(session.getCards());
                    products.addAll(session.getAccounts());
                }

                List<String> fromCards = new ArrayList<>();
                List<String> fromAccounts = new ArrayList<>();
                List<ListItem> items = ProductItem.createItems(products, cardId);
                ProductChooserDialog dialog = new ProductChooserDialog(context, items, new ProductChooserDialog.ProductChooserListener() {
                    @Override
                    public void onProductSelected(MBProduct product) {
                        cardId = product.getSubtitle();
                        // Choosing the all-cards entry reports every card id and account id in the
                        // session. Otherwise only the picked product's subtitle is reported, filed
                        // under cards when it is an MBankCard and under accounts otherwise.
                        if (product == allCardsProduct) {
                            fromCards.addAll(session.getCardIds());
                            fromAccounts.addAll(session.getAccountIds());
                        } else {
                            if (product instanceof MBankCard) {
                                fromCards.add(product.getSubtitle());
                            } else {
                                fromAccounts.add(product.getSubtitle());
                            }
                        }

                        tvCardName.setText(product.getName());
                        if (listener != null) listener.onCardSelected(fromCards, fromAccounts);
                    }
                });
                dialog.showDialog();
            }
        }
    }

    public interface OnCardSelectedListener {
        void onCardSelected(List<String> cards, List<String> accounts);
    }
}
