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

    /**
     * The adapter's bind: the row is filled, then {@link #onBind} runs for the work a row does on every
     * binding after its views are filled (checked states, input watchers).
     */
    @Override
    public void bindRow(Context context, View view) {
        attachView(context, view);
        bind(context, view);
        onBind(context, view);
    }

    /**
     * Called with the row's view before it is filled, so the row can keep the view or prepare its
     * state; by default it runs {@link #initialize}.
     */
    public void attachView(Context context, View view) {
        initialize(context, view);
    }

    /** Prepares the row's state before its view is filled. */
    public void initialize(Context context, View view) {
    }

    public void onBind(Context context, View view) {
        onBindView(context, view);
    }

    public void onBindView(Context context, View view) {
    }
}
