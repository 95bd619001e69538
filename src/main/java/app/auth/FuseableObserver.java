package app.auth;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Base observer that consumes a possibly fuseable upstream and relays events to a downstream observer.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class FuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    /** The upstream disposable, set in onSubscribe. */
    public Disposable upstream;

    /** The upstream as a queue, if it supports fusion. */
    public QueueDisposable<T> queue;

    /** Flag indicating no further onXXX event should be accepted. */
    public boolean done;

    /**
     * Indicates the fusion mode of this upstream.
     */
    public int sourceMode;

    /** The downstream observer. */
    public final Observer<? super R> downstream;

    public FuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a second onSubscribe while upstream is already set, so upstream and
        // queue are assigned at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // queue stays null when the upstream is not a QueueDisposable; isEmpty, clear and
            // establishFusion depend on that.
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>)d;
            }

            // Subclasses can hold back downstream.onSubscribe, for example to set state first;
            // afterDownstreamStart runs only when the downstream was started.
            if (shouldStartDownstream()) {
                downstream.onSubscribe(this);
                afterDownstreamStart();
            }
        }
    }

    /**
     * Override this method to perform an action after the downstream received onSubscribe.
     */
    public void afterDownstreamStart() {

    }

    /**
     * @return true if the downstream should receive onSubscribe
     */
    public boolean shouldStartDownstream() {
        return true;
    }

    @Override
    public void onError(Throwable t) {
        // After a terminal event, a late error goes to RxJavaPlugins.onError instead of a second
        // downstream.onError.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        // A second completion is dropped, so the downstream sees at most one terminal event.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Rethrows fatal errors, otherwise disposes the upstream and signals the error.
     * @param e the exception
     */
    public final void fail(Throwable e) {
        // Fatal errors are rethrown right away. Otherwise the upstream is disposed before onError
        // so it stops emitting while the error is signalled.
        Exceptions.throwIfFatal(e);
        upstream.dispose();
        onError(e);
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final boolean offer(R value) {
        // This observer only drains from upstream; pushing values into it is not allowed.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        // Valid only after a fused upstream was set; with a non-queue upstream, queue is null and
        // this throws NullPointerException.
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    /**
     * Calls the upstream queue's requestFusion and saves the established mode
     * in {@link #sourceMode} if non-zero.
     * @param mode the mode to enter
     * @return the established mode, 0 if not supported
     */
    public final int establishFusion(int mode) {
        QueueFuseable qs = this.queue;
        // bit 4 marks a boundary request, which is not supported here
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A result of 0 means fusion was refused, and sourceMode keeps its previous value.
            if (m != 0) {
                this.sourceMode = m;
            }
            return m;
        }
        return 0;
    }
}
