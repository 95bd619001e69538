package app.auth;

/**
 * The QR scanner a {@link QrScannerBuilder} builds: set the hint, the scan area frame and the
 * request code, then start it for a screen.
 */
public class QrScanner extends QrScannerBuilder {
}
