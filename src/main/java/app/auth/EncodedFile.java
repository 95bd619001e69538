package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A file the server sends inline: its name and its content in Base64.
 */
public class EncodedFile {

    @SerializedName("fileName")
    public String fileName;

    /** The file's bytes, Base64-encoded. */
    @SerializedName("content")
    public String content;

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }

    /** Same as {@link #getContent()}. */
    public String getBody() {
        return content;
    }

    /** Same as {@link #getContent()}. */
    public String getData() {
        return content;
    }
}
