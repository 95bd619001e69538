package app.auth;

/**
 * Posted by the showcase when it has no offers to show, asking for the special offers to be loaded.
 */
public class SpecialOfferRequestEvent {
}
