/*
 * Splits a source stream into a stream of windows, each a UnicastSubject that receives a slice of
 * the items and is emitted downstream as it opens. subscribeActual picks one of three observers:
 * back-to-back windows closed by a timer, back-to-back windows closed by a timer or after maxSize
 * items, or windows that open every timeskip and each stay open for timespan. Each observer sends
 * items, timer ticks and terminal events through one queue. A drain loop, entered through the base
 * class's enter/leave counter, delivers them, so timer threads and the source thread never emit
 * windows or items at the same time.
 */
package app.auth;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.subjects.UnicastSubject;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds only the parameters; each subscription builds a fresh observer, so subscribers share no
 * window state.
 */
public final class ObservableWindow<T> extends DownstreamHolder<T, Observable<T>> {
    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final Scheduler2 scheduler;
    /**
     * Long.MAX_VALUE means windows have no size limit and are closed by time alone.
     */
    public final long maxSize;
    public final int bufferSize;
    /**
     * Read only by the bounded variant. When true, a window closed by size also restarts the time
     * boundary from that moment.
     */
    public final boolean restartOnMaxSize;

    public ObservableWindow(Subscribable<T> source, long timespan, long timeskip, TimeUnit unit, Scheduler2 scheduler, long maxSize, int bufferSize, boolean restartOnMaxSize) {
        super(source);
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.maxSize = maxSize;
        this.bufferSize = bufferSize;
        this.restartOnMaxSize = restartOnMaxSize;
    }

    @Override
    public void subscribeActual(Subscriber<? super Observable<T>> t) {
        SerializedObserver<Observable<T>> serial = new SerializedObserver<>(t);

        // Example: timespan = timeskip = 1 s with maxSize at Long.MAX_VALUE picks the exact
        // observer, and maxSize 100 picks the bounded one. Timespan 1 s with timeskip 3 s picks
        // the skip observer, giving 1 s windows with 2 s gaps. Timeskip 500 ms gives windows that
        // overlap.
        if (timespan == timeskip) {
            if (maxSize == Long.MAX_VALUE) {
                downstream.subscribe(new WindowExactObserver<T>(serial,
                        timespan, unit, scheduler, bufferSize));
                return;
            }
            downstream.subscribe(new WindowBoundedObserver<T>(serial,
                    timespan, unit, scheduler, bufferSize, maxSize, restartOnMaxSize));
            return;
        }
        // The skip observer gets one worker, which runs both its periodic opening task and each
        // window's closing task.
        downstream.subscribe(new WindowTimeSkipObserver<T>(serial,
                timespan, timeskip, unit, scheduler.createWorker(), bufferSize));
    }

    /**
     * Back-to-back windows, each closed by a periodic timer tick or by reaching maxSize items,
     * whichever comes first.
     */
    public static final class WindowBoundedObserver<T> extends QueueDrainObserver<T, Object, Observable<T>>
            implements Disposable {
        public final long timespan;
        public final TimeUnit unit;
        public final Scheduler2 scheduler;
        public final int bufferSize;
        public final long maxSize;
        public final boolean restartOnMaxSize;
        /**
         * Created only when restartOnMaxSize is set, so that the timer can be cancelled and
         * rescheduled on it. Otherwise it stays null and disposeTimer skips it.
         */
        public final Scheduler2.Worker worker;

        /**
         * windowSize counts items in the current window. windowIndex counts size-triggered
         * rollovers and tags each timer runnable, so a tick from an older timer can be recognised.
         */
        public long windowSize;
        public long windowIndex;

        public Disposable upstream;

        public UnicastSubject<T> window;

        /**
         * Holds the current periodic timer task. It is swapped on restart and set to the disposed
         * state by disposeTimer.
         */
        public final AtomicReference<Disposable> timerRef = new AtomicReference<Disposable>();

        /**
         * Set when a timer tick finds downstream cancelled. From then on onNext drops items and
         * the drain loop exits through its teardown path.
         */
        public volatile boolean terminated;

        public WindowBoundedObserver(Subscriber<? super Observable<T>> actual,
                              long timespan, TimeUnit unit, Scheduler2 scheduler, int bufferSize,
                              long maxSize, boolean restartOnMaxSize) {
            super(actual, new MpscLinkedQueue<Object>());
            this.timespan = timespan;
            this.unit = unit;
            this.scheduler = scheduler;
            this.bufferSize = bufferSize;
            this.maxSize = maxSize;
            this.restartOnMaxSize = restartOnMaxSize;
            if (restartOnMaxSize) {
                worker = scheduler.createWorker();
            } else {
                worker = null;
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                Subscriber<? super Observable<T>> actual = this.actual;

                // Downstream gets its Disposable before the first window, so it can cancel during
                // onSubscribe. If it does, no window or timer is created.
                actual.onSubscribe(this);

                if (cancelled) {
                    return;
                }

                window = UnicastSubject.create(bufferSize);
                actual.onNext(window);

                // The first boundary runnable carries index 0, which matches windowIndex until the
                // first size rollover.
                WindowBoundaryRunnable run = new WindowBoundaryRunnable(windowIndex, this);

                Disposable timer;
                // With restarts, the timer runs on the private worker so that later restarts can
                // dispose it and schedule again. Without restarts, it is scheduled directly on the
                // scheduler.
                if (restartOnMaxSize) {
                    timer = worker.schedulePeriodically(run, timespan, timespan, unit);
                } else {
                    timer = scheduler.schedulePeriodicallyDirect(run, timespan, timespan, unit);
                }

                DisposableHelper.replace(timerRef, timer);
            }
        }

        @Override
        public void dispose() {
            // Only marks cancellation. The next timer tick then sets terminated and stops the
            // timer, so the open window is not ended here.
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void disposeTimer() {
            DisposableHelper.dispose(timerRef);
            if (worker != null) {
                worker.dispose();
            }
        }

        @Override
        public void onNext(T t) {
            if (terminated) {
                return;
            }

            // When fastEnter grants exclusive entry, the item goes straight to the current window
            // without touching the queue.
            if (fastEnter()) {
                UnicastSubject<T> w = window;
                w.onNext(t);

                // Example with maxSize 3: the first two items leave windowSize at 1 and then 2.
                // The third gives n = 3, which completes the window, opens a fresh one, resets
                // windowSize to 0 and raises windowIndex.
                long n = windowSize + 1;
                if (n >= maxSize) {
                    windowIndex++;
                    windowSize = 0;

                    w.onComplete();

                    w = UnicastSubject.create(bufferSize);
                    window = w;
                    actual.onNext(w);

                    // Example with timespan 10 s: a window that fills at 4 s cancels the old
                    // timer, so the next tick comes at 14 s instead of 10 s. The new runnable
                    // carries the new windowIndex.
                    if (restartOnMaxSize) {
                        Disposable tm = timerRef.get();
                        tm.dispose();

                        Disposable task = worker.schedulePeriodically(
                                new WindowBoundaryRunnable(windowIndex, this),
                                timespan, timespan, unit);
                        DisposableHelper.replace(timerRef, task);
                    }
                } else {
                    windowSize = n;
                }

                // A nonzero result means other calls queued work while this one emitted, so it
                // falls through to drain them.
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                // The item is wrapped so the drain loop can tell it apart from the boundary
                // runnables that share this queue.
                queue.offer(NotificationLite.next(t));
                if (!enter()) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            // Drains first, so items already queued reach the current window and that window gets
            // the terminal signal before downstream does.
            if (enter()) {
                drainLoop();
            }

            actual.onError(t);
            // The timer, and the worker if there is one, are stopped only after downstream has
            // been told.
            disposeTimer();
        }

        @Override
        public void onComplete() {
            done = true;
            if (enter()) {
                drainLoop();
            }

            actual.onComplete();
            disposeTimer();
        }

        public void drainLoop() {
            final MpscLinkedQueue<Object> q = (MpscLinkedQueue<Object>) queue;
            final Subscriber<? super Observable<T>> a = actual;

            UnicastSubject<T> w = window;

            // missed starts at 1 for this entry. leave(-missed) returns how much work arrived
            // during the pass, and the loop only stops when that is 0.
            int missed = 1;
            while (!terminated) {

                boolean d = done;
                Object o = q.poll();
                boolean empty = o == null;
                boolean isHolder = o instanceof WindowBoundaryRunnable;

                // When the source is done, an empty queue or a pending timer boundary both end the
                // stream: the current window gets error or completion and no new window is opened.
                if (d && (empty || isHolder)) {
                    window = null;
                    q.clear();

                    disposeTimer();

                    Throwable ex = error;
                    if (ex != null) {
                        w.onError(ex);
                    } else {
                        w.onComplete();
                    }

                    return;
                }

                if (empty) {
                    missed = leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {

                    // Without restarts, the index is not checked, so a tick still closes a window
                    // that a size rollover opened just before.
                    if (isHolder) {
                        WindowBoundaryRunnable r = (WindowBoundaryRunnable) o;
                        // With timer restarts, a boundary from an older timer task is skipped
                        if (restartOnMaxSize && windowIndex != r.index) {
                            continue;
                        }

                        // A timer boundary does not change windowIndex, so later ticks from the
                        // same timer task keep matching it.
                        w.onComplete();
                        windowSize = 0;
                        w = UnicastSubject.create(bufferSize);
                        window = w;

                        a.onNext(w);
                        continue;
                    }


                    // Same size rule as the fast path in onNext, applied here to queued items.
                    w.onNext(NotificationLite.getValue(o));

                    long n = windowSize + 1;
                    if (n >= maxSize) {
                        windowIndex++;
                        windowSize = 0;

                        w.onComplete();

                        w = UnicastSubject.create(bufferSize);
                        window = w;
                        actual.onNext(w);

                        if (restartOnMaxSize) {
                            Disposable tm = timerRef.get();
                            tm.dispose();

                            Disposable task = worker.schedulePeriodically(
                                    new WindowBoundaryRunnable(windowIndex, this),
                                    timespan, timespan, unit);
                            // Compare-and-set rather than replace: if disposeTimer has already
                            // moved timerRef to the disposed state, the new task is disposed
                            // instead of being installed.
                            if (!timerRef.compareAndSet(tm, task)) {
                                task.dispose();
                            }
                        }
                    } else {
                        windowSize = n;
                    }
                }
            }

            // Reached only after terminated has been set, so the source, any queued signals and
            // the timer are all released.
            upstream.dispose();
            q.clear();
            disposeTimer();
        }

        /**
         * Tick of the bounded observer's timer. It carries the windowIndex that was current when
         * its timer task was scheduled.
         */
        public static final class WindowBoundaryRunnable implements Runnable {
            public final long index;
            public final WindowBoundedObserver<?> parent;

            public WindowBoundaryRunnable(long index, WindowBoundedObserver<?> parent) {
                this.index = index;
                this.parent = parent;
            }

            @Override
            public void run() {
                WindowBoundedObserver<?> p = parent;
                // After cancellation, a tick stops the timer and sets terminated instead of
                // queuing a boundary. It still enters the drain so the loop can tear down.
                if (!p.cancelled) {
                    p.queue.offer(this);
                } else {
                    p.terminated = true;
                    p.disposeTimer();
                }
                if (p.enter()) {
                    p.drainLoop();
                }
            }
        }
    }

    /**
     * Windows open every timeskip and each closes timespan after it opens. Every item goes to all
     * windows open at that moment, so windows overlap when timeskip is less than timespan and
     * leave gaps when it is greater.
     */
    public static final class WindowTimeSkipObserver<T> extends QueueDrainObserver<T, Object, Observable<T>>
            implements Disposable, Runnable {
        public final long timespan;
        public final long timeskip;
        public final TimeUnit unit;
        public final Scheduler2.Worker worker;
        /**
         * Windows that are currently open. onSubscribe adds the first one before any timer is
         * scheduled; after that, only the fast path and the drain loop touch it.
         */
        public final List<UnicastSubject<T>> windows;

        public final int bufferSize;

        public Disposable upstream;

        public volatile boolean terminated;

        public WindowTimeSkipObserver(Subscriber<? super Observable<T>> actual,
                               long timespan, long timeskip, TimeUnit unit, Scheduler2.Worker worker, int bufferSize) {
            super(actual, new MpscLinkedQueue<Object>());
            this.timespan = timespan;
            this.timeskip = timeskip;
            this.unit = unit;
            this.worker = worker;
            this.bufferSize = bufferSize;
            this.windows = new LinkedList<UnicastSubject<T>>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                actual.onSubscribe(this);

                if (cancelled) {
                    return;
                }

                // The first window opens at once when the subscription starts, rather than after
                // the first timeskip.
                UnicastSubject<T> w = UnicastSubject.create(bufferSize);
                windows.add(w);

                actual.onNext(w);

                worker.schedule(new WindowOpenRunnable(w), timespan, unit);

                Scheduler2.Worker skipWorker = worker;

                // Example with timespan 5 s and timeskip 2 s: windows open at 0, 2, 4 s and so on,
                // and each closes 5 s after it opened, so at 4.5 s three windows are receiving
                // items.
                skipWorker.schedulePeriodically(this, timeskip, timeskip, unit);
            }
        }

        @Override
        public void onNext(T t) {
            if (fastEnter()) {
                // During a gap between windows the list is empty, and the item is dropped.
                for (UnicastSubject<T> w : windows) {
                    w.onNext(t);
                }

                if (leave(-1) == 0) {
                    return;
                }
            } else {
                // Items are queued unwrapped. The drain loop tells them apart from control signals
                // only by checking instanceof WindowMarker.
                this.queue.offer(t);
                if (!enter()) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            if (enter()) {
                drainLoop();
            }

            actual.onError(t);
            disposeWorker();
        }

        @Override
        public void onComplete() {
            done = true;
            if (enter()) {
                drainLoop();
            }

            actual.onComplete();
            disposeWorker();
        }

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void onWindowOpen(UnicastSubject<T> w) {
            // Runs timespan after window w opened. The marker has open set to false, which the
            // drain loop treats as closing w.
            queue.offer(new WindowMarker<T>(w, false));
            if (enter()) {
                drainLoop();
            }
        }

        @Override
        public void run() {
            UnicastSubject<T> w = UnicastSubject.create(bufferSize);
            WindowMarker<T> marker = new WindowMarker<T>(w, true);
            // After cancellation, ticks still run but queue nothing, so no new window opens. The
            // drain is still entered so it can finish.
            if (!cancelled) {
                queue.offer(marker);
            }
            if (enter()) {
                drainLoop();
            }
        }

        public void disposeWorker() {
            worker.dispose();
        }

        public void drainLoop() {
            final MpscLinkedQueue<Object> q = (MpscLinkedQueue<Object>) queue;
            final Subscriber<? super Observable<T>> a = actual;
            final List<UnicastSubject<T>> ws = windows;

            int missed = 1;
            for (; ; ) {

                // Set once the observer is cancelled and every open window has closed. The source,
                // the worker, the queue and the list are then all released.
                if (terminated) {
                    upstream.dispose();
                    disposeWorker();
                    q.clear();
                    ws.clear();
                    return;
                }

                boolean d = done;
                Object o = q.poll();
                boolean empty = o == null;

                boolean isMarker = o instanceof WindowMarker;

                // On done, an empty queue or any pending marker ends all open windows with the
                // stored error, or completes them, and markers still queued are discarded.
                if (d && (empty || isMarker)) {
                    q.clear();
                    Throwable e = error;
                    if (e != null) {
                        for (UnicastSubject<T> w : ws) {
                            w.onError(e);
                        }
                    } else {
                        for (UnicastSubject<T> w : ws) {
                            w.onComplete();
                        }
                    }

                    disposeWorker();
                    ws.clear();
                    return;
                }

                if (empty) {
                    missed = leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else if (isMarker) {
                    WindowMarker<T> marker = (WindowMarker<T>) o;
                    if (marker.open) {
                        if (!cancelled) {
                            // An opening marker's own subject is not used. A new one is created
                            // here, and its close is scheduled timespan from this moment on the
                            // drain thread.
                            UnicastSubject<T> w = UnicastSubject.create(bufferSize);
                            ws.add(w);
                            a.onNext(w);

                            worker.schedule(new WindowOpenRunnable(w), timespan, unit);
                        }
                    } else {
                        // Closing marker: the window leaves the list before it completes, so later
                        // items no longer reach it.
                        ws.remove(marker.window);
                        marker.window.onComplete();
                        // Only when cancelled and no window is left does the next loop pass tear
                        // everything down. Until then, windows that are still open keep receiving
                        // items until their timers close them.
                        if (ws.isEmpty() && cancelled) {
                            terminated = true;
                        }
                    }
                } else {
                    for (UnicastSubject<T> w : ws) {
                        // Anything that is not a marker is an unwrapped item, hence the unchecked
                        // cast.
                        w.onNext((T) o);
                    }
                }
            }
        }

        public static final class WindowMarker<T> {
            public final UnicastSubject<T> window;
            public final boolean open;

            public WindowMarker(UnicastSubject<T> w, boolean open) {
                this.window = w;
                this.open = open;
            }
        }

        /**
         * Inner class, so it can call the owning observer's onWindowOpen for the window it
         * captured.
         */
        public final class WindowOpenRunnable implements Runnable {
            public final UnicastSubject<T> w;

            public WindowOpenRunnable(UnicastSubject<T> w) {
                this.w = w;
            }

            @Override
            public void run() {
                onWindowOpen(w);
            }
        }
    }

    /**
     * Back-to-back windows of fixed duration. The periodic timer runs this observer itself, which
     * queues a sentinel each timespan, and the drain loop answers by completing the current window
     * and emitting the next.
     */
    public static final class WindowExactObserver<T> extends QueueDrainObserver<T, Object, Observable<T>>
            implements Subscriber<T>, Disposable, Runnable {
        public final long timespan;
        public final TimeUnit unit;
        public final Scheduler2 scheduler;
        public final int bufferSize;

        public Disposable upstream;

        /**
         * Sentinel compared by identity. Wrapped items never equal it, so it can share the queue
         * with them.
         */
        public static final Object NEXT_WINDOW_SIGNAL = new Object();

        public UnicastSubject<T> window;

        public final AtomicReference<Disposable> timerRef = new AtomicReference<Disposable>();

        public volatile boolean terminated;

        public WindowExactObserver(Subscriber<? super Observable<T>> actual, long timespan, TimeUnit unit, Scheduler2 scheduler, int bufferSize) {
            super(actual, new MpscLinkedQueue<Object>());
            this.timespan = timespan;
            this.unit = unit;
            this.scheduler = scheduler;
            this.bufferSize = bufferSize;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // The window is created before downstream gets its Disposable, and it is emitted
                // even if downstream cancels during onSubscribe. Only the timer is skipped in that
                // case.
                window = UnicastSubject.create(bufferSize);

                Subscriber<? super Observable<T>> a = actual;
                a.onSubscribe(this);
                a.onNext(window);
                if (cancelled) {
                    return;
                }
                Disposable task = scheduler.schedulePeriodicallyDirect(this, timespan, timespan, unit);

                DisposableHelper.replace(timerRef, task);
            }
        }

        @Override
        public void onNext(T t) {
            if (terminated) {
                return;
            }

            if (fastEnter()) {
                window.onNext(t);

                if (leave(-1) == 0) {
                    return;
                }
            } else {
                // Queued in wrapped form, so the drain loop can unwrap it and tell it from the
                // sentinel.
                queue.offer(NotificationLite.next(t));
                if (!enter()) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            if (enter()) {
                drainLoop();
            }

            // Unlike the bounded variant, the timer is stopped before downstream receives the
            // terminal signal.
            disposeTimer();
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            done = true;
            if (enter()) {
                drainLoop();
            }

            disposeTimer();
            actual.onComplete();
        }

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void disposeTimer() {
            DisposableHelper.dispose(timerRef);
        }

        public void drainLoop() {
            final MpscLinkedQueue<Object> q = (MpscLinkedQueue<Object>) queue;
            final Subscriber<? super Observable<T>> a = actual;

            UnicastSubject<T> w = window;

            int missed = 1;
            for (; ; ) {

                // terminated is read before the poll. A sentinel queued by a tick that set
                // terminated is therefore handled with term true, and no further window is opened.
                boolean term = terminated;
                boolean d = done;
                Object o = q.poll();

                // On done, an empty queue or a pending sentinel both end the current window with
                // the error or completion; no replacement window is emitted.
                if (d && (o == null || o == NEXT_WINDOW_SIGNAL)) {

                    window = null;
                    q.clear();

                    disposeTimer();

                    Throwable ex = error;
                    if (ex != null) {
                        w.onError(ex);
                    } else {
                        w.onComplete();
                    }

                    return;
                }

                if (o == null) {
                    missed = leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    // Each sentinel completes the current window. If not terminated, a fresh
                    // window is emitted; otherwise the source subscription is cancelled.
                    if (o == NEXT_WINDOW_SIGNAL) {
                        w.onComplete();
                        if (!term) {
                            w = UnicastSubject.create(bufferSize);
                            window = w;

                            a.onNext(w);
                        } else {
                            upstream.dispose();
                        }
                        continue;
                    }

                    w.onNext(NotificationLite.<T>getValue(o));
                }
            }

        }

        @Override
        public void run() {
            // A tick after cancellation stops the timer but still queues the sentinel, so the
            // drain completes the open window and cancels the source.
            if (cancelled) {
                terminated = true;
                disposeTimer();
            }
            queue.offer(NEXT_WINDOW_SIGNAL);
            if (enter()) {
                drainLoop();
            }
        }
    }
}
