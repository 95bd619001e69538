package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * A module of the home screen: one row of the modules list with its own layout, title and data. The
 * list fragment drives its lifecycle; the adapter binds it to a row view, and a module sets that view
 * up once (onViewCreated) and fills it on every bind (onBindView). Each hook passes on to the next one
 * when a module does not override it.
 */
public abstract class BaseModule implements ListItem, ModuleLifecycle {

    public final Context context;
    /** Same as {@link #context}. */
    public final Context moduleContext;
    /** Same as {@link #context}: the activity that shows the module. */
    public final Context activity;
    public final int layoutId;
    public final String title;

    /** Set by a module once it has registered for its data, so later binds do not register again. */
    public boolean initialized = false;
    /** Same use as {@link #initialized}, for modules that register for events on their first bind. */
    public boolean registered = false;
    /** Same use as {@link #registered}. */
    public boolean injected = false;
    /** Same use as {@link #registered}. */
    public boolean subscribed = false;
    public boolean first = false;
    public boolean resumed = false;

    /** The row view the module is bound to, or null before the first bind. */
    public View view;

    /** State kept by onSaveState while the row is off screen or the list is paused. */
    public Bundle savedState;

    public BaseModule(Context context, int layoutId, String title) {
        this.context = context;
        this.moduleContext = context;
        this.activity = context;
        this.layoutId = layoutId;
        this.title = title;
    }

    /** @return the ordinal of the module's ModuleType */
    public abstract int getModuleType();

    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * A row view seen for the first time is set up first; then the module fills it.
     */
    @Override
    public void bindRow(Context context, View view) {
        if (this.view != view) {
            this.view = view;
            onViewCreated(context, view);
        }
        bind(context, view);
    }

    @Override
    public void bind(Context context, View view) {
        onBindView(context, view);
    }

    public void onViewCreated(Context context, View view) {
        setupViews(context, view);
    }

    public void setupViews(Context context, View view) {
    }

    public void onBindView(Context context, View view) {
        onBind(context, view);
    }

    public void onBind(Context context, View view) {
    }

    @Override
    public void refresh() {
        onUpdate();
    }

    public void onUpdate() {
    }

    @Override
    public void onPause() {
        resumed = false;
        onSaveState();
    }

    public void onSaveState() {
        saveState();
    }

    public void saveState() {
    }

    @Override
    public void onResume() {
        resumed = true;
        if (view != null) {
            onShown(context, view);
        }
    }

    public void onShown(Context context, View view) {
        onVisibilityChanged(true);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /** The module's row view was attached to the list's window: shown, if the list is resumed. */
    public void onViewAttached() {
        if (resumed) onShown(context, view);
    }

    /** The module's row view was detached from the list's window. */
    public void onViewDetached() {
    }

    @Override
    public void onStop() {
        onVisibilityChanged(false);
    }

    @Override
    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    public void setSavedState(Bundle state) {
        savedState = state;
    }

    /** Same as {@link #setSavedState}. */
    public void putState(Bundle state) {
        setSavedState(state);
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public void showProgress(boolean visible) {
        setLoading(visible);
    }

    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    public void showLoading(boolean loading) {
    }

    /** Shows that the module's data is loading. */
    public void showLoading() {
        showLoading(true);
    }

    /** Shows a failed load of the module's data on its screen. */
    public void showError(MBNetworkException error) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showError(error);
        }
    }
}
