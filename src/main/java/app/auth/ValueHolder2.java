package app.auth;

/**
 * Mutable holder for one HttpCache; the field is null until set.
 */
public final class ValueHolder2
{
  public HttpCache value;
}
