/*
 * An ImageView with a theme-resolved selectable background that tints its image and fades to 10%
 * opacity when disabled.
 */
package app.auth;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

public class RippleImageView extends ImageView {

    public RippleImageView(Context context) {
        super(context);
        setBackgroundResource(resolveSelectableBackground(context));
    }

    // prefers the app's borderless selectable background attribute, then the platform one
    public static int resolveSelectableBackground(Context context) {
        final int identifier = context.getResources().getIdentifier(
                "selectableItemBackgroundBorderless", "attr", context.getPackageName());

        // A nonzero id means the app defines the attribute. Otherwise API 21 and later use the
        // platform borderless attribute, and older versions use the bounded one.
        final int resId = identifier != 0 ? identifier :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;

        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(resId, value, true);

        // If the theme cannot resolve the attribute, resourceId stays 0.
        return value.resourceId;
    }

    public void setTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.1f);
    }
}
