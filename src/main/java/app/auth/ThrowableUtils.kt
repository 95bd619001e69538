/*
 * Records a suppressed exception by delegating to the PlatformSupport instance.
 */
package app.auth

@Suppress("NOTHING_TO_INLINE")
inline fun Throwable.addSuppressed(exception: Throwable) = PlatformSupport.instance.addSuppressed(this, exception)
