package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;
import common.SortableItem;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

/**
 * A card in the card sort list: its icon, name and last digits, moved by its drag handle.
 */
public class CardSortItem extends BaseListItem implements SortableItem {

    @BindView(R.id.cardSortIcon)
    public ImageView icon;
    @BindView(R.id.cardSortName)
    public TextView name;
    @BindView(R.id.cardSortNumber)
    public TextView number;

    private final MBankCard card;
    private View itemView;

    public CardSortItem(MBankCard card) {
        this.card = card;
    }

    /** One item per card, in the cards' order. */
    public static List<SortableItem> toSortItems(List<MBankCard> cards) {
        List<SortableItem> items = new ArrayList<>();
        for (MBankCard card : cards) {
            items.add(new CardSortItem(card));
        }
        return items;
    }

    public MBankCard getCard() {
        return card;
    }

    /** The row's view once the item was shown; null before. */
    public View getItemView() {
        return itemView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card_sort;
    }

    @Override
    public void bindView(Context context, View view) {
        itemView = view;
        icon.setImageResource(card.getCardIconRes(false));
        name.setText(card.getName());
        number.setText("XXXX XXXX XXXX " + card.getBrand());
    }
}
