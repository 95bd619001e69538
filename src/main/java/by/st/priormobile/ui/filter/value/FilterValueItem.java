package by.st.priormobile.ui.filter.value;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;

import app.auth.BaseListItem;

/**
 * A filter row that shows the chosen value under its title; a tap opens the list of values.
 */
public class FilterValueItem extends BaseListItem {

    public final Context context;
    public final String title;
    public final String dialogHint;
    public final List<String> values;
    public String selectedValue;

    public FilterValueItem(Context context, String title, String dialogHint, List<String> values, String selectedValue) {
        this.context = context;
        this.title = title;
        this.dialogHint = dialogHint;
        this.values = values;
        // A value the list no longer offers falls back to the first one ("all").
        this.selectedValue = values.contains(selectedValue) || values.isEmpty() ? selectedValue : values.get(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void bindView(Context context, View view) {
        ((TextView) view.findViewById(R.id.ihcfrf_title)).setText(title);
        final TextView valueView = view.findViewById(R.id.ihcfrf_card_name);
        valueView.setText(selectedValue);
        view.setOnClickListener(v -> new SelectItemDialog(this.context, dialogHint, values, index -> {
            selectedValue = values.get(index);
            valueView.setText(selectedValue);
        }, values.indexOf(selectedValue)).show());
    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
