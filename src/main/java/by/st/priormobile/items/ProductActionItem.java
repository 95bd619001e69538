package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.ACTION;

import app.auth.BaseListItem;

/**
 * One action of a product screen's action grid: the action's icon over its title. The screen reacts to a
 * tap by the item's {@link #getAction()}.
 */
public class ProductActionItem extends BaseListItem {

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.title)
    public TextView title;

    private final ACTION action;

    public ProductActionItem(ACTION action) {
        this.action = action;
    }

    public ACTION getAction() {
        return action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_action;
    }

    @Override
    public void bind(Context context, View view) {
        icon.setImageResource(action.getDrawableRes());
        title.setText(action.getStringRes());
    }
}
