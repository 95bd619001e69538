/*
 * Declares a coroutine dispatcher base type that must also implement close.
 */
package app.auth

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable
