/*
 * Connects a ModulesSettingsFragment to its inflated layout. The constructor finds the modules
 * RecyclerView and the save view by id, stores the list in the fragment and sends clicks on the
 * save view to onSaveModulesClick. unbind undoes this by clearing the fragment field and the click
 * listener.
 */
package by.st.priormobile.fragments.modules;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ModulesSettingsFragment_ViewBinding implements Unbinder {
    public ModulesSettingsFragment target;

    public View saveView;

    public ModulesSettingsFragment_ViewBinding(final ModulesSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fms_modules_recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fms_modules_save, "method 'onSaveModulesClick'");
        saveView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onSaveModulesClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSaveModulesClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModulesSettingsFragment target = this.target;
        // The first call sets target to null, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
