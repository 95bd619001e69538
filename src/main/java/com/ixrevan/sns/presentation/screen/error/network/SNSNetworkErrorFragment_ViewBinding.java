/*
 * Finds the network error screen's title, subtitle and retry button in the given view and assigns
 * them to the fragment's fields. unbind forgets the fragment but leaves those fields holding the
 * views.
 */
package com.ixrevan.sns.presentation.screen.error.network;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the network error screen's texts and its retry button.
 */
public final class SNSNetworkErrorFragment_ViewBinding implements Unbinder {
  private SNSNetworkErrorFragment target;

  public SNSNetworkErrorFragment_ViewBinding(SNSNetworkErrorFragment target, View source) {
    this.target = target;
    // The view must hold each id with a view of the named class, or binding fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
