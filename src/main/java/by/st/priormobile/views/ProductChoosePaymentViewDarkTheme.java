/*
 * Works like the same card chooser but inflates a dark-theme layout through the three-argument
 * constructor, which also skips setup in the layout editor.
 */
package by.st.priormobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import by.st.priormobile.R;

@SuppressLint("ViewConstructor")
public class ProductChoosePaymentViewDarkTheme extends ProductChoosePaymentView {

    public ProductChoosePaymentViewDarkTheme(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_card_payment_dark_theme);
    }
}
