/*
 * Clips a ripple layout to a circle centred in its bounds, with a radius of half the smaller side,
 * so the content and the ripple draw only inside that circle. The path is rebuilt after each
 * layout so it follows size changes.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;

public class RoundMaterialRippleLayout extends MaterialRippleLayout {

    public Path clipPath;

    public RoundMaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateClipPath() {
        clipPath = new Path();
        // Example: a 120 by 80 px view gives centre (60, 40) and radius 40; each half uses integer
        // division.
        clipPath.addCircle(getWidth()/2, getHeight()/2, (getHeight() < getWidth() ? getHeight()
                : getWidth())/2, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateClipPath();
    }
}
