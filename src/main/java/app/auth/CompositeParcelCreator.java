/*
 * Rebuilds a zzt from a Parcel in the tagged-field layout that SafeParcelReader understands. Each
 * field carries a header with its id and length, so the loop reads fields in whatever order they
 * appear and maps each id to one local. Locals then go to the zzt constructor in id order, 2
 * through 12. newArray backs the Parcelable.Creator contract for arrays.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzn;
import com.google.android.gms.internal.vision.zzt;

public final class CompositeParcelCreator implements Parcelable.Creator<zzt> {
    @Override
    public final zzt createFromParcel(Parcel parcel) {
        // Every field starts at null, 0, 0.0f or false, so an id missing from the parcel reaches
        // the constructor with that default.
        zzac[] elements = null;
        // Reads the object header and returns the absolute position where this object's data ends,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        zzn firstParcel = null;
        zzn secondParcel = null;
        zzn thirdParcel = null;
        String secondString = null;
        float floatValue = 0.0f;
        int firstInt = 0;
        boolean flag = false;
        int secondInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    elements = SafeParcelReader.createTypedArray(parcel, header, zzac.CREATOR);
                    break;
                case 3:
                    firstParcel = SafeParcelReader.createParcelable(parcel, header, zzn.CREATOR);
                    break;
                case 4:
                    secondParcel = SafeParcelReader.createParcelable(parcel, header, zzn.CREATOR);
                    break;
                case 5:
                    thirdParcel = SafeParcelReader.createParcelable(parcel, header, zzn.CREATOR);
                    break;
                case 6:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Other ids are skipped by the length in their header, so extra fields do not
                    // stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end and throws if it did not.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2 to 12 in order, so adding an id means changing the switch
        // and this call together.
        return new zzt(elements, firstParcel, secondParcel, thirdParcel, firstString, floatValue, secondString, firstInt, flag, secondInt, thirdInt);
    }

    @Override // android.os.Parcelable.Creator
    public final zzt[] newArray(int size) {
        return new zzt[size];
    }
}
