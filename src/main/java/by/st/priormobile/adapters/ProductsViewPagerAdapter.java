/*
 * Renders one product per ViewPager page. Stub products show an add-product panel, cards show a
 * colored card face with number, expiry, block and PIN markers, and other products show a type
 * icon. instantiateItem binds the page's views into the adapter's own fields and fills them at
 * once, so showError and bindConvertedAmount, which use those fields, reach the page being built
 * only when called from there. Taps on a page go to the ProductClickListener if one is set.
 */
package by.st.priormobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddProductAction;
import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.transfers.TransferMBankCard;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.modules.ModuleProducts;
import by.st.priormobile.network.beans.products.EquivalentBean;

import app.auth.BalanceChecker;
import app.auth.DateFormatUtils;
import app.auth.AmountFormatter;
import app.auth.ColorResolver;
import androidx.viewpager.widget.PagerAdapter;
import app.auth.DrawableResolver;
import app.auth.AttributeColorResolver;
import app.auth.SpanFormatter;
import app.auth.BaseActivity2;

import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductsViewPagerAdapter extends PagerAdapter {

    /**
     * Each field points at a view of the most recently created page.
     */
    @BindView(R.id.vp_card_logo) public ImageView cardLogo;
    @BindView(R.id.vp_name) public TextView name;
    @BindView(R.id.vp_amount) public TextView amount;
    @BindView(R.id.vp_card_num) public TextView cardNum;
    @BindView(R.id.vp_card_exp_date) public TextView cardExpDate;
    @BindView(R.id.vp_error) public TextView error;
    @BindView(R.id.blockedByPinIcon) public View blockedByPin;
    @BindView(R.id.isEpinIcon) public View epinIcon;
    @BindView(R.id.vp_card_layout) public View cardView;
    @BindView(R.id.vp_not_card_image) public ImageView notCardImageView;
    @BindView(R.id.vp_root) public View productCardView;
    @BindView(R.id.vp_blocked_status) public TextView tvBlocked;
    @BindView(R.id.vp_content) public View content;
    @BindView(R.id.addProductContent) public View addProductContent;
    @BindView(R.id.vp_amount_converted) public TextView tvAmountConverted;
    @BindView(R.id.vp_amount_container) public View amountContainer;

    public List<? extends MBProduct> products;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * May stay null, in which case page taps do nothing.
     */
    public ProductClickListener listener;
    /**
     * When false, both the PIN-blocked marker and the PIN marker stay hidden on cards.
     */
    public boolean pinEnabled;

    public ProductsViewPagerAdapter(Context context, List<? extends MBProduct> products) {
        this(context, products, true, true);
    }

    public ProductsViewPagerAdapter(Context context, List<? extends MBProduct> products, boolean pinEnabled, boolean pages) {
        super();
        // The list is kept by reference, not copied.
        this.products = products;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.pinEnabled = pinEnabled;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // products must be non-null; the count is its size.
        return products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = inflater.inflate(R.layout.view_product, container, false);
        // From here on, every bound field belongs to this page until the next page is inflated.
        ButterKnife.bind(this, root);

        final MBProduct product = products.get(position);
        // A null or empty name falls back to the SKU.
        name.setText(TextUtils.isEmpty(product.getName()) ? product.getSku() : product.getName());

        // The currency is found by looking up getImageUrl as an Iso name; its description is
        // printed after the formatted price.
        final Iso iso = Iso.getIsoByName(product.getImageUrl());
        amount
                .setText(
                        SpanFormatter.applyStyle(
                                context,
                                String.format(
                                        "%s %s",
                                        AmountFormatter.formatIsoAmount(product.getPrice(), iso),
                                        iso.getDescription()
                                ), R.style.PriorTextView_PrimaryText_Normal
                        )
                );

        // Runs after binding, so it writes into this page's converted-amount view and, for some
        // transfer cards, this page's amount view.
        bindConvertedAmount(product, tvAmountConverted);

        // Stub products show only the add-product panel and skip all card and contract styling.
        if (product instanceof ModuleProducts.StubProduct) {
            content.setVisibility(View.GONE);
            addProductContent.setVisibility(View.VISIBLE);

        } else if (product instanceof MBankCard) {
            content.setVisibility(View.VISIBLE);
            addProductContent.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            //Set background color to card
            MBankCard card = (MBankCard) product;
            cardNum.setText(context.getString(R.string.card_num, card.getBrand()));
            // Virtual cards always get the fixed color with white text; other cards are recolored
            // only when getColor is non-null.
            if (card.isVirtual()) {
                cardExpDate.setTextColor(ColorResolver.getColor(context, R.color.white));
                cardNum.setTextColor(ColorResolver.getColor(context, R.color.white));
                ((GradientDrawable) cardView.getBackground()).setColor(ColorResolver.getColor(context, R.color.virtual_card_color));
            } else if (card.getColor() != null) {
                // A malformed color string makes Color.parseColor throw IllegalArgumentException,
                // which is swallowed. The card keeps the layout's background, but any white text
                // set just above stays.
                try {
                    if (isBlackEditionCard(card)) {
                        cardExpDate.setTextColor(ColorResolver.getColor(context, R.color.white));
                        cardNum.setTextColor(ColorResolver.getColor(context, R.color.white));
                    }
                    ((GradientDrawable) cardView.getBackground()).setColor(Color.parseColor(product.getColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
            cardLogo.setImageDrawable(context.getResources().getDrawable(card.getCardIconRes(false)));
            // Status 1 gives a red expiry label and status 2 an orange one, each on a white
            // rounded backing. The content area gets the matching background only when the reissue
            // form id is non-empty; other values leave the label as styled above.
            if (card.getExpiringStatus() == 1) {
                cardExpDate.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorRed));
                cardExpDate.setBackground(DrawableResolver.getAttrDrawable(context, R.attr.drawableShapeWhiteRoundedRectangle));
                if (card.getReissueFormId() != null && !card.getReissueFormId().isEmpty()) {
                    content.setBackground(DrawableResolver.getAttrDrawable(context, R.attr.drawablePriorExpiryDateRed));
                }
            } else if (card.getExpiringStatus() == 2) {
                cardExpDate.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorOrange));
                cardExpDate.setBackground(DrawableResolver.getAttrDrawable(context, R.attr.drawableShapeWhiteRoundedRectangle));
                if (card.getReissueFormId() != null && !card.getReissueFormId().isEmpty()) {
                    content.setBackground(DrawableResolver.getAttrDrawable(context, R.attr.drawablePriorExpiryDateOrange));
                }
            }
            // A null expire date shows an empty label.
            cardExpDate.setText(card.getExpireDate() != null ? DateFormatUtils.format(card.getExpireDate(), PriorDateFormat.CARD_EXPIRE.getFormat()) : "");
            // Inactive cards show their state message in the blocked label.
            tvBlocked.setVisibility(card.isActive() ? View.GONE : View.VISIBLE);
            tvBlocked.setText(card.getStateMessage(context));
            // A response class of "error" replaces the amount block with the client message
            // through showError.
            if (card.getRespClass() != null && card.getRespClass().equals("error")) {
                showError(card.getMessageForClient());
            }
        } else {
            content.setVisibility(View.VISIBLE);
            addProductContent.setVisibility(View.GONE);
            notCardImageView.setVisibility(View.VISIBLE);
            // Types -10, 7 and 4 show the ic_deposite image and 3 shows ic_credit; any other type
            // leaves the image as inflated, though it is still made visible.
            switch (product.getType()) {
                case -10:
                case 7:
                    notCardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_deposite));
                    break;
                case 3:
                    notCardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_credit));
                    break;
                case 4:
                    notCardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_deposite));
                    break;
            }
            // Every product that is neither a stub nor a card must be an MBankContract, or this
            // cast throws.
            MBankContract contract = (MBankContract) product;
            // For contracts, an IBAN code equal to "error" flags the failure, and the payment code
            // supplies the message shown.
            if (contract.getIbanCode() != null && contract.getIbanCode().equals("error")) {
                showError(contract.getPaymentCode());
            }
        }

        // Set on every page, although the panel is visible only for stub products; the click
        // throws unless the context is a BaseActivity2.
        addProductContent.setOnClickListener(
                v -> new AddProductAction((BaseActivity2) context, AnalyticsUISources.MY_PRODUCTS_SHORT_DAM_ADD_PROD).execute()
        );

        productCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page exists still gets
                // taps.
                if (listener != null) {
                    listener.onProductClick(product);
                }
            }
        });

        if (product instanceof MBankCard) {
            MBankCard card = (MBankCard) product;
            // The PIN-blocked marker needs all three: a blocked PIN, status code 1 and pinEnabled.
            blockedByPin.setVisibility((card.isPinBlocked() && card.getStatusCode() == 1 && pinEnabled) ? View.VISIBLE : View.GONE);
            // The PIN marker shows only for an active, non-virtual card with epin 2,
            // isVisaPlatinum false and pinEnabled on.
            epinIcon.setVisibility((!card.isActive() || card.getEpin() != 2 || card.isVirtual() || card.isVisaPlatinum() || !pinEnabled) ? View.GONE : View.VISIBLE);
        }

        container.addView(root);

        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof View && view == object;
    }

    /**
     * True when the payment system type equals one of two exact strings and the color starts with
     * "#000"; for example "#000000" matches and "#0A0A0A" does not. Both getters must return
     * non-null.
     */
    public final boolean isBlackEditionCard(MBankCard card) {
        return (card.getCardPaymentSystemType().equals("VISA INFINITE")
                ||
                card.getCardPaymentSystemType().equals("MASTERCARD WORLD BLACK EDITION"))
                &&
                card.getColor().startsWith("#000");
    }

    /**
     * Shows the equivalents text only when there is more than one equivalent. Zero or one makes
     * the view INVISIBLE, keeping its space, and for a TransferMBankCard that is not a client
     * object the main amount is hidden as well.
     */
    public final void bindConvertedAmount(final MBProduct product, final TextView textView) {
        final List<EquivalentBean> equivalentList = product.getEquivalents();

        if (equivalentList != null && equivalentList.size() > 1) {
            textView.setText(BalanceChecker.buildEquivalentsText(context, product, R.style.PriorTextView_PrimaryText_PreSmall));

        } else {
            textView.setVisibility(View.INVISIBLE);

            if (product instanceof TransferMBankCard && !((TransferMBankCard) product).isClientObject()) {
                amount.setVisibility(View.INVISIBLE);
            }

        }
    }


    public interface ProductClickListener {
        void onProductClick(MBProduct product);
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Works on the bound fields, so it changes the most recently created page; in this class it is
     * called only inside instantiateItem, right after binding.
     */
    public final void showError(String errorText) {
        amountContainer.setVisibility(View.GONE);
        error.setText(errorText);
        error.setVisibility(View.VISIBLE);
    }

    /**
     * getItemPosition is not overridden, so pages already created keep their content; the new list
     * is seen only in the count and in pages created later.
     */
    public void setProducts(List<? extends MBProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }
}
