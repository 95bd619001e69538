/*
 * Finds the init error screen's refresh button in the given view and sets it on the fragment.
 * unbind forgets the fragment but leaves the button field set.
 */
package com.ixrevan.sns.presentation.screen.error.init;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the init error screen's refresh button.
 */
public final class SNSInitErrorFragment_ViewBinding implements Unbinder {
  private SNSInitErrorFragment target;

  public SNSInitErrorFragment_ViewBinding(SNSInitErrorFragment target, View source) {
    this.target = target;
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", ImageButton.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
