package by.welvanix.payments.fast.editing.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds EditFastPaymentItem's icon, title, description and edit button from its row; all four are required.
 */
public class EditFastPaymentItem_ViewBinding implements Unbinder {
  public EditFastPaymentItem target;

  public EditFastPaymentItem_ViewBinding(EditFastPaymentItem target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditFastPaymentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
