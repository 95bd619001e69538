package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for News. Fields are written and read in one fixed order, and shared
 * references are tracked by id.
 */
public class News$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.News>
{
  public News news$$0;
  public static final Creator<News$$Parcelable> CREATOR
          = new Creator<News$$Parcelable>()
  {
    public News$$Parcelable createFromParcel(Parcel parcel)
    {
      return new News$$Parcelable(read(parcel, new ParcelInstanceTracker()));
    }

    public News$$Parcelable[] newArray(int size)
    {
      return new News$$Parcelable[size];
    }
  };

  public News$$Parcelable(News news$$2)
  {
    news$$0 = news$$2;
  }

  /**
   * An id that was already seen returns the instance built earlier, so one object written twice
   * comes back as one object. Finding an id that is still in progress means a cycle, which cannot
   * be rebuilt, so reading stops.
   */
  public static News read(Parcel parcel, ParcelInstanceTracker instancetracker)
  {
    int id = parcel.readInt();

    if (instancetracker.containsId(id))
    {
      if (instancetracker.isInProgress(id))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (News) instancetracker.getInstance(id);
    }
    int id0 = instancetracker.reserveId();
    News news$$1;
    news$$1 = new News();
    // The new instance is registered before its fields are read, so that nested references to it
    // can resolve.
    instancetracker.putInstance(id0, news$$1);
    // This order must match the write method exactly: title, date, link.
    news$$1.setTitle(parcel.readString());
    news$$1.setDate(parcel.readString());
    news$$1.setLink(parcel.readString());
    instancetracker.putInstance(id, news$$1);
    return news$$1;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelInstanceTracker instancetracker = new ParcelInstanceTracker();
    write(news$$0, parcel, flags, instancetracker);
  }

  /**
   * An object that already has an id is written as that id alone. A new object gets an id, and its
   * fields follow it.
   */
  public static void write(News news$$2, Parcel parcel, int flags, ParcelInstanceTracker instancetracker)
  {
    int id = instancetracker.getId(news$$2);
    if (id != -1)
    {
      parcel.writeInt(id);
    } else
    {
      parcel.writeInt(instancetracker.assignId(news$$2));
      parcel.writeString(news$$2.getTitle());
      parcel.writeString(news$$2.getDate());
      parcel.writeString(news$$2.getLink());
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public News getParcel()
  {
    return news$$0;
  }
}
