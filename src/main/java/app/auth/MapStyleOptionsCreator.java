/*
 * Rebuilds a MapStyleOptions from a Parcel that uses SafeParcelReader's tagged-field layout. Only
 * field id 2, the style string, is read; every other id is skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.MapStyleOptions;

public final class MapStyleOptionsCreator implements Parcelable.Creator<MapStyleOptions> {
    @Override
    public final MapStyleOptions createFromParcel(Parcel parcel) {
        String style = null;

        // The returned end offset bounds the field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // A repeated id 2 leaves the last string read, and a missing one leaves null.
                case 2:
                    style = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown fields are skipped by the length in their header, which keeps the
                    // read position aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the data did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MapStyleOptions(style);
    }

    @Override // android.os.Parcelable.Creator
    public final MapStyleOptions[] newArray(int size) {
        return new MapStyleOptions[size];
    }
}
