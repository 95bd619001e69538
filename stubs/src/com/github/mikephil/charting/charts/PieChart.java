// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A pie (or donut) chart: slices proportional to the entry values, starting at the rotation angle
 * (degrees clockwise from 3 o'clock), with an optional hole holding the center text. Touch turns
 * the chart when rotation is enabled, and a tap selects the slice under it.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();
    private final Path slicePath = new Path();
    private final float density;

    private PieData data;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private float rotationAngle = 270f;
    private float phaseY = 1f;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private float holeRadiusPercent = 50f;
    private boolean usePercentValues;
    private String description = "Description";
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private boolean rotationEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    /**
     * The index only tells a repeated tap apart in selectAt and is never drawn. The library
     * instead draws the selected slice shifted outward from the centre.
     */
    private int highlightedIndex = -1;

    private ValueAnimator animator;
    private float touchStartAngle;
    private float touchDownX;
    private float touchDownY;
    private boolean dragging;
    private float lastAngle;
    private long lastAngleTime;
    private float angularVelocity;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(12f * density);
        descriptionPaint.setColor(Color.BLACK);
        descriptionPaint.setTextSize(9f * density);
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- data

    /** Sets the data and recomputes the slice angles; null clears the chart. */
    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        calcAngles();
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Sweep of each slice in degrees, already scaled by the running Y animation. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** End angle of each slice, measured from the start of the first slice. */
    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    private void calcAngles() {
        PieDataSet set = data == null ? null : data.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        if (count == 0) {
            return;
        }
        float sum = set.getYValueSum();
        float cumulative = 0f;
        for (int i = 0; i < count; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getVal());
            drawAngles[i] = sum == 0f ? 0f : value / sum * 360f * phaseY;
            cumulative += drawAngles[i];
            absoluteAngles[i] = cumulative;
        }
    }

    // ---- appearance

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Start angle of the first slice in degrees, kept within 0..360. */
    public void setRotationAngle(float angle) {
        rotationAngle = normalize(angle);
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    /** Text drawn at the bottom right of the chart; an empty string draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** A transparent hole shows what lies behind the chart; otherwise the hole is filled white. */
    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
        invalidate();
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Draws slice values as percent of the total rather than as raw values. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Share of the spin speed kept per 1/60 s after a fling: 0 stops at once, 1 never slows down. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    // ---- animation

    /** Grows the slices from nothing to their full sweep over the given time. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        startAnimation(durationMillis, easing, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = easing.getInterpolation(animation.getAnimatedFraction());
                calcAngles();
                invalidate();
            }
        });
    }

    /** Turns the chart from one rotation angle to another over the given time. */
    public void spin(int durationMillis, final float fromAngle, final float toAngle, final Easing.EasingOption easing) {
        startAnimation(durationMillis, easing, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = easing.getInterpolation(animation.getAnimatedFraction());
                setRotationAngle(fromAngle + (toAngle - fromAngle) * fraction);
            }
        });
    }

    private void startAnimation(int durationMillis, Easing.EasingOption easing, ValueAnimator.AnimatorUpdateListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(listener);
        animator.start();
    }

    // ---- drawing

    private void computeCircleBox() {
        float left = getPaddingLeft() + extraLeft * density;
        float top = getPaddingTop() + extraTop * density;
        float right = getWidth() - getPaddingRight() - extraRight * density;
        float bottom = getHeight() - getPaddingBottom() - extraBottom * density;
        if (legend.isEnabled() && data != null) {
            bottom -= legendHeight();
        }
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private float legendHeight() {
        return 16f * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeCircleBox();
        if (data != null && drawAngles.length > 0) {
            drawSlices(canvas);
            // Only the entry values are drawn on the slices here. The library also draws each
            // slice's x label on it by default, unless setDrawSliceText(false) is called.
            drawValues(canvas);
        }
        // Only an opaque white disc is drawn over the slices here. The library also draws a
        // half-transparent ring just outside the hole, at 55% of the radius by default.
        if (drawHole && !holeTransparent) {
            canvas.drawCircle(circleBox.centerX(), circleBox.centerY(), holeRadius(), holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            drawCenterText(canvas);
        }
        if (legend.isEnabled() && data != null) {
            drawLegend(canvas);
        }
        if (description != null && !description.isEmpty()) {
            canvas.drawText(description, getWidth() - getPaddingRight() - 10f * density,
                    getHeight() - getPaddingBottom() - 10f * density, descriptionPaint);
        }
    }

    private float radius() {
        return circleBox.width() / 2f;
    }

    private float holeRadius() {
        return drawHole ? radius() * holeRadiusPercent / 100f : 0f;
    }

    private void drawSlices(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float start = rotationAngle;
        float inner = holeRadius();
        float cx = circleBox.centerX();
        float cy = circleBox.centerY();
        RectF innerBox = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
        for (int i = 0; i < drawAngles.length; i++) {
            float sweep = drawAngles[i];
            if (sweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                slicePath.reset();
                if (sweep >= 360f) {
                    slicePath.addCircle(cx, cy, radius(), Path.Direction.CW);
                    if (inner > 0f) {
                        slicePath.addCircle(cx, cy, inner, Path.Direction.CCW);
                    }
                } else if (inner > 0f) {
                    slicePath.arcTo(circleBox, start, sweep, true);
                    slicePath.arcTo(innerBox, start + sweep, -sweep, false);
                    slicePath.close();
                } else {
                    slicePath.moveTo(cx, cy);
                    slicePath.arcTo(circleBox, start, sweep, false);
                    slicePath.close();
                }
                canvas.drawPath(slicePath, slicePaint);
            }
            start += sweep;
        }
    }

    private void drawValues(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        ValueFormatter formatter = set.getValueFormatter();
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(data.getValueTextSize() * density);
        float sum = set.getYValueSum();
        float labelRadius = (radius() + holeRadius()) / 2f;
        float start = rotationAngle;
        for (int i = 0; i < drawAngles.length; i++) {
            Entry entry = set.getEntryForIndex(i);
            float middle = start + drawAngles[i] / 2f;
            start += drawAngles[i];
            if (drawAngles[i] <= 0f) {
                continue;
            }
            float value = usePercentValues ? (sum == 0f ? 0f : entry.getVal() / sum * 100f) : entry.getVal();
            // Without a formatter set, the stub PieDataSet returns null, so the value is drawn
            // with String.valueOf. The library's data set supplies a default formatter in that
            // case.
            String text = formatter != null
                    ? formatter.getFormattedValue(value, entry, 0, viewPortHandler)
                    : String.valueOf(value);
            double rad = Math.toRadians(middle);
            float x = circleBox.centerX() + (float) (labelRadius * Math.cos(rad));
            float y = circleBox.centerY() + (float) (labelRadius * Math.sin(rad));
            canvas.drawText(text, x, y - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        float inner = drawHole ? holeRadius() : radius();
        int width = (int) Math.max(1f, inner * 2f * 0.9f);
        StaticLayout layout = new StaticLayout(centerText, centerTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(circleBox.centerX() - width / 2f, circleBox.centerY() - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawLegend(Canvas canvas) {
        List<String> labels = data.getXVals();
        PieDataSet set = data.getDataSet();
        float box = 8f * density;
        float x = getPaddingLeft() + extraLeft * density;
        float y = getHeight() - getPaddingBottom() - extraBottom * density - legendHeight() / 2f;
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(9f * density);
        for (int i = 0; labels != null && i < labels.size() && i < set.getEntryCount(); i++) {
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - box / 2f, x + box, y + box / 2f, slicePaint);
            x += box + 4f * density;
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, y - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
            x += valuePaint.measureText(label) + 8f * density;
        }
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- touch

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0f ? a + 360f : a;
    }

    /** Angle of the point around the chart centre, degrees clockwise from 3 o'clock. */
    private float angleForPoint(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - circleBox.centerY(), x - circleBox.centerX())));
    }

    private float distanceToCenter(float x, float y) {
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Index of the slice under the point, or -1 when the point is outside the ring. */
    private int indexForPoint(float x, float y) {
        float distance = distanceToCenter(x, y);
        if (distance > radius() || distance < holeRadius()) {
            return -1;
        }
        float angle = normalize(angleForPoint(x, y) - rotationAngle);
        for (int i = 0; i < absoluteAngles.length; i++) {
            if (absoluteAngles[i] > angle) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                touchDownX = x;
                touchDownY = y;
                dragging = false;
                touchStartAngle = angleForPoint(x, y) - rotationAngle;
                lastAngle = rotationAngle;
                lastAngleTime = event.getEventTime();
                angularVelocity = 0f;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(rotationEnabled);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float moved = Math.abs(x - touchDownX) + Math.abs(y - touchDownY);
                    if (dragging || moved > 8f * density) {
                        dragging = true;
                        setRotationAngle(angleForPoint(x, y) - touchStartAngle);
                        long dt = event.getEventTime() - lastAngleTime;
                        if (dt > 0) {
                            float delta = rotationAngle - lastAngle;
                            if (delta > 180f) {
                                delta -= 360f;
                            } else if (delta < -180f) {
                                delta += 360f;
                            }
                            angularVelocity = delta / dt * 1000f;
                        }
                        lastAngle = rotationAngle;
                        lastAngleTime = event.getEventTime();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    fling();
                } else if (highlightPerTapEnabled) {
                    performClick();
                    selectAt(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float x, float y) {
        int index = indexForPoint(x, y);
        if (index < 0 || index == highlightedIndex) {
            highlightedIndex = -1;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedIndex = index;
        Entry entry = data.getDataSet().getEntryForIndex(index);
        if (selectionListener != null) {
            selectionListener.onValueSelected(entry, 0, new Highlight(entry.getXIndex(), 0));
        }
    }

    /** Keeps turning after a drag, slowing by the friction coefficient each 1/60 s. */
    private void fling() {
        if (dragDecelerationFrictionCoef <= 0f || Math.abs(angularVelocity) < 1f) {
            return;
        }
        final float[] velocity = {angularVelocity};
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                velocity[0] *= dragDecelerationFrictionCoef;
                setRotationAngle(rotationAngle + velocity[0] / 60f);
                if (Math.abs(velocity[0]) >= 1f && !dragging) {
                    postOnAnimation(this);
                }
            }
        });
    }
}
