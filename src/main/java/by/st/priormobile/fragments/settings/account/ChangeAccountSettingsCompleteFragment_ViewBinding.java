/*
 * Connects ChangeAccountSettingsCompleteFragment to its inflated layout. The constructor looks up
 * the result text and the close button in the given root view, stores them in the fragment's
 * fields and sends button clicks to close(); unbind reverses each step. The binding is single-use,
 * and a second unbind throws.
 */
package by.st.priormobile.fragments.settings.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeAccountSettingsCompleteFragment_ViewBinding implements Unbinder {
  public ChangeAccountSettingsCompleteFragment target;

  public View closeButtonView;

  public ChangeAccountSettingsCompleteFragment_ViewBinding(
      final ChangeAccountSettingsCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    // Required lookups throw if the id is missing from the layout, and this description names the
    // field and the method in that message.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'close'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", Button.class);
    closeButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one double tap cannot run close() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    final ChangeAccountSettingsCompleteFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.resultText = null;
    target.closeButton = null;

    // The listener is cleared through the stored view rather than target.closeButton, because that
    // field was set to null just above.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
