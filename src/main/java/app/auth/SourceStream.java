package app.auth;

/**
 * The stream a {@link Source} opens.
 */
public interface SourceStream {
}
