/*
 * Rebuilds TileOverlayOptions from a SafeParcelable-encoded parcel by walking field headers until
 * the object's end position. Fields that are absent keep the defaults set before the loop.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's data ends, which bounds the field loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        float fZIndex = 0.0f;
        boolean bVisible = false;
        // Defaults apply when a field is missing: no binder, hidden, z-index 0, fade-in on,
        // transparency 0.
        boolean bFadeIn = true;
        float fTransparency = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    bVisible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    fZIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    bFadeIn = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    fTransparency = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Unrecognised field ids are skipped by their encoded size, so extra fields do
                    // not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes visibility before z-index, whereas field ids 3 and 4 carry them in
        // that order too, so keep both orders aligned when editing.
        return new TileOverlayOptions(iBinder, bVisible, fZIndex, bFadeIn, fTransparency);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TileOverlayOptions[i];
    }
}
