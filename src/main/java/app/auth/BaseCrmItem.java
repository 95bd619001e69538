package app.auth;

/**
 * Base of the CRM's item beans, such as a document item; it holds nothing of its own.
 */
public class BaseCrmItem {
}
