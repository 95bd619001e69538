/*
 * Rebuilds a zzeu from a safe-parcel blob. It validates the object header to find the end
 * position, reads tagged fields in whatever order they arrive until that end, then passes them to
 * the zzeu constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzer;
import com.google.android.gms.internal.measurement.zzeu;

public final class EventDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstString = null;
    long longValue = 0;
    zzer eventData = null;
    String secondString = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        firstString = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 3) {
        eventData = SafeParcelReader.createParcelable(parcel, header, zzer.CREATOR);
      } else if (fieldId == 4) {
        secondString = SafeParcelReader.createString(parcel, header);
      } else if (fieldId != 5) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        longValue = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzeu(firstString, eventData, secondString, longValue);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzeu[i];
  }
}
