package app.auth;

import by.st.priormobile.R;

/**
 * Resource ids of the Google Play services libraries, taken from R.
 */
public final class GmsResources {
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;

    private GmsResources() {
    }
}
