package common;

import java.lang.ref.WeakReference;

import app.auth.CardListCallback;

/**
 * Receives the CRM menu entries (or the error) for the screen that asked for them, which it holds
 * weakly.
 */
public abstract class CrmMenuCallback<F, T> implements CardListCallback<T> {

    private final WeakReference<F> owner;

    public CrmMenuCallback(F owner) {
        this.owner = new WeakReference<>(owner);
    }

    /** @return the screen, or null once it has been collected */
    public F getOwner() {
        return owner.get();
    }
}
