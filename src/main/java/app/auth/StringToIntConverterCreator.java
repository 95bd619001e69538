/*
 * Rebuilds a StringToIntConverter from a SafeParcel-format parcel: it reads a version int and a
 * typed list of StringToIntConverter.Entry, then passes both to the constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public class StringToIntConverterCreator implements Parcelable.Creator<StringToIntConverter> {
    @Override
    public StringToIntConverter createFromParcel(Parcel parcel) {
        ArrayList entries = null;
        int version = 0;

        // Reads the object header and returns the parcel position where this object's fields end,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields may arrive in any order. Field 1 sets version, field 2 sets the entries, and any
        // other field goes to SafeParcelReader.skipUnknownField. Absent fields leave version at 0 and entries
        // null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldNumber = SafeParcelReader.getFieldId(header);
            if (fieldNumber != 1) {
                if (fieldNumber != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    entries = SafeParcelReader.createTypedList(parcel, header, StringToIntConverter.Entry.CREATOR);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Verifies that reading stopped exactly at that end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringToIntConverter(version, entries);
    }

    @Override
    public StringToIntConverter[] newArray(int n) {
        return new StringToIntConverter[n];
    }
}
