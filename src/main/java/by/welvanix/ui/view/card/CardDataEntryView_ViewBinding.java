/*
 * Fills a CardDataEntryView's card number, expiry date and CVV inputs from views found by id under
 * source. Each input comes with its error text and container, and the scan button is filled as
 * well. unbind nulls all ten fields. Each lookup throws when its id is absent and names the field
 * in the message.
 */
package by.welvanix.ui.view.card;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.masked.MaskedEditText;

import com.rengwuxian.materialedittext.MaterialEditText;

public class CardDataEntryView_ViewBinding implements Unbinder {
  public CardDataEntryView target;

  public CardDataEntryView_ViewBinding(CardDataEntryView target, View source) {
    this.target = target;

    target.cardNumberErrorText = Utils.findRequiredView(source, R.id.cardNumberErrorText, "field 'cardNumberErrorText'");
    target.cardDateExpireErrorText = Utils.findRequiredView(source, R.id.cardDateExpireErrorText, "field 'cardDateExpireErrorText'");
    target.cardCvvErrorText = Utils.findRequiredView(source, R.id.cardCvvErrorText, "field 'cardCvvErrorText'");
    target.cardNumberContainer = Utils.findRequiredView(source, R.id.cardNumberContainer, "field 'cardNumberContainer'");
    target.cardDateExpireContainer = Utils.findRequiredView(source, R.id.cardDateExpireContainer, "field 'cardDateExpireContainer'");
    target.cardCvvContainer = Utils.findRequiredView(source, R.id.cardCvvContainer, "field 'cardCvvContainer'");
    // The AsType lookups also cast the view and fail when it is not of the given class, here
    // MaterialEditText, MaskedEditText or ImageView.
    target.cardNumberField = Utils.findRequiredViewAsType(source, R.id.cardNumberField, "field 'cardNumberField'", MaterialEditText.class);
    target.cardDateExpireField = Utils.findRequiredViewAsType(source, R.id.cardDateExpireField, "field 'cardDateExpireField'", MaskedEditText.class);
    target.cardCvvField = Utils.findRequiredViewAsType(source, R.id.cardCvvField, "field 'cardCvvField'", MaterialEditText.class);
    target.scanButton = Utils.findRequiredViewAsType(source, R.id.scanButton, "field 'scanButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardDataEntryView target = this.target;
    // A second unbind throws because the first one cleared target. Clearing it before the fields
    // means this binding no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumberErrorText = null;
    target.cardDateExpireErrorText = null;
    target.cardCvvErrorText = null;
    target.cardNumberContainer = null;
    target.cardDateExpireContainer = null;
    target.cardCvvContainer = null;
    target.cardNumberField = null;
    target.cardDateExpireField = null;
    target.cardCvvField = null;
    target.scanButton = null;
  }
}
