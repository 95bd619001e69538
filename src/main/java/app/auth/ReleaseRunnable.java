/*
 * Wraps one ResourceHolder.Entry in a Runnable whose run releases that entry.
 */
package app.auth;

public final class ReleaseRunnable implements Runnable {
   public final ResourceHolder.Entry target;

   @Override
   public final void run() {
      ResourceHolder.Entry.release(this.target);
   }

   public ReleaseRunnable(ResourceHolder.Entry entry) {
      this.target = entry;
   }
}
