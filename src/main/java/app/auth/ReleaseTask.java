/*
 * Runnable that gets or creates the registry entry for the owner's client and starts it.
 */
package app.auth;

public final class ReleaseTask implements Runnable {
    public final TaskOwner owner;

    public ReleaseTask(TaskOwner taskOwner) {
        this.owner = taskOwner;
    }

    @Override
    public final void run() {
        AppRegistry.instance.getOrCreate(owner.client).start();
    }
}
