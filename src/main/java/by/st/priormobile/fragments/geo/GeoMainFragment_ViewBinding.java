/*
 * Connects GeoMainFragment's tabLayout and geoPager fields to the fsp_tabs and fsp_pager views of
 * the inflated layout, and nulls both on unbind.
 */
package by.st.priormobile.fragments.geo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class GeoMainFragment_ViewBinding implements Unbinder {
    public GeoMainFragment target;

    public GeoMainFragment_ViewBinding(GeoMainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fsp_tabs, "field 'tabLayout'", TabLayout.class);
        target.geoPager = Utils.findRequiredViewAsType(source, R.id.fsp_pager, "field 'geoPager'", DisableScrollViewPager.class);
    }

    @Override
    public void unbind() {
        GeoMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind finds it null and throws
        // IllegalStateException.
        this.target = null;

        target.tabLayout = null;
        target.geoPager = null;
    }
}
