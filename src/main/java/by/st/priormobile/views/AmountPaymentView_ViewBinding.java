/*
 * Connects an AmountPaymentView to its inflated layout. The constructor looks up the two step
 * buttons, the title and the amount field by id and stores them in the view's fields. It also
 * sends button clicks to onClickMinus and onClickPlus through debouncing listeners. unbind
 * reverses this once, clearing the fields and listeners; a second call throws.
 */
package by.st.priormobile.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AmountPaymentView_ViewBinding implements Unbinder {
  public AmountPaymentView target;

  public View viewMinus;

  public View viewPlus;

  public AmountPaymentView_ViewBinding(final AmountPaymentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and method the
    // view was needed for.
    view = Utils.findRequiredView(source, R.id.vap_minus, "field 'tvMinus' and method 'onClickMinus'");
    target.tvMinus = Utils.castView(view, R.id.vap_minus, "field 'tvMinus'", TextView.class);
    viewMinus = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.vap_plus, "field 'tvPlus' and method 'onClickPlus'");
    target.tvPlus = Utils.castView(view, R.id.vap_plus, "field 'tvPlus'", TextView.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlus();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vap_transferSum, "field 'tvTitle'", TextView.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.vap_sumFrom, "field 'etSum'", EditText.class);
  }

  @Override
  public void unbind() {
    AmountPaymentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMinus = null;
    target.tvPlus = null;
    target.tvTitle = null;
    target.etSum = null;

    // The button views are held separately so their listeners can still be removed after the
    // target's fields are cleared.
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
  }
}
