/*
 * The constructor binds the fragment's recycler field to the view with id currency_cash_recycler,
 * and unbind clears that field again. The target is nulled on the first unbind, so a second call
 * throws IllegalStateException.
 */
package by.st.priormobile.fragments.currency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CashCurrencyFragment_ViewBinding implements Unbinder
{
    public CashCurrencyFragment target;

    public CashCurrencyFragment_ViewBinding(CashCurrencyFragment target, View view)
    {
        this.target = target;

        target.currencyCashRecycler = Utils.findRequiredViewAsType(view, R.id.currency_cash_recycler, "field 'currencyCashRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        CashCurrencyFragment target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.currencyCashRecycler = null;
    }
}
