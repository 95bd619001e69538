package app.auth;

public final class TimeUtils {
  // -1 is passed through unchanged.
  public static int millisToSeconds(final int millis) {
    return (millis == -1) ? -1 : millis / 1000;
  }
}
