package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

/**
 * Loads the latest checks of the user's cards for the screens that listen on the event bus.
 */
public final class CheckRequests {

    private CheckRequests() {
    }

    /**
     * Loads the checks of the cards and posts a {@link ChecksReceivedEvent} with the newest count of them.
     *
     * @param clientId client id of the signed-in user; the bank's checks request names that user by the session's login
     * @param tag      name of the asking screen, for the log
     */
    public static void load(Context context, List<String> cardIds, final int count, int clientId, String tag) {
        String login = PriorMobileApp.getAppFromCompanion().getActiveSession().getLogin();
        ChecksLoader.loadChecks(context, cardIds, null, null, login, false, new ResultCallback<List<HistoryItem>>() {
            @Override
            public void onSuccess(List<HistoryItem> checks) {
                List<HistoryItem> latest = new ArrayList<>(checks.subList(0, Math.min(count, checks.size())));
                PriorMobileApp.getAppFromCompanion().getDependencies().post(
                        new ChecksReceivedEvent(new ChecksReceivedEvent.Response(latest), null));
            }

            @Override
            public void onError(MBNetworkException exception) {
                PriorMobileApp.getAppFromCompanion().getDependencies().post(new ChecksReceivedEvent(null, exception));
            }
        }, tag);
    }
}
