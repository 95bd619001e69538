/*
 * Binds the code field and the show-code button of an AcodeDialog to views found in the source
 * view, and unbinds them again.
 */
package by.st.priormobile.dialogs.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class AcodeDialog_ViewBinding implements Unbinder {
  public AcodeDialog target;

  public View showAcodeView;

  public AcodeDialog_ViewBinding(final AcodeDialog target, View source) {
    this.target = target;

    View view;
    target.acodeEditText = Utils.findRequiredViewAsType(source, R.id.av_acode, "field 'acodeEditText'", MaterialEditText.class);
    // The button is kept in showAcodeView so that unbind can remove its click listener. Clicks
    // pass through a debouncing listener, which casts the clicked view to ImageView before calling
    // onClickShowPassword.
    view = Utils.findRequiredView(source, R.id.va_show_acode, "method 'onClickShowPassword'");
    showAcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowPassword(Utils.castParam(v, "doClick", 0, "onClickShowPassword", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    AcodeDialog target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acodeEditText = null;

    showAcodeView.setOnClickListener(null);
    showAcodeView = null;
  }
}
