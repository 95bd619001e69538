/*
 * Lists the receipt file formats. Each one carries a numeric code, a MIME type string for intents
 * and a string resource id for its label.
 */
package by.st.priormobile.enumes.receipt;

import by.st.priormobile.R;

public enum FileType {

    /**
     * The numeric codes run opposite to the declaration order (JPG is 3, DOCX is 1), so ordinal()
     * cannot stand in for value.
     */
    JPG(3, "image/jpeg", R.string.checks_file_jpg),
    PDF(2, "application/pdf", R.string.checks_file_pdf),
    DOCX(1, "application/docx", R.string.checks_file_docx);

    public int value;
    public String intentType;
    public int textLabel;

    FileType(int value, String intentType, int textLabel) {
        this.value = value;
        this.intentType = intentType;
        this.textLabel = textLabel;
    }

    public String getIntentType() {
        return intentType;
    }

    public int getTextLabel() {
        return textLabel;
    }
    public int getValue(){return value;}
}
