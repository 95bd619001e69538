/*
 * Binds the check-and-repeat payment screen. Sixteen views are found by id into
 * CheckRepeatPaymentFragment's fields. Two of them, the find-out-more container and the pay
 * button, also get debouncing click listeners that call showMoreDetails and onClickPay. The
 * binding keeps those two views in its own fields, so unbind can remove the listeners after
 * nulling every fragment field it set.
 */
package by.st.priormobile.fragments.payments.check_repeat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;

public class CheckRepeatPaymentFragment_ViewBinding implements Unbinder {
  public CheckRepeatPaymentFragment target;

  /**
   * Raw view of the find-out-more container, held so unbind can detach its listener.
   */
  public View findOutMoreView;

  /**
   * Raw view of the pay button, held for the same reason.
   */
  public View payView;

  /**
   * Binding must run on the UI thread because it touches views.
   */
  @UiThread
  public CheckRepeatPaymentFragment_ViewBinding(final CheckRepeatPaymentFragment target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a click handler.
    View view;
    target.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.fcrp_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errorContainer, "field 'errorContainer'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
    // The container is fetched untyped first, so the same instance can be cast for the field and
    // also receive the listener; a view of another type makes the cast throw with the field named.
    view = Utils.findRequiredView(source, R.id.findOutMoreContainer, "field 'findOutMoreContainer' and method 'showMoreDetails'");
    target.findOutMoreContainer = Utils.castView(view, R.id.findOutMoreContainer, "field 'findOutMoreContainer'", FrameLayout.class);
    findOutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showMoreDetails();
      }
    });
    target.errorInfoDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.errorInfoDescriptionTextView, "field 'errorInfoDescriptionTextView'", TextView.class);
    target.moreDetailsContainer = Utils.findRequiredViewAsType(source, R.id.moreDetailsContainer, "field 'moreDetailsContainer'", LinearLayout.class);
    // The empty-cards header and the content, progress, error container and scroll views are kept
    // as plain View, so no type check is made for them.
    target.emptyAvailableCardsHeader = Utils.findRequiredView(source, R.id.ftti_card_chooser_empty_header, "field 'emptyAvailableCardsHeader'");
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.fcrp_param_container, "field 'llContainer'", LinearLayout.class);
    target.content = Utils.findRequiredView(source, R.id.fcrp_content, "field 'content'");
    // The pay button goes through the same fetch, cast and listen steps as the find-out-more
    // container.
    view = Utils.findRequiredView(source, R.id.fcrp_pay, "field 'btnPay' and method 'onClickPay'");
    target.btnPay = Utils.castView(view, R.id.fcrp_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPay();
      }
    });
    target.error = Utils.findRequiredViewAsType(source, R.id.fcrp_error, "field 'error'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.fcrp_progress, "field 'progress'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.fcrp_tv_error, "field 'tvError'", TextView.class);
    target.vErrorContainer = Utils.findRequiredView(source, R.id.fcrp_container_error, "field 'vErrorContainer'");
    target.vScrollParamContainer = Utils.findRequiredView(source, R.id.fcrp_scroll_view, "field 'vScrollParamContainer'");
  }

  /**
   * Marked CallSuper, so a subclass overriding unbind must call this one, or the fragment's fields
   * and the two listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckRepeatPaymentFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later call sees the binding as spent.
    this.target = null;

    target.cardChooserFrom = null;
    target.infoTextView = null;
    target.errorContainer = null;
    target.mainContainer = null;
    target.findOutMoreContainer = null;
    target.errorInfoDescriptionTextView = null;
    target.moreDetailsContainer = null;
    target.emptyAvailableCardsHeader = null;
    target.llContainer = null;
    target.content = null;
    target.btnPay = null;
    target.error = null;
    target.progress = null;
    target.tvError = null;
    target.vErrorContainer = null;
    target.vScrollParamContainer = null;

    // The click listeners are removed so a late tap cannot call into a fragment whose views have
    // been cleared.
    findOutMoreView.setOnClickListener(null);
    findOutMoreView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
