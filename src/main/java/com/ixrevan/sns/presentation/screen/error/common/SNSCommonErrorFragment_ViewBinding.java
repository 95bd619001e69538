/*
 * Looks up the common error screen's go-back button and its two text views in the given view and
 * stores them in the fragment's fields. unbind only drops the binding's reference to the fragment.
 */
package com.ixrevan.sns.presentation.screen.error.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the common error screen's texts and its go-back button.
 */
public final class SNSCommonErrorFragment_ViewBinding implements Unbinder {
  private SNSCommonErrorFragment target;

  public SNSCommonErrorFragment_ViewBinding(SNSCommonErrorFragment target, View source) {
    this.target = target;
    // Each required lookup fails if the id is missing or its view is not of the given class,
    // naming the field in the message.
    target.btnGoBack = Utils.findRequiredViewAsType(source, R.id.btnGoBack, "field 'btnGoBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
