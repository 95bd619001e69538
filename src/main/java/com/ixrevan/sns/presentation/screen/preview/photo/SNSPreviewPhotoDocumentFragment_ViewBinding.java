/*
 * Finds the photo preview's two buttons, photo, title, subtitle, content group and progress panel
 * in the given view and stores them on the fragment. unbind nulls all seven view fields, then
 * leaves the binding without a fragment.
 */
package com.ixrevan.sns.presentation.screen.preview.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the photo preview's buttons, photo, texts, content group and progress.
 */
public final class SNSPreviewPhotoDocumentFragment_ViewBinding implements Unbinder {
  private SNSPreviewPhotoDocumentFragment<?> target;

  public SNSPreviewPhotoDocumentFragment_ViewBinding(SNSPreviewPhotoDocumentFragment<?> target, View source) {
    this.target = target;
    // Ids and field names differ here: btnConfirm backs btnReadableDocument, and btnTakeOtherPhoto
    // backs btnTakeAnotherPhoto.
    target.btnReadableDocument = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnReadableDocument'", Button.class);
    target.btnTakeAnotherPhoto = Utils.findRequiredViewAsType(source, R.id.btnTakeOtherPhoto, "field 'btnTakeAnotherPhoto'", Button.class);
    target.gContent = Utils.findRequiredViewAsType(source, R.id.gContent, "field 'gContent'", Group.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vgProgress = Utils.findRequiredViewAsType(source, R.id.vgProgress, "field 'vgProgress'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local so the binding's own field can be cleared first while the
    // views are still reached through the copy. A second call then finds null and returns.
    SNSPreviewPhotoDocumentFragment<?> target = this.target;
    if (target == null) return;
    this.target = null;

    target.btnReadableDocument = null;
    target.btnTakeAnotherPhoto = null;
    target.gContent = null;
    target.ivPhoto = null;
    target.tvSubtitle = null;
    target.tvTitle = null;
    target.vgProgress = null;
  }
}
