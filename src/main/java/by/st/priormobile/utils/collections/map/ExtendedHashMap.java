package by.st.priormobile.utils.collections.map;

import java.util.LinkedHashMap;

/**
 * Map that keeps its keys in insertion order and answers a default for a missing key, on every
 * Android version.
 */
public class ExtendedHashMap<K, V> extends LinkedHashMap<K, V> {

    @Override
    public V getOrDefault(Object key, V defaultValue) {
        return containsKey(key) ? get(key) : defaultValue;
    }
}
