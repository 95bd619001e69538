/*
 * Renders a deposit or credit contract as a product row. fromContracts wraps each contract and
 * gives every item the same product type code. bind takes the icon from that code, shows the open
 * date through the expiry string, a styled sum and two equivalents. For contracts flagged "error",
 * it shows a message in place of the equivalents.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.AmountFormatter;
import app.auth.BaseProductItem;
import app.auth.DateFormatUtils;
import app.auth.ListItem;
import app.auth.SpanFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selmenix.MBankContract;

public class ProductContractItem extends BaseProductItem {
    @BindView(R.id.ipc_name)
    public TextView tvName;
    @BindView(R.id.ipc_info)
    public TextView tvInfo;
    @BindView(R.id.ipc_product_logo)
    public ImageView imageProduct;
    @BindView(R.id.ipc_sum)
    public TextView tvSum;
    @BindView(R.id.ipc_eq_first)
    public TextView tvEqFirst;
    @BindView(R.id.ipc_eq_second)
    public TextView tvEqSecond;
    @BindView(R.id.ipc_error)
    public TextView error;

    /**
     * Any value other than the two codes handled in bind leaves the product image unchanged.
     */
    public final int productType;

    /**
     * Every item built here gets proSource as its productType.
     */
    public static List<ListItem> fromContracts(List<MBankContract> contracts, int proSource) {
        List<ListItem> items = new ArrayList<>();
        for (MBankContract contract : contracts) {
            items.add(new ProductContractItem(contract, proSource));
        }
        return items;
    }

    public ProductContractItem(MBankContract contract, int productType) {
        this.product = contract;
        this.productType = productType;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_contract;
    }

    @Override
    public void bind(Context context, View view) {
        MBankContract contract = (MBankContract) product;
        // Reads alias and SKU through the inherited product field; a null or empty alias falls
        // back to the SKU.
        tvName.setText(TextUtils.isEmpty(product.getAlias()) ? product.getSku() : product.getAlias());
        // 0 - deposit, 1 - credit
        switch (productType) {
            case 0:
                imageProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_deposite));
                break;
            case 1:
                imageProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_credit));
                break;
        }
        // The open date fills the products_deposit_expires string; when it is absent, the info
        // line is hidden.
        if (contract.getOpenDate() != null) {
            tvInfo.setText(context.getString(R.string.products_deposit_expires,
                    DateFormatUtils.format(contract.getOpenDate(), PriorDateFormat.PRODUCT_EXPIRE.getFormat())));
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        // The formatted amount and the getImageUrl() text are joined by a space and styled
        // together as one span.
        tvSum.setText(SpanFormatter.applyStyle(context, AmountFormatter.format(product.getPrice(), product.getImageUrl()) + " " + product.getImageUrl(),
                R.style.PriorTextView_PrimaryText_PreSmall));
        bindEquivalents(Arrays.asList(tvEqFirst, tvEqSecond));

        // An ibanCode of exactly "error" hides both equivalents and shows getPaymentCode() as the
        // error text.
        if (contract.getIbanCode() != null && contract.getIbanCode().equals("error")) {
            tvEqFirst.setVisibility(View.GONE);
            tvEqSecond.setVisibility(View.GONE);
            error.setText(contract.getPaymentCode());
            error.setVisibility(View.VISIBLE);
        }
    }
}
