/*
 * Binds the four views that ProductHistoryFragment uses, looking each one up by id in the given
 * root view and assigning it to the matching field. A missing id fails at bind time through
 * findRequiredView. unbind clears the target reference and all four fields, so the fragment holds
 * no views once its layout is gone. A second call throws IllegalStateException because the target
 * is already null.
 */
package by.st.priormobile.fragments.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class ProductHistoryFragment_ViewBinding implements Unbinder {
    public ProductHistoryFragment target;

    public ProductHistoryFragment_ViewBinding(ProductHistoryFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fphm_tabs, "field 'tabLayout'", TabLayout.class);
        target.historyPager = Utils.findRequiredViewAsType(source, R.id.fphm_pager, "field 'historyPager'", DisableScrollViewPager.class);
        target.emptyScreen = Utils.findRequiredView(source, R.id.fphm_empty_screen, "field 'emptyScreen'");
        target.emptyScreenProductsVisibilities = Utils.findRequiredView(source, R.id.fphm_empty_screen_products_visibilities, "field 'emptyScreenProductsVisibilities'");
    }

    @Override
    public void unbind() {
        ProductHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.historyPager = null;
            target.emptyScreen = null;
            target.emptyScreenProductsVisibilities = null;
        }
    }
}
