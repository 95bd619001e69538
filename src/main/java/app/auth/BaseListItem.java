package app.auth;

import android.content.Context;
import android.view.View;

/**
 * Base of list rows. A row names its layout through one of the layout getters and fills the view in one of
 * the bind hooks; each hook passes on to the next when a row does not override it.
 */
public abstract class BaseListItem implements ListItem {

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void bind(Context context, View view) {
        bindView(context, view);
    }

    public void bindView(Context context, View view) {
        fillView(context, view);
    }

    public void fillView(Context context, View view) {
    }
}
