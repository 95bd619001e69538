/*
 * Wraps a TransferByCardResultBean for an Android Parcel. write emits an instance id and then
 * amount, approval, currency, receipt, transfer date, order and rrn. read rebuilds a bean by
 * calling the matching setters in the same order. A tracker shared across one read or write maps
 * ids to instances, so a bean met again is sent and restored as a reference rather than copied.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class TransferByCardResultBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.TransferByCardResultBean>
{
  public TransferByCardResultBean transferByCardResultBean$$0;
  public static final Parcelable.Creator<TransferByCardResultBean$$Parcelable> CREATOR
          = new Creator<TransferByCardResultBean$$Parcelable>()
  {
    public TransferByCardResultBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each createFromParcel starts a new tracker, so back references resolve only within one
      // parcel read.
      return new TransferByCardResultBean$$Parcelable(read(parcel, new ParcelInstanceTracker()));
    }

    public TransferByCardResultBean$$Parcelable[] newArray(int size)
    {
      return new TransferByCardResultBean$$Parcelable[size];
    }
  };

  public TransferByCardResultBean$$Parcelable(TransferByCardResultBean bean$$2)
  {
    transferByCardResultBean$$0 = bean$$2;
  }

  public static TransferByCardResultBean read(Parcel parcel, ParcelInstanceTracker instancetracker)
  {
    int id = parcel.readInt();

    // For a repeated id, the cached bean is returned, or reading fails if that bean is still being
    // filled, which marks a reference loop.
    if (instancetracker.containsId(id))
    {
      if (instancetracker.isInProgress(id))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransferByCardResultBean) instancetracker.getInstance(id);
    }
    int id0 = instancetracker.reserveId();
    TransferByCardResultBean bean$$1;
    bean$$1 = new TransferByCardResultBean();
    instancetracker.putInstance(id0, bean$$1);
    bean$$1.setAmount(parcel.readDouble());
    bean$$1.setApproval(parcel.readString());
    bean$$1.setCurrency(parcel.readString());
    bean$$1.setReceipt(parcel.readString());
    // transferDate is read as a Serializable and cast to Date, matching writeSerializable on the
    // write side.
    bean$$1.setTransferDate((Date)parcel.readSerializable());
    bean$$1.setOrder(parcel.readString());
    bean$$1.setRrn(parcel.readString());
    instancetracker.putInstance(id, bean$$1);
    return bean$$1;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each writeToParcel uses a fresh tracker, so ids start over for every parcel written.
    ParcelInstanceTracker instancetracker = new ParcelInstanceTracker();
    write(transferByCardResultBean$$0, parcel, flags, instancetracker);
  }

  public static void write(TransferByCardResultBean bean$$2, Parcel parcel, int flags, ParcelInstanceTracker instancetracker)
  {
    int id = instancetracker.getId(bean$$2);
    // An id other than -1 means this tracker has already written the bean, so only its id goes
    // out.
    if (id != -1)
    {
      parcel.writeInt(id);
    } else
    {
      parcel.writeInt(instancetracker.assignId(bean$$2));
      parcel.writeDouble(bean$$2.getAmount());
      parcel.writeString(bean$$2.getApproval());
      parcel.writeString(bean$$2.getCurrency());
      parcel.writeString(bean$$2.getReceipt());
      parcel.writeSerializable(bean$$2.getTransferDate());
      parcel.writeString(bean$$2.getOrder());
      parcel.writeString(bean$$2.getRrn());
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public TransferByCardResultBean getParcel()
  {
    return transferByCardResultBean$$0;
  }
}
