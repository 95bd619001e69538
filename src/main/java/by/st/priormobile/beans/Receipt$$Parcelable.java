/*
 * Wraps a Receipt for an Android Parcel by writing an instance id followed by its seven string
 * fields and reading them back into a new Receipt through its setters. A tracker maps ids to
 * objects, so a Receipt already written with the same tracker is sent as its id alone and comes
 * back as the same instance.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Receipt$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.Receipt>
{
  public Receipt receipt$$0;
  public static final Creator<Receipt$$Parcelable> CREATOR
          = new Creator<Receipt$$Parcelable>()
  {
    public Receipt$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Receipt$$Parcelable(read(parcel, new ParcelInstanceTracker()));
    }

    public Receipt$$Parcelable[] newArray(int size)
    {
      return new Receipt$$Parcelable[size];
    }
  };

  public Receipt$$Parcelable(Receipt receipt$$2)
  {
    receipt$$0 = receipt$$2;
  }

  public static Receipt read(Parcel parcel, ParcelInstanceTracker instancetracker)
  {
    int id = parcel.readInt();

    // A known id means this Receipt was already read with this tracker. It is returned as is,
    // unless it is still being built, which signals a reference loop.
    if (instancetracker.containsId(id))
    {
      if (instancetracker.isInProgress(id))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Receipt) instancetracker.getInstance(id);
    }
    // The new object is registered under a reserved id before its fields are read, and again under
    // the parcel's id once it is filled.
    int id0 = instancetracker.reserveId();
    Receipt receipt$$1;
    receipt$$1 = new Receipt();
    instancetracker.putInstance(id0, receipt$$1);
    // Fields are read in the order write emits them; reordering either side shifts every later
    // string into the wrong field.
    receipt$$1.setNumber(parcel.readString());
    receipt$$1.setReceiptText(parcel.readString());
    receipt$$1.setPaymentId(parcel.readString());
    receipt$$1.setName(parcel.readString());
    receipt$$1.setErrorMessage(parcel.readString());
    receipt$$1.setSum(parcel.readString());
    receipt$$1.setCurrency(parcel.readString());
    instancetracker.putInstance(id, receipt$$1);
    return receipt$$1;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelInstanceTracker instancetracker = new ParcelInstanceTracker();
    write(receipt$$0, parcel, flags, instancetracker);
  }

  public static void write(Receipt receipt$$2, Parcel parcel, int flags, ParcelInstanceTracker instancetracker)
  {
    int id = instancetracker.getId(receipt$$2);
    // An id other than -1 means this tracker has already written the object, so only the back
    // reference goes out.
    if (id != -1)
    {
      parcel.writeInt(id);
    } else
    {
      parcel.writeInt(instancetracker.assignId(receipt$$2));
      parcel.writeString(receipt$$2.getNumber());
      parcel.writeString(receipt$$2.getReceiptText());
      parcel.writeString(receipt$$2.getPaymentId());
      parcel.writeString(receipt$$2.getName());
      parcel.writeString(receipt$$2.getErrorMessage());
      parcel.writeString(receipt$$2.getSum());
      parcel.writeString(receipt$$2.getCurrency());
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public Receipt getParcel()
  {
    return receipt$$0;
  }
}
