package app.auth;

/** Texts of a fingerprint screen: its key name, title, content and the texts for a recognised and an unknown finger. */
public class FingerprintDialogConfig {
    public final String keyName;
    public final String title;
    public final String content;
    public final String recognizedText;
    public final String notRecognizedText;
    public final int flags;

    public FingerprintDialogConfig(String keyName, String title, String content, String recognizedText,
                                   String notRecognizedText, int flags) {
        this.keyName = keyName;
        this.title = title;
        this.content = content;
        this.recognizedText = recognizedText;
        this.notRecognizedText = notRecognizedText;
        this.flags = flags;
    }
}
