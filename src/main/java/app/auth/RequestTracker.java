package app.auth;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks the requests of one step (e.g. the reloads after a save): each registers itself when made and
 * completes or fails when answered; the step is done once no request is outstanding.
 */
public class RequestTracker {

    private final Set<Object> pending = new LinkedHashSet<>();
    private int failures;

    /** Registers a request as outstanding. */
    public void track(Object request) {
        pending.add(request);
    }

    /** Marks the request as answered. */
    public void complete(Object request) {
        pending.remove(request);
    }

    /** Records that one outstanding request failed; the oldest-registered is no longer waited for. */
    public void fail() {
        failures++;
        if (!pending.isEmpty()) {
            pending.remove(pending.iterator().next());
        }
    }

    /** @return true when no tracked request is outstanding */
    public boolean isDone() {
        return pending.isEmpty();
    }

    /** @return how many tracked requests failed */
    public int getFailures() {
        return failures;
    }
}
