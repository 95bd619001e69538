/*
 * Attaches the pager, the tab strip and the two text views that the checks fragment marks with
 * @BindView. It looks each one up by id in the inflated view and checks its type, so a missing or
 * wrongly typed view fails at bind time. unbind releases those references.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class OneButtonPayChecksFragment_ViewBinding
implements Unbinder {
    /**
     * Non-null from construction until unbind. Being null is what marks the bindings as cleared.
     */
    public OneButtonPayChecksFragment target;

    public OneButtonPayChecksFragment_ViewBinding(OneButtonPayChecksFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fobc_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fobc_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.fobc_tv_number, "field 'tvNumber'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.fobc_tv_sum, "field 'tvSum'", TextView.class);
    }

    @Override
    public void unbind() {
        OneButtonPayChecksFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of clearing the fields again.
        this.target = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tvNumber = null;
        target.tvSum = null;
    }
}
