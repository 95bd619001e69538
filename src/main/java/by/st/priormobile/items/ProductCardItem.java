/*
 * Renders one bank card as a row in the product list. fromCards wraps each MBankCard in an item
 * that keeps the card in the inherited product field. The @BindView fields are filled by
 * ProductCardItem_ViewBinding, and bind reads them, so that binding must exist before bind runs.
 * bind sets the color, logo, texts, equivalents and status icons in a fixed order, and the error
 * branch near the end overrides visibility chosen earlier.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.BaseProductItem;
import app.auth.ColorResolver;
import app.auth.DateFormatUtils;
import app.auth.DrawableResolver;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selmenix.MBankCard;

public class ProductCardItem extends BaseProductItem {
    @BindView(R.id.ipc_content)
    public View content;
    @BindView(R.id.ipc_name)
    public TextView tvName;
    @BindView(R.id.ipc_number_and_expire)
    public TextView tvNumberAndExpire;
    @BindView(R.id.ipc_sum)
    public TextView tvSum;
    @BindView(R.id.ipc_eq_first)
    public TextView tvEqFirst;
    @BindView(R.id.ipc_eq_second)
    public TextView tvEqSecond;
    @BindView(R.id.ipc_eq_third)
    public TextView tvEqThird;
    @BindView(R.id.ipc_card_logo)
    public ImageView cardLogo;
    @BindView(R.id.ipc_card_layout)
    public View cardLayout;
    @BindView(R.id.ipc_blocked_status)
    public TextView blockedStatus;
    @BindView(R.id.ipc_sum_eq_container)
    public View ipcSumEqContainer;
    @BindView(R.id.ipc_error)
    public TextView error;
    @BindView(R.id.blockedByPinIcon)
    public View blockedByPinIcon;
    @BindView(R.id.isEpinIcon)
    public View epinIcon;

    /**
     * Keeps input order with one item per card; an empty list gives an empty list.
     */
    public static List<ListItem> fromCards(List<MBankCard> cards) {
        List<ListItem> items = new ArrayList<>();
        for (MBankCard card : cards) {
            items.add(new ProductCardItem(card));
        }
        return items;
    }

    /**
     * bind casts product back to MBankCard, so only a card may be stored here.
     */
    public ProductCardItem(MBankCard card) {
        this.product = card;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_card;
    }

    @Override
    public void bind(Context context, View view) {
        MBankCard card = (MBankCard) product;
        // Virtual cards use the fixed virtual_card_color resource; other cards parse their own
        // color string with Color.parseColor, which throws on a string it cannot parse.
        // isVirtual() is unboxed, so a null value there throws.
        int color = card.isVirtual().booleanValue() ? ColorResolver.getColor(context, R.color.virtual_card_color) : Color.parseColor(card.getColor());
        // The cast fails unless the layout gives cardLayout a GradientDrawable background;
        // setColor then tints that drawable.
        GradientDrawable layoutBackground = (GradientDrawable) cardLayout.getBackground();
        layoutBackground.setColor(color);
        cardLogo.setImageDrawable(context.getResources().getDrawable(card.getCardIconRes(false)));
        // A non-empty alias wins; a null or empty alias falls back to getSku().
        tvName.setText(TextUtils.isEmpty(card.getAlias()) ? card.getSku() : card.getAlias());
        String expireDate = DateFormatUtils.format(card.getExpireDate(), PriorDateFormat.CARD_EXPIRE.getFormat());
        // The format string receives the brand first and the formatted expiry date second.
        String numberAndExpire = String.format(context.getString(R.string.products_card_number_and_expires), card.getBrand(), expireDate);
        tvNumberAndExpire.setText(numberAndExpire);
        // Expiring status 1 turns the number line red and status 2 turns it orange; any other
        // value leaves its color as it was. The content background changes only when the reissue
        // form id is non-null and non-empty.
        if (card.getExpiringStatus() == 1) {
            tvNumberAndExpire.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorRed));
            if (card.getReissueFormId() != null && !card.getReissueFormId().isEmpty()) {
                content.setBackground(DrawableResolver.resolveDrawable(context, R.attr.drawablePriorExpiryDateRed));
            }
        } else if (card.getExpiringStatus() == 2) {
            tvNumberAndExpire.setTextColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorOrange));
            if (card.getReissueFormId() != null && !card.getReissueFormId().isEmpty()) {
                content.setBackground(DrawableResolver.resolveDrawable(context, R.attr.drawablePriorExpiryDateOrange));
            }
        }
        // getImageUrl() is used twice: as the second argument to AmountFormatter and as the text
        // after the amount, joined by one space.
        tvSum.setText(String.format("%s %s", AmountFormatter.format(card.getPrice(), card.getImageUrl()), card.getImageUrl()));
        // The three equivalent views go to the inherited bindEquivalents in this order.
        bindEquivalents(Arrays.asList(tvEqFirst, tvEqSecond, tvEqThird));
        // Inactive cards show the state message; for active cards the view is hidden, but its text
        // is still set.
        blockedStatus.setVisibility(card.isActive() ? View.GONE : View.VISIBLE);
        blockedStatus.setText(card.getStateMessage(context));

        // A respClass of exactly "error" hides the sum and equivalents and shows
        // getMessageForClient() in the error view. The number line stays visible only for Visa
        // Platinum cards. This runs after the settings above and overrides them.
        if (card.getRespClass() != null && card.getRespClass().equals("error")) {
            ipcSumEqContainer.setVisibility(View.GONE);
            tvNumberAndExpire.setVisibility(card.isVisaPlatinum() ? View.VISIBLE : View.GONE);
            error.setText(card.getMessageForClient());
            error.setVisibility(View.VISIBLE);
        }

        // The PIN icon needs both isPinBlocked() and a status code of 1.
        blockedByPinIcon.setVisibility(card.isPinBlocked() && card.getStatusCode() == 1 ? View.VISIBLE : View.GONE);
        // The e-PIN icon shows only for an active card that is neither virtual nor Visa Platinum
        // and whose getEpin() is 2.
        epinIcon.setVisibility(card.isActive() && card.getEpin() == 2 && !card.isVirtual().booleanValue() && !card.isVisaPlatinum()
                ? View.VISIBLE : View.GONE);
    }
}
