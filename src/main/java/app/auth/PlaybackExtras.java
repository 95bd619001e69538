package app.auth;

import android.media.session.PlaybackState;
import android.os.Bundle;

public class PlaybackExtras {
    // the argument is expected to be a PlaybackState
    public static Bundle getExtras(final Object playbackState)  {
        // Takes Object so callers need not reference PlaybackState; a non-PlaybackState argument
        // throws ClassCastException.
        return ((PlaybackState) playbackState).getExtras();
    }

}
