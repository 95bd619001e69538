/*
 * Connects ItemConverterFragment's view fields and click handlers to its inflated layout, and
 * undoes this in unbind. The constructor looks up each required view by id, casts it and stores it
 * in the target's fields. The two currency-choice rows and the rotate button get debouncing click
 * listeners that forward to changeIsoClick and rotateCurrency. The clickable views are also kept
 * in this binding's own fields, so unbind can clear their listeners after the target's fields are
 * nulled.
 */
package by.st.priormobile.fragments.currency;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ItemConverterFragment_ViewBinding implements Unbinder {
  public ItemConverterFragment target;

  /**
   * Kept apart from the target's fields because bindViews replaces those references, while these
   * still point at the views that carry the listeners.
   */
  public View changeIsoFromView;

  public View changeIsoToView;

  public View rotateCurrencyView;

  public ItemConverterFragment_ViewBinding(final ItemConverterFragment target, View source) {
    this.target = target;

    View view;
    // Binds to the original ids, pairing each from id with a first role; this matches swapped
    // being false.
    target.fromIsoCard = Utils.findRequiredView(source, R.id.fic_from_iso_card, "field 'fromIsoCard'");
    target.toIsoCard = Utils.findRequiredView(source, R.id.fic_to_iso_card, "field 'toIsoCard'");
    target.amountFirst = Utils.findRequiredViewAsType(source, R.id.icr_amount_from, "field 'amountFirst'", EditText.class);
    target.amountSecond = Utils.findRequiredViewAsType(source, R.id.icr_amount_to, "field 'amountSecond'", EditText.class);
    target.isoFromDesc = Utils.findRequiredViewAsType(source, R.id.icr_iso_from, "field 'isoFromDesc'", TextView.class);
    target.isoToDesc = Utils.findRequiredViewAsType(source, R.id.icr_iso_to, "field 'isoToDesc'", TextView.class);
    target.isoFromIcon = Utils.findRequiredViewAsType(source, R.id.icr_iso_icon_from, "field 'isoFromIcon'", ImageView.class);
    target.isoToIcon = Utils.findRequiredViewAsType(source, R.id.icr_iso_icon_to, "field 'isoToIcon'", ImageView.class);
    target.converterIsoLabel = Utils.findRequiredViewAsType(source, R.id.fic_converter_iso_label, "field 'converterIsoLabel'", TextView.class);
    target.converterLayoutLabel = Utils.findRequiredViewAsType(source, R.id.fic_layout_label, "field 'converterLayoutLabel'", LinearLayout.class);
    // A single lookup serves both the field and the click listener for the row.
    view = Utils.findRequiredView(source, R.id.icr_change_iso_from, "field 'changeIsoFromLayout' and method 'changeIsoClick'");
    target.changeIsoFromLayout = Utils.castView(view, R.id.icr_change_iso_from, "field 'changeIsoFromLayout'", LinearLayout.class);
    changeIsoFromView = view;
    // The debouncing listener drops a second click that comes before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeIsoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icr_change_iso_to, "field 'changeIsoToLayout' and method 'changeIsoClick'");
    target.changeIsoToLayout = Utils.castView(view, R.id.icr_change_iso_to, "field 'changeIsoToLayout'", LinearLayout.class);
    changeIsoToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeIsoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fic_rotate_currency, "method 'rotateCurrency'");
    rotateCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotateCurrency();
      }
    });
  }

  @Override
  public void unbind() {
    ItemConverterFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's fields whatever bindViews last assigned to them.
    target.fromIsoCard = null;
    target.toIsoCard = null;
    target.amountFirst = null;
    target.amountSecond = null;
    target.isoFromDesc = null;
    target.isoToDesc = null;
    target.isoFromIcon = null;
    target.isoToIcon = null;
    target.converterIsoLabel = null;
    target.converterLayoutLabel = null;
    target.changeIsoFromLayout = null;
    target.changeIsoToLayout = null;

    // Removes the listeners from the originally bound views, so clicks no longer reach the
    // fragment.
    changeIsoFromView.setOnClickListener(null);
    changeIsoFromView = null;
    changeIsoToView.setOnClickListener(null);
    changeIsoToView = null;
    rotateCurrencyView.setOnClickListener(null);
    rotateCurrencyView = null;
  }
}
