package common;

/**
 * Counts the answers still awaited from a set of save requests.
 */
public class SaveTracker {

    private int pending;

    /**
     * @param requests the number of requests whose answers are awaited
     */
    public SaveTracker(int requests) {
        this.pending = requests;
    }

    /** One more request answered (with success or error). */
    public synchronized void countDown() {
        if (pending > 0) {
            pending--;
        }
    }

    /** @return true once every request was answered */
    public synchronized boolean isDone() {
        return pending == 0;
    }
}
