/*
 * Supplies a new, empty HashSet as the collection type for the store base.
 */
package app.auth;

import java.util.HashSet;

public abstract class HashSetFactory<T> extends AbstractStore<T, HashSet<T>> {

    @Override
    public HashSet<T> c() {
        return new HashSet<>();
    }
}
