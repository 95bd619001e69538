package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import by.welvanix.androidkit.tools.recognizer.BarcodeRecognizerActivity;

/**
 * Starts the QR scanner for a screen: the scanned text comes back to the screen's onActivityResult
 * under the request code (once, through the activity). When the scanner cannot be started, the screen gets
 * {@link #RESULT_SCANNER_ERROR} instead.
 */
public class QrScannerBuilder {

    public static final int RESULT_SCANNER_ERROR = 8806;

    private String hint;
    private int requestCode;
    private int scanAreaBackground;

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Drawable that frames the scan area. */
    public void setScanAreaBackground(int scanAreaBackground) {
        this.scanAreaBackground = scanAreaBackground;
    }

    public void start(Fragment fragment) {
        Intent intent = new Intent(fragment.requireContext(), BarcodeRecognizerActivity.class);
        intent.putExtra(BaseScannerActivity.HINT_KEY, hint);
        intent.putExtra(BaseScannerActivity.SCAN_AREA_KEY, scanAreaBackground);
        try {
            // From the activity: it hands each result on to the screen in its content frame.
            fragment.requireActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fragment.onActivityResult(requestCode, RESULT_SCANNER_ERROR, null);
        }
    }

    /**
     * @return a new scanner with no settings made yet
     */
    public QrScanner build() {
        return new QrScanner();
    }
}
