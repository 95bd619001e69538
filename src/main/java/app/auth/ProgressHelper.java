package app.auth;

/**
 * Keeps whether a CRM form screen is shown, under the screen's name (digits masked) and whether it
 * was opened from a draft, and for how long it has been shown.
 */
public class ProgressHelper {

    public final String screenName;
    public final boolean fromDraft;
    public boolean showing;
    public long shownAt;

    public ProgressHelper(String screenName, boolean fromDraft) {
        this.screenName = screenName;
        this.fromDraft = fromDraft;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        shownAt = System.currentTimeMillis();
    }

    public void hide() {
        showing = false;
    }

    /** @return milliseconds the screen has been shown since the last show, 0 when hidden */
    public long getShownMillis() {
        return showing ? System.currentTimeMillis() - shownAt : 0;
    }
}
