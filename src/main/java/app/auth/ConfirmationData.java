package app.auth;

/**
 * What the user adds to a transfer before confirming it: a comment for the recipient and whether
 * the recipient may see the sender's name.
 */
public class ConfirmationData {

    private final String comment;
    private final boolean showName;

    public ConfirmationData(String comment, boolean showName) {
        this.comment = comment;
        this.showName = showName;
    }

    /** The comment, trimmed by the caller; empty when there is none. */
    public String getComment() {
        return comment;
    }

    public boolean isShowName() {
        return showName;
    }
}
