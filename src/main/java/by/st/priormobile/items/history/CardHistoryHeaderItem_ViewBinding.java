/*
 * Binds the header text view of a CardHistoryHeaderItem from a source view by id and releases it
 * on unbind. A missing id makes the lookup fail at construction.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardHistoryHeaderItem_ViewBinding implements Unbinder {
  public CardHistoryHeaderItem target;

  public CardHistoryHeaderItem_ViewBinding(CardHistoryHeaderItem target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ichh_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    CardHistoryHeaderItem target = this.target;
    // Unbind is allowed only once, because the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
