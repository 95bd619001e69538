/*
 * Abstracts how work reaches a disk-IO thread or the main thread.
 */
package app.auth;

public abstract class TaskExecutor {

    public abstract void executeOnDiskIO(final Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(final Runnable runnable);
}
