package com.ixrevan.sns.liveness3d.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the liveness screen's buttons, its checking and error panels, title and progress.
 */
public final class SNSBaseLivenessActivity_ViewBinding implements Unbinder {
  private SNSBaseLivenessActivity<?, ?> target;

  /**
   * Binds the liveness screen: the constructor finds eight views in the given root by id and
   * stores them in the target's fields. Each lookup is required. If the layout lacks an id, or the
   * view is not of the named class, Butter Knife throws and names the quoted field in its message,
   * so the screen cannot bind.
   */
  public SNSBaseLivenessActivity_ViewBinding(SNSBaseLivenessActivity<?, ?> target, View source) {
    this.target = target;
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.vgCheckingLiveness = Utils.findRequiredViewAsType(source, R.id.vgCheckingLiveness, "field 'vgCheckingLiveness'", ViewGroup.class);
    target.tvCheckingLiveness = Utils.findRequiredViewAsType(source, R.id.tvCheckingLiveness, "field 'tvCheckingLiveness'", TextView.class);
    target.vgError = Utils.findRequiredViewAsType(source, R.id.vgError, "field 'vgError'", ViewGroup.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Only the reference to the target is cleared; the views stay in the target's fields.
    target = null;
  }
}
