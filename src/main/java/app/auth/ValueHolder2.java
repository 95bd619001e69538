package app.auth;

import okhttp3.internal.cache.InternalCache;

/**
 * Mutable holder for one InternalCache; the field is null until set.
 */
public final class ValueHolder2
{
  public InternalCache value;
}
