/*
 * Binds the views of the ModuleFinance layout to the module's public fields. The constructor looks
 * up each id under the source view and casts it to the field's type, failing if a view is absent.
 * unbind clears the target and those same fields, and throws if called a second time. No listeners
 * are attached here, since ModuleFinance registers its chart selection listener itself.
 */
package by.st.priormobile.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.github.mikephil.charting.charts.PieChart;

public class ModuleFinance_ViewBinding implements Unbinder {
  public ModuleFinance target;

  public ModuleFinance_ViewBinding(ModuleFinance target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.imf_header, "field 'tvHeader'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.imf_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardSum = Utils.findRequiredViewAsType(source, R.id.imf_card_sum, "field 'tvCardSum'", TextView.class);
    target.ivCardIndicator = Utils.findRequiredViewAsType(source, R.id.imf_card_color_indicator, "field 'ivCardIndicator'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.imf_chart, "field 'mChart'", PieChart.class);
    // progress and vCardView are held as plain View fields, so no cast is done for them.
    target.progress = Utils.findRequiredView(source, R.id.imf_progress, "field 'progress'");
    target.tvEmptyProducts = Utils.findRequiredViewAsType(source, R.id.imf_empty_products, "field 'tvEmptyProducts'", TextView.class);
    target.vCardView = Utils.findRequiredView(source, R.id.imf_cardView, "field 'vCardView'");
  }

  @Override
  public void unbind() {
    ModuleFinance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, which is what makes a second unbind throw.
    this.target = null;

    target.tvHeader = null;
    target.tvCardName = null;
    target.tvCardSum = null;
    target.ivCardIndicator = null;
    target.mChart = null;
    target.progress = null;
    target.tvEmptyProducts = null;
    target.vCardView = null;
  }
}
