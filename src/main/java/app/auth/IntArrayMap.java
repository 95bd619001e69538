package app.auth;

import androidx.collection.ArrayMap;

/**
 * Small map for a handful of keys, such as the status a card gets after each lock action.
 */
public class IntArrayMap<K, V> extends ArrayMap<K, V> {
}
