/*
 * Attaches the sortable list view to CardSortFragment and detaches it again in unbind.
 */
package by.st.priormobile.fragments.product.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardSortFragment_ViewBinding implements Unbinder {
  public CardSortFragment target;

  public CardSortFragment_ViewBinding(CardSortFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without this id makes binding throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cs_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardSortFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
