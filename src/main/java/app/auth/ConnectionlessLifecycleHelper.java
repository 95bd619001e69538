/*
 * Ties an ApiManager to an activity's lifecycle host. attach finds or creates the helper, records
 * the key as pending and registers the helper with the manager. On start and resume the helper
 * registers again while keys remain pending, and on stop it unregisters. Connection failures and
 * suspensions go straight to the manager.
 */
package app.auth;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public class ConnectionlessLifecycleHelper extends ConnectionLifecycleCallback {
    public final CompactSet<ApiKey<?>> pendingKeys = new CompactSet<>();
    public ApiManager client;

    public static void attach(Activity activity, ApiManager client, ApiKey<?> key) {
        LifecycleHost fragment = LifecycleCallback.getFragment(activity);
        ConnectionlessLifecycleHelper helper = fragment.getCallbackOrNull("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);

        // A new helper is built only when the host returns none under this tag, so later attach
        // calls reuse it and add keys to the same set.
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(fragment);
        }

        // client is overwritten on every attach, so the latest manager receives all later
        // callbacks.
        helper.client = client;
        Checks.checkNotNull(key, "ApiKey cannot be null");
        helper.pendingKeys.add(key);
        client.registerHelper(helper);
    }

    public ConnectionlessLifecycleHelper(LifecycleHost fragment) {
        super(fragment);
        j2.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        notifyIfPending();
    }

    @Override
    public final void onStart() {
        super.onStart();
        notifyIfPending();
    }

    @Override
    public void onStop() {
        super.onStop();
        client.unregisterHelper(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, int errorCode) {
        client.handleConnectionFailure(result, errorCode);
    }

    @Override
    public final void onConnectionSuspended() {
        client.resumeConnections();
    }

    public final CompactSet<ApiKey<?>> getPendingKeys() {
        return pendingKeys;
    }

    // registers with the manager again while keys are pending
    public final void notifyIfPending() {
        if (!pendingKeys.isEmpty()) {
            client.registerHelper(this);
        }
    }
}
