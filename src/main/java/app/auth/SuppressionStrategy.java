/*
 * Abstract hook for recording one throwable as suppressed against another; subclasses choose how.
 */
package app.auth;

public abstract class SuppressionStrategy {

    public abstract void recordSuppressed(Throwable throwable, Throwable exception);
}
