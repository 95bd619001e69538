package app.auth;

/**
 * Counts the answers still awaited from requests started together.
 */
public class RequestCounter {

    public int remaining;

    public RequestCounter(int count) {
        this.remaining = count;
    }

    /** One request has answered. */
    public void countDown() {
        if (remaining > 0) {
            remaining--;
        }
    }

    /** @return true once every request has answered */
    public boolean isFinished() {
        return remaining == 0;
    }
}
