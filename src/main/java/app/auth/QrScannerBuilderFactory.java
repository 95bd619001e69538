package app.auth;

/**
 * Makes the QR scanner a screen starts.
 */
public class QrScannerBuilderFactory {

    public QrScannerBuilder create() {
        return new QrScannerBuilder();
    }
}
