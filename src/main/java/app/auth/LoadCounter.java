package app.auth;

/**
 * Counts the outstanding parts of a load made of several requests; the load is complete once each part
 * has counted down, whether it succeeded or failed.
 */
public class LoadCounter {

    private int remaining;

    public LoadCounter(int parts) {
        remaining = parts;
    }

    public void countDown() {
        if (remaining > 0) {
            remaining--;
        }
    }

    public boolean isComplete() {
        return remaining == 0;
    }
}
