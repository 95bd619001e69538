package app.auth;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Finds the phone contact that has a number; the caller must hold the contacts permission.
 */
public class ContactResolver {

    private final Context context;

    public ContactResolver(Context context) {
        this.context = context;
    }

    /**
     * @param number a phone number as saved in a payment (any formatting)
     * @return the contact, or null when none has the number or contacts cannot be read
     */
    public ContactMatch findContact(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI
        };
        try (Cursor cursor = context.getContentResolver().query(lookup, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            String photo = cursor.getString(2);
            if (photo == null) {
                photo = cursor.getString(3);
            }
            Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
            return new ContactMatch(contactUri, photo == null ? null : Uri.parse(photo), name);
        } catch (RuntimeException e) {
            // No permission or no contacts provider: no contact.
            return null;
        }
    }
}
