/*
 * View binding for MainAuthZoneActivity's toolbar image, options menu layout and toolbar. The
 * superclass constructor first binds the base menu views. unbind clears this class's fields and
 * then delegates to the base unbind.
 */
package by.st.priormobile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import by.st.priormobile.R;

public class MainAuthZoneActivity_ViewBinding extends BaseMenuPriorActivity_ViewBinding {
    public MainAuthZoneActivity target;

    public MainAuthZoneActivity_ViewBinding(MainAuthZoneActivity target, View source) {
        // The base binding runs first, so the inherited menu views are bound before this class's
        // own views.
        super(target, source);

        this.target = target;

        target.toolbarTitleImage = Utils.findRequiredViewAsType(source, R.id.amaz_toolbar_image, "field 'toolbarTitleImage'", ImageView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.amaz_options_menu, "field 'menuLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.amaz_toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MainAuthZoneActivity target = this.target;
        // A second unbind throws here, before the base unbind can run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleImage = null;
        target.menuLayout = null;
        target.toolbar = null;

        // The base unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
