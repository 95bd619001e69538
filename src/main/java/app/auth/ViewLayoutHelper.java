package app.auth;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewLayoutHelper extends ViewHelperBase {
    // Cleared once the hidden method turns out to be missing on this device.
    public static boolean useSetLeftTopRightBottom = true;

    @Override
    @SuppressLint("NewApi")
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // After the first NoSuchMethodError, every call is a no-op for the rest of the process.
        if (useSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                useSetLeftTopRightBottom = false;
            }
        }
    }
}
