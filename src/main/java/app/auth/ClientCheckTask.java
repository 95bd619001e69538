/*
 * Checks API availability for a set of clients, then reports one failure or starts connecting
 * them. Clients that need sign-in and are not ready are checked first and all must pass; with none
 * of those, one available client among the rest is enough. On success the owner's sign-in helper
 * starts when auto-managed, and each client either connects with its state as callback or, if it
 * needs sign-in and is unavailable, gets that callback posted to the owner's handler.
 */
package app.auth;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each value also serves as the client's result callback during connection.
 */
public final class ClientCheckTask extends BaseClientTask { public final Map<ServiceApi.ApiClient, ClientState> clients;
    public final ClientManager owner;

    @Override
    public final void runChecks() {
        ApiAvailabilityChecker checker = new ApiAvailabilityChecker(ClientManager.getAvailability(this.owner));
        List<ServiceApi.ApiClient> unserviced = new ArrayList<>();
        List<ServiceApi.ApiClient> serviced = new ArrayList<>();
        for (ServiceApi.ApiClient client : this.clients.keySet()) {
            if (client.requiresSignIn() && !ClientState.isReady(this.clients.get(client))) {
                unserviced.add(client);
            } else {
                serviced.add(client);
            }
        }
        // Starts nonzero, so an empty map skips both loops and posts a failure with code -1.
        int errorCode = -1;
        if (unserviced.isEmpty()) {
            // One available client is enough
            int size = serviced.size();
            for (int index = 0; index < size; index++) {
                errorCode = checker.checkAvailability(ClientManager.getAppContext(this.owner), serviced.get(index));
                if (errorCode == 0) {
                    break;
                }
            }
        } else {
            // Every client that requires sign-in and is not ready must be available
            int size = unserviced.size();
            // Stops at the first nonzero code, which becomes the reported error.
            for (int index = 0; index < size; index++) {
                errorCode = checker.checkAvailability(ClientManager.getAppContext(this.owner), unserviced.get(index));
                if (errorCode != 0) {
                    break;
                }
            }
        }
        if (errorCode != 0) {
            ConnectionResult result = new ConnectionResult(errorCode, null);
            ClientManager.getHandler(this.owner).post(new ConnectionFailedRunnable(this, this.owner, result));
            return;
        }

        if (ClientManager.isAutoManage(this.owner)) {
            ClientManager.getSignInHelper(this.owner).start();
        }

        for (ServiceApi.ApiClient client : this.clients.keySet()) {
            GoogleApiClientBuilder.ResultCallback callback = this.clients.get(client);

            // Availability is checked again per client, so a serviced client needing sign-in can
            // still get the posted callback instead of connecting.
            if (client.requiresSignIn() && checker.checkAvailability(ClientManager.getAppContext(this.owner), client) != 0) {
                ClientManager.getHandler(this.owner).post(new ClientCallbackRunnable(this, this.owner, callback));
            } else {
                client.connect(callback);
            }
        }
    }

    public ClientCheckTask(ClientManager clientManager, Map<ServiceApi.ApiClient, ClientState> map) {
        super(clientManager, null);
        this.owner = clientManager;
        this.clients = map;
    }
}
