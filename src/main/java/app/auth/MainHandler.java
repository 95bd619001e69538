/*
 * Final Handler subclass that adds no members of its own.
 */
package app.auth;

import android.os.Handler;

public final class MainHandler extends Handler {
}
