package app.auth;

import android.net.Uri;

import by.welvanix.ui.navigation.NavigationTargetType;

/**
 * Tells where a scanned QR code leads: a transfer request link (one with the target, amount and
 * curr parameters that the transfer request screen reads) opens that screen; any other text is
 * handed to the ERIP QR payment, whose server check decides whether it can be paid.
 */
public class QrTargetConverter {

    /**
     * @return the target, or null when the code holds no text
     */
    public NavigationTargetType convert(String recognitionResult) {
        if (recognitionResult == null || recognitionResult.trim().isEmpty()) {
            return null;
        }
        if (isTransferRequestLink(recognitionResult.trim())) {
            return NavigationTargetType.TRANSFER_FOR_ME_REQUEST;
        }
        return NavigationTargetType.ERIP_QR_PAYMENT;
    }

    private static boolean isTransferRequestLink(String text) {
        Uri uri = Uri.parse(text.replace("+", "%2B"));
        if (!uri.isHierarchical() || uri.getScheme() == null) {
            return false;
        }
        return uri.getQueryParameter("target") != null
                && uri.getQueryParameter("amount") != null
                && uri.getQueryParameter("curr") != null;
    }
}
