/*
 * Fills BaseMcodeDialog's mCode and mCodeInfo from a view tree by id and clears them again on
 * unbind, matching the two @BindView fields that ButterKnife.bind fills.
 */
package by.st.priormobile.dialogs.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class BaseMcodeDialog_ViewBinding implements Unbinder {
  public BaseMcodeDialog target;

  public BaseMcodeDialog_ViewBinding(BaseMcodeDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted string names the
    // field in that error.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.vmc_acode, "field 'mCode'", MaterialEditText.class);
    target.mCodeInfo = Utils.findRequiredViewAsType(source, R.id.vmc_info, "field 'mCodeInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMcodeDialog target = this.target;
    // Unbinding works only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mCodeInfo = null;
  }
}
