package app.auth;

/**
 * Tells the product list to build its rows again on its next load (the products it shows changed).
 */
public class AdapterResetEvent {
}
