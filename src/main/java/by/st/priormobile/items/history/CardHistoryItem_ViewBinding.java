/*
 * Connects a CardHistoryItem to its row view. The constructor looks up each of the six views by id
 * and stores it in the matching field, and unbind clears them. Each description string names the
 * field in the error raised when a required view is missing or of the wrong type.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CardHistoryItem_ViewBinding implements Unbinder {
  public CardHistoryItem target;

  public CardHistoryItem_ViewBinding(CardHistoryItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ich_icon, "field 'ivIcon'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ich_amount, "field 'tvAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ich_date, "field 'tvDate'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.ich_commission, "field 'tvCommission'", TextView.class);
    target.tvBlockedText = Utils.findRequiredViewAsType(source, R.id.ich_statement_blocked, "field 'tvBlockedText'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.ich_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    CardHistoryItem target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAmount = null;
    target.tvDate = null;
    target.tvCommission = null;
    target.tvBlockedText = null;
    target.tvDetails = null;
  }
}
