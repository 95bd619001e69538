/*
 * Wraps a system pointer icon as a plain Object; create fills it only on API 24 or later.
 */
package app.auth;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {

    public Object icon;

    public PointerIconHolder(Object object) {
        this.icon = object;
    }

    public static PointerIconHolder create(Context context, int n) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconHolder(PointerIcon.getSystemIcon(context, n));
        }
        // Older versions get a holder whose icon is null, so callers must allow for that.
        return new PointerIconHolder(null);
    }

    public Object getIcon() {
        return this.icon;
    }
}
