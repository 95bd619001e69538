/*
 * Keeps the application context derived from any given context, checking both the given context
 * and its application context with checkNotNull.
 */
package app.auth;

import android.content.Context;

/** App context holder with application instance */

public final class AppContextHolder extends ContextSource {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        final Context contextApp = context.getApplicationContext();
        Preconditions.checkNotNull(contextApp);
        appContext = contextApp;
    }

}
