/*
 * Finds the news list, pager and page indicator by id in the inflated layout and stores them in
 * the NewsFragment fields. unbind sets those fields back to null so the fragment no longer holds
 * the views.
 */
package by.st.priormobile.fragments.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import me.relex.circleindicator.CircleIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
    public NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fn_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.fn_pager, "field 'pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.fn_indicator, "field 'indicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // unbind can run only once: the first call clears target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pager = null;
        target.indicator = null;
    }
}
