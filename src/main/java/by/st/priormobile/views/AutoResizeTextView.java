/*
 * A text view that shrinks its font until the text fits the space inside its padding. A change of
 * size, text, caps, typeface, line limit or requested size makes resizeText measure the free box.
 * It then binary-searches between the minimum and the requested size, asking the SizeTester
 * whether the text laid out at each candidate size fits. The requested size stays in textSize as
 * the upper bound, and the chosen size is applied through the superclass so the overridden setters
 * are not re-entered. In multi-line mode a size is rejected if it exceeds the line limit or splits
 * a word.
 */
package by.st.priormobile.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    /**
     * Stays false until sizeTester exists. The superclass constructor can call the overridden
     * setters, and resizeText ignores those calls.
     */
    public boolean initialized;
    public TextPaint paint;
    public final RectF targetRect = new RectF();
    /**
     * textSize is the requested size in pixels and the exclusive upper bound of the search.
     * minTextSize defaults to 2sp and is the lower bound.
     */
    public float textSize, minTextSize, spacingMultiplier = 1.0f, spacingAdd = 0.0f;
    /**
     * maxLines of -1 means no limit. resizeText sets availableWidth, and the tester uses it as the
     * layout width.
     */
    public int maxLines, availableWidth;

    public final SizeTester sizeTester;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialized = false;
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, getResources().getDisplayMetrics());
        textSize = getTextSize();
        paint = new TextPaint(getPaint());
        // A limit of 0 here means none was set, so it is stored as -1, unlimited.
        if (maxLines == 0) {
            maxLines = -1;
        }
        sizeTester = new SizeTester() {
            public final RectF bounds = new RectF();

            @TargetApi(16)
            @Override
            public int testSize(int suggestedSize, RectF targetRect) {
                // Measures on a separate TextPaint, so trying sizes does not change the displayed
                // text.
                paint.setTextSize(suggestedSize);
                TransformationMethod transformationMethod = getTransformationMethod();
                // Uses the text as displayed, for example after an all-caps transformation, since
                // that is what must fit.
                String text = transformationMethod != null ? transformationMethod.getTransformation(getText(), AutoResizeTextView.this).toString() : getText().toString();
                boolean singleline = getMaxLines() == 1;
                if (singleline) {
                    // One line: the height is the font's line spacing and the width is the full
                    // text width, with no wrapping.
                    bounds.bottom = paint.getFontSpacing();
                    bounds.right = paint.measureText(text);
                } else {
                    // Lays the text out at availableWidth; any return of 1 means the size is too
                    // large.
                    StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, true);
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    bounds.bottom = layout.getHeight();
                    int maxWidth = -1;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        int end = layout.getLineEnd(i);
                        // If a non-final line ends after a character that is not a space or
                        // hyphen, a word was split, and the size is rejected.
                        if (i < layout.getLineCount() - 1 && end > 0 && !isValidWordWrap(text.charAt(end - 1), text.charAt(end))) {
                            return 1;
                        } else if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                            maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                        }
                    }
                    bounds.right = maxWidth;
                }
                bounds.offsetTo(0, 0);
                // Returns -1 when the text fits and 1 otherwise. It never returns 0, so the search
                // runs until lo passes hi.
                if (targetRect.contains(bounds)) {
                    return -1;
                }
                return 1;
            }
        };
        initialized = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public final void resizeText() {
        if (!initialized) return;

        int startSize = (int) minTextSize;
        // Space inside the compound paddings, meaning padding plus any compound drawables.
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // Before the first measure the width is 0, so nothing is resized until onSizeChanged calls
        // again.
        if (availableWidth <= 0) {
            return;
        }

        // A fresh copy picks up typeface or style changes made since the last resize.
        paint = new TextPaint(getPaint());
        targetRect.right = availableWidth;
        targetRect.bottom = heightLimit;
        applyTextSize(startSize);
    }

    // Binary search for the largest text size the tester accepts within the given bounds.
    public final int binarySearchSize(int start, int end, AutoResizeTextView.SizeTester sizeTester, RectF availableRect) {
        // Example: start 2 and end 20 search sizes 2 to 19. A fitting mid records lo and moves lo
        // up, a failing mid moves hi down and records it, and the last recorded value is returned.
        int lastBest = start, lo = start, hi = end - 1, mid;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midSize = mid;
            int midValCmp = sizeTester.testSize(midSize, availableRect);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return midSize;
            }
        }
        return lastBest;
    }

    public final void applyTextSize(int startSize) {
        int newTextSize;
        newTextSize = binarySearchSize(startSize, (int) textSize, sizeTester, targetRect);
        // Calls the superclass setter directly, because the override would overwrite textSize and
        // start another resize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change of dimensions starts a new search.
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void setAllCaps(final boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the StaticLayout in the tester; no resize starts here.
        spacingMultiplier = mult;
        spacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        resizeText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        resizeText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        // Treats the size as sp, like the platform's one-argument setter, and stores it as the new
        // upper bound instead of applying it.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        // Falls back to system resources when there is no context.
        Resources r = c == null ? Resources.getSystem() : c.getResources();
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // Turning single line off lifts the line limit entirely.
        maxLines = singleLine ? 1 : -1;
        resizeText();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        resizeText();
    }

    public interface SizeTester {
        int testSize(final int suggestedSize, final RectF availableSpace);
    }

    /**
     * A line may end only after a space or a hyphen.
     */
    public boolean isValidWordWrap(char before, char after) {
        return before == ' ' || before == '-';
    }
}
