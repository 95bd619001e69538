/*
 * Runs a dispatcher's pending work once the scheduler no longer asks for posting. Otherwise it
 * posts itself again on the task's executor and is retried later.
 */
package app.auth;

public final class DeferredTaskRunnable implements Runnable {

    public final TaskDispatcher dispatcher;
    public final TaskContext task;

    public DeferredTaskRunnable(TaskDispatcher dispatcher, TaskContext task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.getExecutor();
        if (!TaskScheduler.requiresPosting()) {
            boolean pending = false;
            // Pending is read before the scheduled time is cleared to 0, so the decision to
            // execute reflects the state before the reset.
            if (dispatcher.isPending()) {
                pending = true;
            }

            TaskDispatcher.setScheduledTime(this.dispatcher, (long) 0);
            if (pending) {
                this.dispatcher.execute();
                return;
            }

            return;
        }

        // re-post this runnable through the task's executor
        this.task.getExecutor().post(this);
    }
}
