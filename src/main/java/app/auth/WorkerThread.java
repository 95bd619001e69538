/*
 * Runs on its own thread and drains a shared BlockingQueue of PriorityTasks for a TaskScheduler.
 * It first takes a permit from the scheduler's semaphore, then runs tasks until the queue stays
 * empty. When idle it waits on its own lock for up to 30 seconds, and signal can end that wait
 * early. On exit, normal or by a throwable, it releases the permit, wakes waiters on the scheduler
 * lock and clears whichever scheduler slot, worker or network, points to it.
 */
package app.auth;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    /**
     * Monitor for the idle wait in run; signal notifies it.
     */
    public final Object lock;
    public final BlockingQueue<PriorityTask<?>> queue;
    public final TaskScheduler scheduler;

    /**
     * The name and queue are checked for null; the scheduler is not. The queue is a raw type
     * assigned to a typed field.
     */
    public WorkerThread(TaskScheduler taskScheduler, String threadName, BlockingQueue blockingQueue) {
        this.scheduler = taskScheduler;
        Preconditions.checkNotNull(threadName);
        Preconditions.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(threadName);
    }

    public final void onInterrupted(InterruptedException exception) {
        scheduler.getLogger().getErrorLog().log(String.valueOf(getName()).concat(" was interrupted"), exception);
    }

    /**
     * Ends an idle wait early, so a newly queued task need not wait out the 30-second timeout.
     */
    public final void signal() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean acquired;
        acquired = false;
        // Retries after every interrupt, logging each one, so the loop never proceeds without a
        // permit and the interrupt is not passed on.
        while (!acquired) {
            try {
                TaskScheduler.getSemaphore(scheduler).acquire();
                acquired = true;
            } catch (InterruptedException exception) {
                onInterrupted(exception);
            }
        }
        try {
            // Read once before any task runs, so keepPriority tasks get the thread's starting
            // priority back even after a background task lowered it.
            int priority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PriorityTask<?> task = queue.poll();
                if (task != null) {
                    // Tasks that do not keep the thread's priority run at background priority
                    Process.setThreadPriority(task.keepPriority ? priority : 10);
                    task.run();
                } else {
                    synchronized (lock) {
                        // Waits only if the queue is still empty and the scheduler reports no
                        // pending work. The wait ends on signal, after 30 000 ms, or on a spurious
                        // wakeup.
                        if (queue.peek() == null && !TaskScheduler.hasPendingWork(scheduler)) {
                            try {
                                lock.wait(30000);
                            } catch (InterruptedException exception2) {
                                onInterrupted(exception2);
                            }
                        }
                    }
                    // Rechecked under the scheduler lock, the same lock the exit cleanup holds. A
                    // task that arrived during the wait keeps the loop going.
                    synchronized (TaskScheduler.getSchedulerLock(scheduler)) {
                        if (queue.peek() == null) {
                            break;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Runs the same cleanup as a normal exit before rethrowing, so the permit is returned
            // and the scheduler slot cleared even when a task fails.
            synchronized (TaskScheduler.getSchedulerLock(scheduler)) {
                TaskScheduler.getSemaphore(scheduler).release();
                TaskScheduler.getSchedulerLock(scheduler).notifyAll();
                // Clears the slot only if it still refers to this thread; otherwise only a warning
                // is logged.
                if (this == TaskScheduler.getWorkerThread(scheduler)) {
                    TaskScheduler.setWorkerThread(scheduler, null);
                } else if (this == TaskScheduler.getNetworkThread(scheduler)) {
                    TaskScheduler.setNetworkThread(scheduler, null);
                } else {
                    scheduler.getLogger().getWarningLog().warn("Current scheduler thread is neither worker nor network");
                }
            }
            throw throwable;
        }
        synchronized (TaskScheduler.getSchedulerLock(scheduler)) {
            TaskScheduler.getSemaphore(scheduler).release();
            TaskScheduler.getSchedulerLock(scheduler).notifyAll();
            if (this == TaskScheduler.getWorkerThread(scheduler)) {
                TaskScheduler.setWorkerThread(scheduler, null);
            } else if (this == TaskScheduler.getNetworkThread(scheduler)) {
                TaskScheduler.setNetworkThread(scheduler, null);
            } else {
                scheduler.getLogger().getWarningLog().warn("Current scheduler thread is neither worker nor network");
            }
        }
    }
}
