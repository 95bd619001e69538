/*
 * Row for entering a minimum and maximum amount filter. onBindView fills each field from the
 * constructor values and attaches an amount watcher and clear icons to both fields. The getters
 * later read the typed text back as numbers, falling back to 0 and 10000000 when a field is empty.
 * fillView is empty, so all setup happens in onBindView.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

import app.auth.AmountTextWatcher;
import app.auth.AmountFormatter;
import app.auth.BaseListItem;

import java.util.List;

public class AmountFilterChooseItem extends BaseListItem {
    public Double minAmount, maxAmount;

    @BindView(R.id.iafc_from) public MBEditText etMinAmount;
    @BindView(R.id.iafc_to) public MBEditText etMaxAmount;
    @BindViews({R.id.iafc_from, R.id.iafc_to}) public List<MBEditText> editTexts;

    public AmountFilterChooseItem(Double minAmount, Double maxAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_amount_filter_choose;
    }

    @Override
    public void fillView(Context context, View itemView) {

    }

    @Override
    public void onBindView(Context context, View itemView) {
        super.onBindView(context, itemView);

        // Both values must be non-null because the comparisons unbox them. A max of 0, or of
        // 10000000 and above, leaves its field empty; for example, 1500.0 sends "1500.0" to
        // formatAmount, while 10000000.0 sends nothing.
        if (maxAmount > 0 && maxAmount < 10000000) {
            etMaxAmount.setTextContent(AmountFormatter.formatAmount(String.valueOf(maxAmount).replace(",",".")));
        }

        if (minAmount > 0) {
            etMinAmount.setTextContent(AmountFormatter.formatAmount(String.valueOf(minAmount).replace(",",".")));
        }

        // Both watchers get 0 and 10000000, the same ceiling that getMaxAmount returns for an
        // empty field.
        etMinAmount.addTextWatcher(new AmountTextWatcher(etMinAmount.getEditTextContent(), null, 0, 10000000, "Сумма должна быть от 0 до 9 999 999,99"));
        etMaxAmount.addTextWatcher(new AmountTextWatcher(etMaxAmount.getEditTextContent(), null, 0, 10000000, "Сумма должна быть от 0 до 9 999 999,99"));
        etMaxAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        MBEditText.bindClearIcons(editTexts);
    }

    @OnClick(R.id.iafc_root_layout)
    public void onContainerClicked() {
    }

    public Double getMinAmount() {
        return etMinAmount.getTextContent().toString().isEmpty() ? 0D : AmountFormatter.parseAmount(etMinAmount.getTextContent().toString().trim());
    }

    public Double getMaxAmount() {
        // Emptiness is tested on the untrimmed text, so only a truly empty field yields the
        // 10000000 default.
        return etMaxAmount.getTextContent().toString().isEmpty() ? 10000000D : AmountFormatter.parseAmount(etMaxAmount.getTextContent().toString().trim());
    }
}
