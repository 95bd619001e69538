/*
 * Finds the verification screen's progress panel in the given view and sets it on the fragment.
 * unbind clears that field while the fragment is still known, then forgets the fragment, so a
 * second call does nothing.
 */
package com.ixrevan.sns.presentation.screen.verification;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the verification screen's progress panel.
 */
public final class SNSVerificationFragment_ViewBinding implements Unbinder {
  private SNSVerificationFragment target;

  public SNSVerificationFragment_ViewBinding(SNSVerificationFragment target, View source) {
    this.target = target;
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    if (target != null) target.pbProgress = null;
    target = null;
  }
}
