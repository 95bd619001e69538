package app.auth;

import android.content.Context;

import by.st.priormobile.R;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;

/**
 * The prompt of the product visibility screen when the user leaves it with unsaved changes: save them, or
 * leave without saving.
 */
public class VisibilityPresenter extends ConfirmDialog {

    private final Callback callback;

    public VisibilityPresenter(Context context, Callback callback) {
        super(context, context.getString(R.string.products_visibility_save_prompt), callback,
                context.getString(R.string.products_visibility_save), callback.discard,
                context.getString(R.string.products_visibility_discard), null);
        this.callback = callback;
    }

    /** Shows the prompt while the screen has unsaved changes, and closes it once it has none. */
    public void refresh() {
        dismiss();
        if (callback.fragment.hasChanges()) {
            show();
        }
    }

    /** Closes the prompt. */
    public void stop() {
        dismiss();
    }

    /**
     * Saving saves the screen's settings; discarding leaves the screen without saving.
     */
    public static class Callback implements ConfirmCallback {

        final ProductVisibilityFragment fragment;
        final ConfirmCallback discard;

        public Callback(ProductVisibilityFragment fragment) {
            this.fragment = fragment;
            this.discard = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (fragment.getFragmentManager() != null) {
                        fragment.getFragmentManager().popBackStack();
                    }
                }
            };
        }

        @Override
        public void onConfirm() {
            fragment.saveChanges();
        }
    }
}
