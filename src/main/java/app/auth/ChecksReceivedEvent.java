package app.auth;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Posted on the event bus when the latest checks asked for by {@link CheckRequests#load} have been
 * loaded, or their load failed.
 */
public class ChecksReceivedEvent {

    /** The checks of the answer. */
    public static class Response {
        private final List<HistoryItem> checks;

        public Response(List<HistoryItem> checks) {
            this.checks = checks;
        }

        /** @return the checks, newest first */
        public List<HistoryItem> getChecks() {
            return checks;
        }
    }

    private final Response response;
    private final MBNetworkException error;

    public ChecksReceivedEvent(Response response, MBNetworkException error) {
        this.response = response;
        this.error = error;
    }

    /** @return the answer; null when the load failed */
    public Response getResponse() {
        return response;
    }

    /** @return the load's error, or null when the checks were loaded */
    public MBNetworkException getError() {
        return error;
    }
}
