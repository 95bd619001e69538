/*
 * The constructor binds the currency list fragment's tab layout and pager to the views with ids
 * fca_tabs and fca_currency_pager. unbind sets both fields back to null, which the fragment's
 * currencyPager null checks handle for events that arrive afterwards. A second unbind throws
 * IllegalStateException.
 */
package by.st.priormobile.fragments.currency;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class CurrencyFragment_ViewBinding implements Unbinder
{
    public CurrencyFragment target;

    public CurrencyFragment_ViewBinding(CurrencyFragment target, View view)
    {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.fca_tabs, "field 'tabLayout'", TabLayout.class);
        target.currencyPager = Utils.findRequiredViewAsType(view, R.id.fca_currency_pager, "field 'currencyPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        CurrencyFragment target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tabLayout = null;
        target.currencyPager = null;
    }
}
