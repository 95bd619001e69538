/*
 * Abstract RxJava Observable base keeping the Subscribable it was given as downstream.
 */
package app.auth;

import io.reactivex.Observable;

public abstract class DownstreamHolder extends Observable {

    public final Subscribable downstream;

    public DownstreamHolder(Subscribable downstream) {
        this.downstream = downstream;
    }
}
