/*
 * Makes an ImageView holding a bitmap snapshot of a view, placed in a root ViewGroup's
 * coordinates, and merges animators. createSnapshotView builds a matrix and the mapped bounds of
 * the view, then captureBitmap draws the view through that matrix into a bitmap with a capped
 * pixel count. Flags read once from the SDK level choose which platform calls are used.
 */
package app.auth;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewSnapshots {
    /**
     * Set once in the static block to SDK_INT of at least 18, 19 and 28 respectively.
     */
    public static final boolean isJellyBeanMr2;
    public static final boolean isKitKat;
    public static final boolean isPie;

    static {
        boolean supported = Build.VERSION.SDK_INT >= 19;
        isKitKat = supported;
        supported = Build.VERSION.SDK_INT >= 18;
        isJellyBeanMr2 = supported;
        supported = Build.VERSION.SDK_INT >= 28;
        isPie = supported;
    }

    public ViewSnapshots() {
    }

    /**
     * Returns null when the view is detached and root is null or unattached, or when the bounds
     * round to zero width or height. The matrix is modified in place.
     */
    public static Bitmap captureBitmap(View view, Matrix matrix, RectF bounds, ViewGroup root) {
        boolean detached;
        boolean rootAttached;
        // Below API 19 attachment is not checked, so the view counts as attached and the overlay
        // step is skipped.
        if (isKitKat) {
            detached = !view.isAttachedToWindow();
            if (root != null) {
                rootAttached = root.isAttachedToWindow();
            } else {
                rootAttached = false;
            }
        } else {
            detached = false;
            rootAttached = false;
        }
        Bitmap bitmap = null;
        ViewGroup parent;
        int indexOfChild;
        // A detached view is drawn while it is moved into the root's overlay
        if (isJellyBeanMr2 && detached) {
            if (!rootAttached) {
                return null;
            }
            // Parent and index are saved so the view goes back into its original slot after
            // drawing.
            parent = (ViewGroup) view.getParent();
            indexOfChild = parent.indexOfChild(view);
            root.getOverlay().add(view);
        } else {
            parent = null;
            indexOfChild = 0;
        }
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        if (width > 0 && height > 0) {
            // Scale down so the bitmap holds at most 1048576 pixels
            float scale = Math.min(1.0F, 1048576.0F / (width * height));
            // For example, bounds of 2048x1024 are 2097152 pixels, which gives scale 0.5 and a
            // 1024x512 bitmap.
            int bitmapWidth = Math.round(width * scale);
            int bitmapHeight = Math.round(height * scale);
            // Translating before scaling puts the bounds' top-left at the bitmap origin, so the
            // scaled content fills the bitmap.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            // From API 28 the view is recorded into a Picture and the bitmap is made from it.
            // Otherwise the view is drawn straight into an ARGB_8888 bitmap.
            if (isPie) {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }
        // This restore also runs when the bounds were empty and no bitmap was made.
        if (isJellyBeanMr2 && detached) {
            root.getOverlay().remove(view);
            parent.addView(view, indexOfChild);
        }
        return bitmap;
    }

    public static View createSnapshotView(ViewGroup root, View view, View scrolledParent) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-scrolledParent.getScrollX(), -scrolledParent.getScrollY());
        ViewTransforms.transformMatrixToGlobal(view, matrix);
        ViewTransforms.transformMatrixToLocal(root, matrix);
        RectF bounds = new RectF(0.0F, 0.0F, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = captureBitmap(view, matrix, bounds, root);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The ImageView is measured and laid out exactly at the rounded bounds, so it has its
        // final size even without a bitmap. CENTER_CROP fills those bounds when the bitmap was
        // scaled down.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        imageView.layout(left, top, right, bottom);
        return imageView;
    }

    /**
     * Returns the other animator when one is null, null when both are, and otherwise an
     * AnimatorSet that plays both together.
     */
    public static Animator mergeAnimators(Animator animator, Animator animator2) {
        if (animator == null) {
            return animator2;
        }
        if (animator2 == null) {
            return animator;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        return animatorSet;
    }
}
