package app.auth;

/**
 * A receipt as a file to share: the Base64 content and the file name; a receipt text answer holds
 * the receipt as text instead.
 */
public class ReceiptFile {

    private String content;
    private String fileName;
    private String receiptText;

    public ReceiptFile() {
    }

    public ReceiptFile(String content, String fileName) {
        this.content = content;
        this.fileName = fileName;
    }

    /** The file's bytes, Base64-coded. */
    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    /** The receipt as text, when the answer is the text of the receipt. */
    public String getReceiptText() {
        return receiptText;
    }
}
