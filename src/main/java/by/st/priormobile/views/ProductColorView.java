/*
 * Shows a square colour swatch. The stored colour tints a selected or unselected drawable, which
 * is swapped in on each setSelected call. setBackgroundColor only records the colour, so it must
 * be called before setSelected for the tint to show.
 */
package by.st.priormobile.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import by.st.priormobile.R;

import app.auth.ResourcesHelper;

public class ProductColorView extends ImageView {

    public int color;

    public ProductColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Drawable createIcon(boolean selected){
        final Resources res = getResources();
        final Drawable icon = ResourcesHelper.getDrawable(res, selected ? R.drawable.ic_settings_color_selected : R.drawable.ic_settings_color_unselected, null);

        if (icon != null) {
            // mutate() separates this drawable's state from others loaded from the same resource,
            // so the colour filter does not recolour them.
            final Drawable wrapped = icon.mutate().getConstantState().newDrawable();
            wrapped.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            return wrapped;
        }

        return null;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is used for both sides, so an exact width of 48 px gives a 48 by 48 view.
        final int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
    }

    @Override
    public void setSelected(boolean selected) {
        setImageDrawable(createIcon(selected));
    }

}
