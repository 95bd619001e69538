/*
 * Binds TypedMapBase to HashMap, and each createMap call returns a new, empty HashMap.
 */
package app.auth;

import java.util.HashMap;

public abstract class HashMapBase<K, V> extends TypedMapBase<K, V, HashMap<K, V>> {
    public HashMapBase() {
    }

    @Override
    public HashMap<K, V> createMap() {
        return new HashMap<>();
    }
}
