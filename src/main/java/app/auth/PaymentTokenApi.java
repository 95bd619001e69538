/*
 * Empty marker type that only extends MarkerInterface and adds no members.
 */
package app.auth;

public interface PaymentTokenApi extends MarkerInterface {
}
