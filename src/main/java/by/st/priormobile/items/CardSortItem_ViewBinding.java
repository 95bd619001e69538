/*
 * Binds CardSortItem's icon, name and number fields to the views with those ids in a card sort
 * row; unbind drops the target and nulls the three fields.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardSortItem_ViewBinding implements Unbinder {
  public CardSortItem target;

  public CardSortItem_ViewBinding(CardSortItem target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row or its view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.cardSortIcon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cardSortName, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.cardSortNumber, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    CardSortItem target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.number = null;
  }
}
