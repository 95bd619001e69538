package app.auth

import java.io.Closeable

/**
 * Lets a Dispatcher be released through Closeable.close, so it can be used with use {} and
 * try-with-resources.
 */
abstract class CloseableDispatcher : Dispatcher(), Closeable
