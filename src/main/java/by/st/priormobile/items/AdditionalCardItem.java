/*
 * List row for one additional card. fromCards wraps cards into items, and once the row's views are
 * bound to the number and holder fields, bindView fills them from the card, with the number passed
 * through CardNumberMasker.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;
import app.auth.CardNumberMasker;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankAdditionalCard;

/**
 * One additional card of a card in the list of additional cards: its masked number and its holder.
 */
public class AdditionalCardItem extends BaseListItem {

    /**
     * Set by AdditionalCardItem_ViewBinding from the inflated row and nulled by its unbind, so
     * bindView needs a bound row.
     */
    @BindView(R.id.additionalCardNumber)
    public TextView number;
    @BindView(R.id.additionalCardHolder)
    public TextView holder;

    private final MBankAdditionalCard card;

    public AdditionalCardItem(MBankAdditionalCard card) {
        this.card = card;
    }

    /** One item per card, in the cards' order. */
    public static List<ListItem> fromCards(List<MBankAdditionalCard> cards) {
        List<ListItem> items = new ArrayList<>();
        // A null list gives an empty item list rather than failing.
        if (cards != null) {
            for (MBankAdditionalCard card : cards) {
                items.add(new AdditionalCardItem(card));
            }
        }
        return items;
    }

    public MBankAdditionalCard getCard() {
        return card;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_additional_card;
    }

    @Override
    public void bindView(Context context, View view) {
        number.setText(CardNumberMasker.mask(card.getCardNumber()));
        holder.setText(card.getHolderName());
    }
}
