/*
 * Connects LimitsEditDialog's eight @BindView fields to the views of an inflated layout for
 * ButterKnife, and later clears them. ButterKnife.bind(dialog, view) creates this class with the
 * dialog as target. The constructor looks up each id in the source view and assigns the result to
 * the matching field. unbind drops the dialog's view references and can succeed only once.
 */
package by.st.priormobile.dialogs.limits;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class LimitsEditDialog_ViewBinding implements Unbinder {
  public LimitsEditDialog target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted field
   * name appears in the error message.
   */
  public LimitsEditDialog_ViewBinding(LimitsEditDialog target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.vdle_info, "field 'info'", TextView.class);
    // Uses plain findRequiredView with no type check because the field is declared as View.
    target.editContainer = Utils.findRequiredView(source, R.id.vdle_edit_container, "field 'editContainer'");
    target.sumSubtitle = Utils.findRequiredViewAsType(source, R.id.vdle_sum_subtitle, "field 'sumSubtitle'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.vdle_sum, "field 'sum'", MaterialEditText.class);
    target.sumEditIcon = Utils.findRequiredViewAsType(source, R.id.vdle_sum_edit_icon, "field 'sumEditIcon'", ImageButton.class);
    target.countSubtitle = Utils.findRequiredViewAsType(source, R.id.vdle_count_subtitle, "field 'countSubtitle'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.vdle_count, "field 'count'", MaterialEditText.class);
    target.countEditIcon = Utils.findRequiredViewAsType(source, R.id.vdle_count_edit_icon, "field 'countEditIcon'", ImageButton.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second call throws IllegalStateException
   * instead of nulling twice.
   */
  @Override
  public void unbind() {
    LimitsEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.editContainer = null;
    target.sumSubtitle = null;
    target.sum = null;
    target.sumEditIcon = null;
    target.countSubtitle = null;
    target.count = null;
    target.countEditIcon = null;
  }
}
