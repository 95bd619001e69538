package app.auth;

import com.google.android.gms.common.api.Status;

/**
 * Holds a result status.
 */
public interface StatusHolder {
    /**
     * Returns the result status.
     *
     * @return the status
     */
    Status getStatus ();
}
