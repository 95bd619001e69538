/*
 * Lets a host take a listener that is given a Rect when system windows are fitted.
 */
package app.auth;

import android.graphics.Rect;

public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(FitSystemWindowsListener fitSystemWindowsListener);

    public interface FitSystemWindowsListener {
        void onFitSystemWindows(Rect rect);
    }
}
