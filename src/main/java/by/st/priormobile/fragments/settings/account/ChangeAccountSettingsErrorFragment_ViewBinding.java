/*
 * Connects ChangeAccountSettingsErrorFragment to its layout. The constructor binds the two text
 * views into the fragment's fields and attaches click listeners to the repeat and finish buttons,
 * which call repeat() and finish(). The button views are kept here rather than in the fragment so
 * that unbind can detach their listeners. unbind clears everything and throws if it is called a
 * second time.
 */
package by.st.priormobile.fragments.settings.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeAccountSettingsErrorFragment_ViewBinding implements Unbinder {
  public ChangeAccountSettingsErrorFragment target;

  public View repeatButtonView;

  public View finishButtonView;

  public ChangeAccountSettingsErrorFragment_ViewBinding(
      final ChangeAccountSettingsErrorFragment target, View source) {
    this.target = target;

    View view;
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    target.resultHintText = Utils.findRequiredViewAsType(source, R.id.resultHintText, "field 'resultHintText'", TextView.class);
    // The repeat button has no matching field on the fragment; it is looked up only to attach the
    // listener, and a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.repeatButton, "method 'repeat'");
    repeatButtonView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.repeat();
      }
    });
    // Reuses the local view variable; the finish button is likewise stored only for unbind.
    view = Utils.findRequiredView(source, R.id.finishButton, "method 'finish'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    final ChangeAccountSettingsErrorFragment target = this.target;
    // The first unbind sets target to null, so a repeated unbind fails here instead of touching
    // views that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.resultText = null;
    target.resultHintText = null;

    repeatButtonView.setOnClickListener(null);
    repeatButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
