/*
 * Renders one bank product, a card or a contract, as a card-shaped widget and keeps it current.
 * The constructor inflates view_card and binds the widget fields. setProduct then fills the name,
 * amount, number, date, colour and up to three foreign-currency equivalents, picking card or
 * contract rules by the product's runtime type. The settings button and both event handlers read
 * the product last shown. While the view is attached it is registered with the app's dependencies,
 * and its @Subscribe handlers reload the product from storage by its subtitle and pass it back
 * through setProduct.
 */
package by.st.priormobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.dialogs.products.ProductSettingDialog;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.network.beans.products.EquivalentBean;

import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.DateFormatUtils;
import app.auth.DrawableResolver;
import app.auth.SpanFormatter;
import app.auth.ProductRules;
import org.greenrobot.eventbus.Subscribe;
import app.auth.CardNumberFormatter;
import app.auth.CardsCacheUpdatedEvent;
import app.auth.ProductInfoUpdatedEvent;
import app.auth.CardStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in inflateLayout; until then each of these fields is null.
     */
    @BindView(R.id.vc_root) public View root;
    @BindView(R.id.vc_type) public ImageView ivType;
    @BindView(R.id.vc_setting) public ImageView ibSetting;
    @BindView(R.id.vc_name) public TextView tvName;
    @BindView(R.id.vc_amount) public TextView tvAmount;
    @BindView(R.id.vc_number) public TextView tvNumber;
    @BindView(R.id.vc_date_label) public TextView tvDateLabel;
    @BindView(R.id.vc_date) public TextView tvDate;
    @BindView(R.id.vc_another_currencies_1) public TextView tvAnotherCurr1;
    @BindView(R.id.vc_another_currencies_2) public TextView tvAnotherCurr2;
    @BindView(R.id.vc_another_currencies_3) public TextView tvAnotherCurr3;
    @BindView(R.id.vc_sum_eq_container) public View ipcSumEqContainer;
    @BindView(R.id.vc_error) public TextView error;

    /**
     * The last non-null product given to setProduct, or null before the first such call; the
     * settings dialog and the event handlers read it.
     */
    public MBProduct product;

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Tints the layer with id lssc_background inside root's LayerDrawable background. Only
     * IllegalArgumentException is swallowed. A background that is not a LayerDrawable, or whose
     * layer is not a GradientDrawable, still throws ClassCastException. A missing or malformed
     * colour string keeps the default tint.
     */
    private void setViewColor(String colorString) {
        final int color;
        try {
            color = Color.parseColor(colorString);
        } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException ignored) {
            return;
        }
        try {
            GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) root
                    .getBackground()).findDrawableByLayerId(R.id.lssc_background);
            drawable.setColor(color);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Builds a new list of the entries whose currency name maps to an Iso other than RUB, in
     * source order; the source list is not changed.
     */
    public final List<EquivalentBean> filterNonBaseCurrency(List<EquivalentBean> source) {
        List<EquivalentBean> list = new ArrayList<>();
        for(EquivalentBean bean : source) {
            if(!Iso.getIsoByName(bean.getCurrency()).equals(Iso.RUB)) {
                list.add(bean);
            }
        }
        return list;
    }

    public final void inflateLayout(Context context) {
        // attachToRoot is true, so view_card's views become children of this layout, and the
        // returned view is this layout itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_card, this, true);
        ButterKnife.bind(this, layout);
    }

    public ImageView getIbSetting() {
        return ibSetting;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the @Subscribe handlers run only
        // while the view is attached.
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @OnClick(R.id.vc_setting)
    public void onClickedSetting() {
        // Opens the settings dialog for the current product field, which is null if setProduct has
        // not yet run with a product.
        new ProductSettingDialog(getContext(), product).show2();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    public void setProduct(MBProduct product) {
        // A null product is ignored: the previous content and the product field stay as they were.
        if (product == null) {
            return;
        }
        this.product = product;
        tvName.setText(product.getName());
        // The amount line reads as the formatted price, a space, then the currency code, all in
        // the BigLarge light style.
        tvAmount.setText(SpanFormatter
                .applyStyle(getContext(), String.format("%s %s", AmountFormatter.format(product.getPrice(),
                        product.getCurrency()), product.getCurrency()),
                                                              R.style.PriorTextView_Light_BigLarge));
        // Cards take this branch; every other product takes the else branch, which casts it to
        // MBankContract.
        if (product instanceof MBankCard) {
            MBankCard card = (MBankCard) product;
            // The background is swapped before setViewColor runs, so the tint lands on the
            // lssc_background layer of the Visa Platinum drawable.
            if(card.isVisaPlatinum()) {
                root.setBackgroundResource(R.drawable.funding_card_background);
            }
            setViewColor(product.getColor());

            String cardNumber;
            // Visa Platinum shows the full masked number with each '*' turned into 'X' before
            // formatting; other cards show three groups of X followed by the brand.
            if(card.isVisaPlatinum()) {
                cardNumber = CardNumberFormatter.INSTANCE
                        .format(card.getRawCardNumber().replaceAll("\\*", "X"));
            } else {
                cardNumber = "XXXX XXXX XXXX " + card.getBrand();
            }
            tvNumber.setText(cardNumber);
            ivType.setImageResource(card.getCardIconRes(true));
            ivType.setVisibility(VISIBLE);
            // Status 1 draws the date in red and status 2 in orange, both on a white rounded
            // shape; any other status leaves the date's colour and background untouched.
            if (card.getExpiringStatus() == 1) {
                tvDate.setTextColor(AttributeColorResolver.resolveColor(getContext(), R.attr.colorPriorRed));
                tvDate.setBackground(DrawableResolver.resolveDrawable(getContext(), R.attr.drawableShapeWhiteRoundedRectangle));
            } else if (card.getExpiringStatus() == 2) {
                tvDate.setTextColor(AttributeColorResolver.resolveColor(getContext(), R.attr.colorPriorOrange));
                tvDate.setBackground(DrawableResolver.resolveDrawable(getContext(), R.attr.drawableShapeWhiteRoundedRectangle));
            }
            // Without an expiry date, the label and the date keep their earlier text.
            if (card.getExpireDate() != null) {
                tvDateLabel.setText(R.string.product_card_expire);
                tvDate.setText(getContext().getString(R.string.product_card_expire_value,
                        DateFormatUtils.format(card.getExpireDate(), PriorDateFormat.CARD_EXPIRE.getFormat())));
            }
            // An error response hides the equivalents area with INVISIBLE, so it still takes its
            // space, and shows the client message in its place; in any other case the error text
            // is hidden with GONE.
            if (card.getRespClass() != null && card.getRespClass().equals("error")) {
                ipcSumEqContainer.setVisibility(View.INVISIBLE);
                error.setText(card.getMessageForClient());
                error.setVisibility(View.VISIBLE);
            } else {
                ipcSumEqContainer.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
            }
        } else {
            // Contract
            MBankContract contract = (MBankContract) product;
            // Contracts show their open date under the contract label, formatted with the
            // PRODUCT_EXPIRE pattern.
            if (contract.getOpenDate() != null) {
                tvDateLabel.setText(R.string.product_contract_expire);
                tvDate.setText(getContext().getString(R.string.product_contract_expire_value,
                        DateFormatUtils.format(contract.getOpenDate(), PriorDateFormat.PRODUCT_EXPIRE.getFormat())));
            }
            int type = contract.getType();
            // Only these four contract types are tinted; other types keep the layout's default
            // background colour.
            if (type == -10 || type == 7
                    || type == 3 || type == 4) {
                setViewColor(contract.getColor());
            }
            tvNumber.setText(contract.getBrand());
        }

        List<EquivalentBean> filteredEquivalents = filterNonBaseCurrency(product.getEquivalents());
        List<TextView> anotherCurrencies = Arrays.asList(tvAnotherCurr1, tvAnotherCurr2, tvAnotherCurr3);
        // Equivalents are shown only when at least two non-RUB entries remain. There are three
        // slots, so entries beyond the third are not shown.
        if (filteredEquivalents != null && filteredEquivalents.size() > 1) {
            // Example: four non-RUB entries fill min(4, 3) = 3 slots, while two entries fill the
            // first two slots and leave the third with its earlier text.
            for (int i = 0; i < Math.min(filteredEquivalents.size(), anotherCurrencies.size()); i++) {
                String text = String.format("%s %s", AmountFormatter.format(filteredEquivalents
                        .get(i).getAmount(), filteredEquivalents.get(i).getCurrency()), filteredEquivalents
                        .get(i).getCurrency());
                anotherCurrencies.get(i).setText(text);
            }
        }
    }

    @Subscribe
    public void updateCardFromCash(CardsCacheUpdatedEvent event) {
        // Only a card is reloaded, looked up in CardStorage by its subtitle; if the lookup gives
        // null, setProduct leaves the view as it is.
        if(product instanceof MBankCard) {
            setProduct(CardStorage.getCard(getContext(), product.getSubtitle()));
        }
    }

    @Subscribe
    public void updateProductInfo(ProductInfoUpdatedEvent event) {
        // The event's product type picks the store: 1 reloads a card and any other value reloads a
        // contract, both found by this view's own product subtitle.
        if(event.getProductType() == 1) {
            setProduct(CardStorage.getCard(getContext(), product.getSubtitle()));
        } else {
            setProduct(ProductRules.getContract(getContext(), product.getSubtitle()));
        }
    }

}
