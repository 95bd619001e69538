/*
 * Exposes a single accessor whose declared result is an Android Bundle.
 */
package app.auth;

import android.os.Bundle;

public class BundleSource {

    public Bundle getBundle() {
        throw null;
    }
}
