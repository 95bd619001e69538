package app.auth;

/**
 * Answer to the receipt text request; the same record as {@link ReceiptFile}.
 */
public class ReceiptResponse extends ReceiptFile {
}
