/*
 * Binds CrmBaseMessagesFragment's recyclerView and empty-screen placeholder to their layout views
 * and later releases them. Each lookup fails if its view is missing or of the wrong type. unbind
 * nulls the target first, so a second call throws, then clears both fields. The fragment's null
 * check on placeholderEmptyScreen tolerates that cleared field.
 */
package by.st.priormobile.fragments.crm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmBaseMessagesFragment_ViewBinding implements Unbinder {
    public CrmBaseMessagesFragment target;

    public CrmBaseMessagesFragment_ViewBinding(CrmBaseMessagesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.f_crmm_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.placeholderEmptyScreen = Utils.findRequiredViewAsType(source, R.id.f_crmm_placeholder_empty_screen, "field 'placeholderEmptyScreen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CrmBaseMessagesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.placeholderEmptyScreen = null;
    }
}
