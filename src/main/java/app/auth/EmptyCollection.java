/*
 * Exposes one shared instance, typed as ReadOnlyCollection, through the static EMPTY field.
 */
package app.auth;

// shared empty instance
public class EmptyCollection<E> extends CollectionBase<E> implements ReadOnlyCollection<E>, SizedCollection<E> {

    public static final ReadOnlyCollection EMPTY = new EmptyCollection<>();
}
