/*
 * Fixes the container of AbstractStore to a fresh LinkedList per call, staying abstract for
 * subclasses.
 */
package app.auth;

import java.util.LinkedList;

public abstract class LinkedListHolder<T> extends AbstractStore<T, LinkedList<T>> {

    @Override
    public LinkedList<T> newContainer() {
        return new LinkedList<T>();
    }
}
