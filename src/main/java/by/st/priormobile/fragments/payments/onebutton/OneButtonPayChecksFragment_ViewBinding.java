package by.st.priormobile.fragments.payments.onebutton;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the pager, tabs and both text views by id and clears them on unbind.
 */
public class OneButtonPayChecksFragment_ViewBinding
implements Unbinder {
    public OneButtonPayChecksFragment target;

    public OneButtonPayChecksFragment_ViewBinding(OneButtonPayChecksFragment target, View source) {
        this.target = target;
        target.viewPager = (ViewPager)Utils.findRequiredViewAsType((View)source, (int)R.id.fobc_pager, (String)"field 'viewPager'", ViewPager.class);
        target.tabLayout = (TabLayout)Utils.findRequiredViewAsType((View)source, (int)R.id.fobc_tab_layout, (String)"field 'tabLayout'", TabLayout.class);
        target.tvNumber = (TextView)Utils.findRequiredViewAsType((View)source, (int)R.id.fobc_tv_number, (String)"field 'tvNumber'", TextView.class);
        target.tvSum = (TextView)Utils.findRequiredViewAsType((View)source, (int)R.id.fobc_tv_sum, (String)"field 'tvSum'", TextView.class);
    }

    @Override
    public void unbind() {
        OneButtonPayChecksFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tvNumber = null;
        target.tvSum = null;
    }
}
