/*
 * Looks up four required child views under the given root and stores them in the
 * ModuleProductsFull fields for the segmented control, product list, progress wheel and add
 * button. Each lookup fails at once if the view is missing or has the wrong type, and the quoted
 * field name is used in that error. unbind clears the same fields and can run only once.
 */
package by.st.priormobile.modules;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.SegmentedControlView;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ModuleProductsFull_ViewBinding implements Unbinder {
    public ModuleProductsFull module;

    public ModuleProductsFull_ViewBinding(ModuleProductsFull module, View root) {
        this.module = module;

        module.controlView = Utils.findRequiredViewAsType(root, R.id.impf_segmented_control, "field 'controlView'", SegmentedControlView.class);
        module.productsView = Utils.findRequiredViewAsType(root, R.id.impf_products_layout, "field 'productsView'", LinearLayout.class);
        module.progress = Utils.findRequiredViewAsType(root, R.id.impf_progress, "field 'progress'", ProgressWheel.class);
        module.addProductButton = Utils.findRequiredView(root, R.id.addProductButton, "field 'addProductButton'");
    }

    @Override
    public void unbind() {
        ModuleProductsFull module = this.module;
        // The module reference is nulled before the fields are cleared, so a second unbind fails
        // here instead of passing silently.
        if (module == null) throw new IllegalStateException("Bindings already cleared.");
        this.module = null;

        module.controlView = null;
        module.productsView = null;
        module.progress = null;
        module.addProductButton = null;
    }
}
