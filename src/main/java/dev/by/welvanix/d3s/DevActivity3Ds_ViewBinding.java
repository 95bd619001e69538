/*
 * Wires the developer 3-D Secure activity to its layout. The web view and progress view go into
 * the activity's fields, and each of the four step buttons gets a click listener that calls its
 * step method. The buttons are kept in steps so that unbind can detach those listeners.
 */
package dev.by.welvanix.d3s;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.ui.secure.d3s.D3SView;

/**
 * Binds the developer 3-D Secure screen's web view, progress view and four step buttons; the step methods are
 * internal in Kotlin, so their JVM names carry the module name.
 */
public final class DevActivity3Ds_ViewBinding implements Unbinder {
  public DevActivity3Ds target;

  public View[] steps;

  /**
   * Searches the window's decor view, so the content view must already be set; a required view
   * that is missing makes the lookup throw.
   */
  public DevActivity3Ds_ViewBinding(DevActivity3Ds target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevActivity3Ds_ViewBinding(final DevActivity3Ds target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", D3SView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    int[] ids = {R.id.stepOne, R.id.stepTwo, R.id.stepThree, R.id.stepFour};
    steps = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Index 0 to 2 selects steps one to three, and index 3 falls through to step four.
      final int step = i;
      steps[i] = Utils.findRequiredView(source, ids[i], "method 'step'");
      steps[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (step == 0) target.stepOne$main();
          else if (step == 1) target.stepTwo$main();
          else if (step == 2) target.stepThree$main();
          else target.stepFour$main();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.progressView = null;
    target = null;
    for (View step : steps) step.setOnClickListener(null);
    steps = null;
  }
}
