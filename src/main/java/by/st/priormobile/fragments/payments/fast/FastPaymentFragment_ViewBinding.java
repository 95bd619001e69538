/*
 * Binds views from the fast payment layout to fields of FastPaymentFragment and wires the done
 * button to onClickDoneButton. The constructor fills every field, and unbind clears them and
 * removes the click listener. Each lookup is required, so a missing id or a view of the wrong type
 * makes the constructor throw. unbind must come after construction and may run only once.
 */
package by.st.priormobile.fragments.payments.fast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FastPaymentFragment_ViewBinding implements Unbinder {
  public FastPaymentFragment target;

  /**
   * Kept apart from target.btnDone because unbind nulls the fragment field before it detaches the
   * listener from this view.
   */
  public View doneButtonView;

  public FastPaymentFragment_ViewBinding(final FastPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.fpsi_content, "field 'contentView'", ViewGroup.class);
    target.fieldsContainer = Utils.findRequiredViewAsType(source, R.id.fpsi_FieldsContainer, "field 'fieldsContainer'", LinearLayout.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.fpsi_card_container, "field 'cardContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fpsi_Done, "field 'btnDone' and method 'onClickDoneButton'");
    target.btnDone = Utils.castView(view, R.id.fpsi_Done, "field 'btnDone'", Button.class);
    doneButtonView = view;
    // Butterknife's debouncing listener filters rapid repeat clicks, so a double tap does not
    // start the done action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDoneButton(clickedView);
      }
    });
    target.emptyScreen = Utils.findRequiredView(source, R.id.fpsi_empty_screen, "field 'emptyScreen'");
  }

  @Override
  public void unbind() {
    FastPaymentFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.fieldsContainer = null;
    target.cardContainer = null;
    target.btnDone = null;
    target.emptyScreen = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
