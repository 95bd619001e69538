/*
 * Row showing a setting's text with a click action; bindView remembers the row view so getItemType
 * can read the type tag stored on it.
 */
package by.st.priormobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;
import app.auth.CurrencyCashAdapter;

public class SettingsEditItem extends BaseListItem {
    @BindView(R.id.edit_text)
    public TextView editText;

    public final View.OnClickListener clickListener;
    public View itemView;
    public String title;


    public SettingsEditItem(final String title, final View.OnClickListener clickListener) {
        this.title          = title;
        this.clickListener  = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings_edit;
    }

    @Override
    public void bindView(Context context, View view) {
        view.setOnClickListener(clickListener);
        this.itemView = view;
        editText.setText(title);
    }

    /**
     * Works only after bindView has stored itemView, and only if the view's ITEM_TYPE_TAG tag
     * holds a CurrencyCashAdapter.ItemTypeProvider; otherwise the call fails.
     */
    public int getItemType() {
        return ((CurrencyCashAdapter.ItemTypeProvider)itemView.getTag(CurrencyCashAdapter.ITEM_TYPE_TAG)).getItemType();
    }

    // public interface

    public void setTitle(String title) {
        // Only the field changes, so the text on screen updates on the next bindView.
        this.title = title;
    }
}
