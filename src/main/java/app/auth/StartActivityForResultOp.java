/*
 * Holds an intent, a host and a request code, and when run asks the host to start the intent for a
 * result.
 */
package app.auth;

import android.content.Intent;

public final class StartActivityForResultOp extends Action2 {

    public final Intent intent;
    public final ResultHost host;
    public final int requestCode;

    public StartActivityForResultOp(final Intent intent, final ResultHost host, final int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void c() {
        // A null intent makes the call do nothing; the host is used without a null check.
        if (intent != null) {
            host.startActivityForResult(intent, requestCode);
        }
    }
}
