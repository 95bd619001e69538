/*
 * Rebuilds a zzaa from a safe-parcel. It walks every field header up to the object's end position
 * and skips each field, so no parcel data reaches the new zzaa.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzaa;

public final class ModelParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    int dataPosition = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < dataPosition) {
      int fieldId = SafeParcelReader.readHeader(source);
      SafeParcelReader.getFieldId(fieldId);
      SafeParcelReader.skipUnknownField(source, fieldId);
    }
    // This throws if the reads did not stop exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(source, dataPosition);
    return new zzaa();
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzaa[size];
  }
}
