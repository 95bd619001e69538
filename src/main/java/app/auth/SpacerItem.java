package app.auth;

/**
 * Empty row that sets a block of a form apart from the one above it.
 */
public class SpacerItem extends HeaderItem {
}
