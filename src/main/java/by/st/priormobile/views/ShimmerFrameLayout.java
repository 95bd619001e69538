package by.st.priormobile.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Frame whose content shines: it is drawn at a base alpha and a bright band sweeps over it again and
 * again, in the direction the mask angle gives.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /** Direction of the sweep: left to right (0), top to bottom (90), right to left (180), bottom to top (270). */
    public enum MaskAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaskAngle angle = MaskAngle.CW_0;
    private int duration = 1000;
    private float baseAlpha = 0.3f;
    private float progress;
    private ValueAnimator animator;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setAngle(MaskAngle angle) {
        this.angle = angle;
        invalidate();
    }

    /** Length of one sweep in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    /** Alpha of the content outside the bright band, 0 to 1. */
    public void setBaseAlpha(float baseAlpha) {
        this.baseAlpha = Math.max(0f, Math.min(1f, baseAlpha));
        invalidate();
    }

    public void startShimmerAnimation() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (animator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, width, height, maskPaint(width, height));
        canvas.restoreToCount(layer);
    }

    /** The mask: base alpha everywhere but a fully opaque band at the sweep's position. */
    private Paint maskPaint(int width, int height) {
        boolean horizontal = angle == MaskAngle.CW_0 || angle == MaskAngle.CW_180;
        float length = horizontal ? width : height;
        float position = angle == MaskAngle.CW_180 || angle == MaskAngle.CW_270 ? 1f - progress : progress;
        // The band is a third of the length wide and travels from outside one edge to outside the other.
        float band = length / 3f;
        float center = -band + position * (length + 2 * band);
        int base = Math.round(baseAlpha * 255) << 24;
        int[] colors = {base, 0xFF000000, base};
        float[] stops = {0f, 0.5f, 1f};
        Shader shader = horizontal
                ? new LinearGradient(center - band, 0, center + band, 0, colors, stops, Shader.TileMode.CLAMP)
                : new LinearGradient(0, center - band, 0, center + band, colors, stops, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        return maskPaint;
    }
}
