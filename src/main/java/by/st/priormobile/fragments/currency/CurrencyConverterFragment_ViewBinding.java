/*
 * The constructor binds the converter fragment's tab layout and pager to the views with ids
 * fcbc_tabs and fcbc_pager, and both views must exist. unbind nulls both fields and the target, so
 * a second call throws IllegalStateException.
 */
package by.st.priormobile.fragments.currency;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class CurrencyConverterFragment_ViewBinding implements Unbinder
{
    public CurrencyConverterFragment target;

    public CurrencyConverterFragment_ViewBinding(CurrencyConverterFragment target, View view)
    {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.fcbc_tabs, "field 'tabLayout'", TabLayout.class);
        target.converterPager = Utils.findRequiredViewAsType(view, R.id.fcbc_pager, "field 'converterPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        CurrencyConverterFragment target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tabLayout = null;
        target.converterPager = null;
    }
}
