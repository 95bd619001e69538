/*
 * Inflates its layout into itself once in the constructor and keeps the three text views.
 * setAdditionalCard then fills them from a card and can be called again to show another card.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.st.priormobile.R;

import app.auth.CardNumberMasker;

import selmenix.MBankAdditionalCard;

/**
 * Card-style view of an additional card: its masked number, its holder and its currency.
 */
public class AdditionalCardView extends LinearLayout {

    private final TextView number;
    private final TextView holder;
    private final TextView currency;

    public AdditionalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_additional_card, this, true);
        number = findViewById(R.id.additionalCardNumber);
        holder = findViewById(R.id.additionalCardHolder);
        currency = findViewById(R.id.additionalCardCurrency);
    }

    public void setAdditionalCard(MBankAdditionalCard card) {
        // Only the number goes through the masker; the holder name and the currency are set as the
        // card returns them.
        number.setText(CardNumberMasker.mask(card.getCardNumber()));
        holder.setText(card.getHolderName());
        currency.setText(card.getCurrency());
    }
}
