/*
 * Binds the two card choosers, the error text and the progress wheel of
 * AutoPaymentCreateTransfersFragment from its layout, and routes taps on the continue button to
 * OnClickContinueButton. Every view is looked up once in the constructor, and a missing view fails
 * with the given description. unbind clears the fragment's fields and the button's listener, and
 * may run only once.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import com.pnikosis.materialishprogress.ProgressWheel;

public class AutoPaymentCreateTransfersFragment_ViewBinding implements Unbinder {
  public AutoPaymentCreateTransfersFragment target;

  /**
   * Kept here so that unbind can remove the click listener; the fragment itself holds no reference
   * to the continue button.
   */
  public View continueButton;

  public AutoPaymentCreateTransfersFragment_ViewBinding(
      final AutoPaymentCreateTransfersFragment target, View source) {
    this.target = target;

    View view;
    target.sourceCardView = Utils.findRequiredViewAsType(source, R.id.fact_card_chooser_from, "field 'sourceCardView'", ProductChoosePaymentViewDarkTheme.class);
    target.destinationCardView = Utils.findRequiredViewAsType(source, R.id.fact_card_destination, "field 'destinationCardView'", ProductChoosePaymentViewDarkTheme.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.fact_error_text, "field 'errorText'", TextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.fact_progress, "field 'progressWheel'", ProgressWheel.class);
    // Each lookup fails with its description string if the layout lacks the view. This keeps the
    // fragment's later calls on these fields, such as in showProgress, from meeting a missing view
    // while bound.
    view = Utils.findRequiredView(source, R.id.fact_continue, "method 'OnClickContinueButton'");
    continueButton = view;
    // Debouncing drops rapid repeat taps, so continue does not replace the content frame twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickContinueButton();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPaymentCreateTransfersFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind throws at once instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceCardView = null;
    target.destinationCardView = null;
    target.errorText = null;
    target.progressWheel = null;

    // Removing the listener ensures that a tap after unbind cannot call OnClickContinueButton,
    // which uses getActivity and would reach a fragment with no views.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
