package app.auth;

/**
 * Joins loads that run together: each one that succeeds reports {@link #complete()}, and the result is
 * successful once all of them have.
 */
public class LoadResult {

    private final int expected;
    private int completed;

    /** @param expected how many loads must complete */
    public LoadResult(int expected) {
        this.expected = expected;
    }

    public void complete() {
        completed++;
    }

    /** @return true once every load has completed (and only then, not again after more reports) */
    public boolean isSuccessful() {
        return completed == expected;
    }
}
