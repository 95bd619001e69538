/*
 * A help list row whose text and icon come from a HelpAction. The action is kept final and can be
 * read back through getAction.
 */
package by.st.priormobile.items.help;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.help.HelpAction;

import app.auth.BaseListItem;

public class HelpItem extends BaseListItem {

    @BindView(R.id.ih_icon)
    public ImageView icon;
    @BindView(R.id.ih_text)
    public TextView text;

    public final HelpAction action;

    public HelpItem(HelpAction action) {
        this.action = action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_help;
    }

    @Override
    public void bindView(Context context, View view) {
        text.setText(action.getStringRes());
        // A drawable id of zero means no icon is set, so the image view keeps whatever image it
        // already had.
        if (action.getDrawableRes() != 0) {
            icon.setImageResource(action.getDrawableRes());
        }
    }

    public HelpAction getAction() {
        return action;
    }
}
