package by.welvanix.transfers.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds the CVV dialog's views. cardCvvField must be a MaterialEditText and cardNumber a TextView,
 * or construction throws.
 */
public final class CvvInputDialog_ViewBinding implements Unbinder {
  public CvvInputDialog dialog;

  public CvvInputDialog_ViewBinding(CvvInputDialog dialog, View source) {
    this.dialog = dialog;
    dialog.cardCvvContainer = Utils.findRequiredView(source, R.id.cardCvvContainer, "field 'cardCvvContainer'");
    dialog.cardCvvField = Utils.findRequiredViewAsType(source, R.id.cardCvvField, "field 'cardCvvField'", MaterialEditText.class);
    dialog.cardCvvErrorText = Utils.findRequiredView(source, R.id.cardCvvErrorText, "field 'cardCvvErrorText'");
    dialog.cardNumberView = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumberView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeping a local lets this.dialog be cleared first, so a repeated unbind fails at the null
    // check.
    CvvInputDialog dialog = this.dialog;
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    dialog.cardCvvContainer = null;
    dialog.cardCvvField = null;
    dialog.cardCvvErrorText = null;
    dialog.cardNumberView = null;
  }
}
