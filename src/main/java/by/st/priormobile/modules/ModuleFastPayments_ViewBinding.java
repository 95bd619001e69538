/*
 * Binds the progress wheel, payments recycler and edit icon onto a ModuleFastPayments by id.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type. unbind nulls these
 * three fields and drops the target; it can succeed once, and a second call throws
 * IllegalStateException.
 */
package by.st.priormobile.modules;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ModuleFastPayments_ViewBinding implements Unbinder {
  public ModuleFastPayments target;

  public ModuleFastPayments_ViewBinding(ModuleFastPayments target, View source) {
    this.target = target;

    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.imf_progress, "field 'progressWheel'", ProgressWheel.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.imf_payments_recycler, "field 'recyclerView'", RecyclerView.class);
    target.editPaymentsImageView = Utils.findRequiredViewAsType(source, R.id.editPaymentsImageView, "field 'editPaymentsImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModuleFastPayments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.recyclerView = null;
    target.editPaymentsImageView = null;
  }
}
