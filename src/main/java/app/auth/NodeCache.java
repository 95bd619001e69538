/*
 * Keeps a HashMap from each key to the CacheNode that BaseCache.addNode creates, so lookups,
 * membership tests and entry access go through that map.
 */
package app.auth;

import java.util.HashMap;
import java.util.Map;

public class NodeCache<K, V> extends BaseCache<K, V> {

    public HashMap<K, BaseCache.CacheNode<K, V>> nodes = new HashMap<>();

    @Override
    public BaseCache.CacheNode<K, V> findNode(K key) {
        return nodes.get(key);
    }

    /**
     * Присутствует ли ключ в кэше
     *
     * @param key Ключ,  по которому осуществляется поиск
     * @return true, если ключ есть в кэше
     */
    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        // If the key already has a node, its stored value is returned and left unchanged, so put
        // never replaces a value; a new key gets a node and null.
        BaseCache.CacheNode<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        } else {
            nodes.put(key, addNode(key, value));
            return null;
        }
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        // Drops the map entry after the parent removal, so contains and findNode stop reporting
        // the key.
        nodes.remove(key);
        return removed;
    }

    public Map.Entry<K, V> getEntry(K key) {
        // Checking contains first means linkedEntry is only read on an existing node; absent keys
        // give null.
        if (contains(key)) {
            return nodes.get(key).linkedEntry;
        } else {
            return null;
        }
    }

}
