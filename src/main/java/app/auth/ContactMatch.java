package app.auth;

import android.net.Uri;

/**
 * A phone contact found for a number: the contact's address and its photo, if it has one.
 */
public class ContactMatch {
    private final Uri uri;
    private final Uri photoUri;
    private final String name;

    public ContactMatch(Uri uri, Uri photoUri, String name) {
        this.uri = uri;
        this.photoUri = photoUri;
        this.name = name;
    }

    /** The contact's photo, or its thumbnail address; null when it has neither. */
    public Uri getUri() {
        return photoUri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public Uri getContactUri() {
        return uri;
    }

    public String getName() {
        return name;
    }
}
