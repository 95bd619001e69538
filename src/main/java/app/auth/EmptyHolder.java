/*
 * A final class whose only member is a public no-argument constructor.
 */
package app.auth;

public final class EmptyHolder {

    public EmptyHolder() {
    }
}
