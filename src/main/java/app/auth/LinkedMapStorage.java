/*
 * Supplies a fresh LinkedHashMap as the backing store, so entries keep insertion order.
 */
package app.auth;

import java.util.LinkedHashMap;

/**
 * Хранилище на основе LinkedHashMap
 */
public abstract class LinkedMapStorage<K, V> extends BaseMapStorage<K, V, LinkedHashMap<K, V>> {

    @Override
    public LinkedHashMap<K, V> newStorage() {
        return new LinkedHashMap<>();
    }

}
