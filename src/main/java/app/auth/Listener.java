/*
 * Callback that takes a single value of some BaseModel subtype.
 */
package app.auth;

public interface Listener<T extends BaseModel> {
    void accept(T t);
}
