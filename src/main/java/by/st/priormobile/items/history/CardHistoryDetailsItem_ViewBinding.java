/*
 * Finds the title and value text views of a CardHistoryDetailsItem by id inside a source view and
 * assigns them to the item. unbind nulls both so the item drops its view references.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardHistoryDetailsItem_ViewBinding implements Unbinder {
  public CardHistoryDetailsItem target;

  public CardHistoryDetailsItem_ViewBinding(CardHistoryDetailsItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ichd_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.ichd_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CardHistoryDetailsItem target = this.target;
    // The first unbind clears the target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
  }
}
