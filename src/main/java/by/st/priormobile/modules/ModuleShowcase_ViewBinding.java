/*
 * Stores three required views from the layout root in a ModuleShowcase: a constraint layout
 * container, a recycler view and a progress wheel. Each lookup fails, naming the field, if its
 * view is missing or has another type. unbind nulls the same three fields and throws on a second
 * call, because it clears its own module reference first.
 */
package by.st.priormobile.modules;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class ModuleShowcase_ViewBinding implements Unbinder {
    public ModuleShowcase module;

    public ModuleShowcase_ViewBinding(ModuleShowcase module, View root) {
        this.module = module;

        module.rootContainer = Utils.findRequiredViewAsType(root, R.id.rootContainer, "field 'rootContainer'", ConstraintLayout.class);
        module.recyclerView = Utils.findRequiredViewAsType(root, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        module.progress = Utils.findRequiredViewAsType(root, R.id.progress, "field 'progress'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        ModuleShowcase module = this.module;
        if (module == null) throw new IllegalStateException("Bindings already cleared.");
        this.module = null;

        module.rootContainer = null;
        module.recyclerView = null;
        module.progress = null;
    }
}
