package common;

/**
 * Parent of a group of items: each item registers itself and reports changes by its id.
 */
public interface ItemCallback<T> {

    void addItem(T item);

    void onItemChanged(int itemId);
}
