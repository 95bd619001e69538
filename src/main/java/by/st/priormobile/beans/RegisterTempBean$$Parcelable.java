/*
 * Wraps a RegisterTempBean for transfer through an Android Parcel. write emits an integer instance
 * id. read turns that id into a bean built with the no-arg constructor, or into the instance
 * already read under that id with the same tracker.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class RegisterTempBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.RegisterTempBean>
{
  public RegisterTempBean registerTempBean$$0;
  public static final Parcelable.Creator<RegisterTempBean$$Parcelable> CREATOR
          = new Creator<RegisterTempBean$$Parcelable>()
  {
    public RegisterTempBean$$Parcelable createFromParcel(Parcel parcel)
    {
      return new RegisterTempBean$$Parcelable(read(parcel, new ParcelInstanceTracker()));
    }

    public RegisterTempBean$$Parcelable[] newArray(int size)
    {
      return new RegisterTempBean$$Parcelable[size];
    }
  };

  public RegisterTempBean$$Parcelable(RegisterTempBean bean$$2)
  {
    registerTempBean$$0 = bean$$2;
  }

  public static RegisterTempBean read(Parcel parcel, ParcelInstanceTracker instancetracker)
  {
    int id = parcel.readInt();

    // A repeated id returns the cached bean; an id still in progress signals a reference loop and
    // aborts with ParcelerRuntimeException.
    if (instancetracker.containsId(id))
    {
      if (instancetracker.isInProgress(id))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RegisterTempBean) instancetracker.getInstance(id);
    }
    // The bean is registered first under a freshly reserved id and then under the id taken from
    // the parcel.
    int id0 = instancetracker.reserveId();
    RegisterTempBean bean$$1;
    bean$$1 = new RegisterTempBean();
    instancetracker.putInstance(id0, bean$$1);
    instancetracker.putInstance(id, bean$$1);
    return bean$$1;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelInstanceTracker instancetracker = new ParcelInstanceTracker();
    write(registerTempBean$$0, parcel, flags, instancetracker);
  }

  public static void write(RegisterTempBean bean$$2, Parcel parcel, int flags, ParcelInstanceTracker instancetracker)
  {
    // A value of -1 means the tracker has not seen this bean yet, so a new id is assigned and
    // written; otherwise the existing id is written as a back reference.
    int id = instancetracker.getId(bean$$2);
    if (id != -1)
    {
      parcel.writeInt(id);
    } else
    {
      parcel.writeInt(instancetracker.assignId(bean$$2));
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public RegisterTempBean getParcel()
  {
    return registerTempBean$$0;
  }
}
