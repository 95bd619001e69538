/*
 * Reads an object from a parcel in the SafeParcel layout and builds a zzak from three fields.
 * validateObjectHeader gives the end offset of the object. The loop then reads one field header at
 * a time and sends it by field id: 1 is an int, 2 a String and 3 a PendingIntent. Fields that
 * never appear keep their defaults of 0 or null. Unknown ids are skipped, so data carrying extra
 * fields still reads.
 */
package app.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzak;

public final class AuthStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset from the header; a field that ran
        // past the object's bounds makes this throw.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzak(i, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
