/*
 * Rebuilds a StringToIntConverter.Entry from a SafeParcel-encoded Parcel. After validating the
 * object header, it reads field headers up to the recorded end, taking fields 1 and 3 as ints and
 * field 2 as a string, and skips any other field id.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;

public class EntryCreator
  implements Parcelable.Creator<StringToIntConverter.Entry>
{
  @Override
  public StringToIntConverter.Entry createFromParcel(Parcel in)
  {
    int i = SafeParcelReader.validateObjectHeader(in);
    int j = 0;
    int k = 0;
    String str = null;
    while (in.dataPosition() < i)
    {
      int m = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(m))
      {
      default: 
        SafeParcelReader.skipUnknownField(in, m);
        break;
      case 3: 
        j = SafeParcelReader.readInt(in, m);
        break;
      case 2: 
        str = SafeParcelReader.createString(in, m);
        break;
      case 1: 
        k = SafeParcelReader.readInt(in, m);
      }
    }
    SafeParcelReader.ensureAtEnd(in, i);
    // Fields missing from the parcel stay 0 or null.
    return new StringToIntConverter.Entry(k, str, j);
  }
  
  @Override
  public StringToIntConverter.Entry[] newArray(int size)
  {
    return new StringToIntConverter.Entry[size];
  }
}
