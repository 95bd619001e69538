package app.auth;

/**
 * Same as {@link RequestCounter}, under the names the CRM loads use.
 */
public class PendingCounter extends RequestCounter {

    public PendingCounter(int count) {
        super(count);
    }

    public void decrement() {
        countDown();
    }

    public boolean isDone() {
        return isFinished();
    }
}
