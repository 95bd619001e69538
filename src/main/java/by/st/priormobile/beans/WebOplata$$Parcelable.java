/*
 * Moves a WebOplata through an Android Parcel as five strings: date, payment id, time, check and
 * desc. The static write gives each bean a handle from the ParcelInstanceTracker and writes its
 * fields only the first time. The static read turns a known handle back into the same instance, or
 * builds a new bean from the next five strings. The order of fields here differs from the
 * declaration order in WebOplata, so write and read must be changed together.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class WebOplata$$Parcelable
    implements Parcelable, ParcelWrapper<WebOplata>
{

    public WebOplata oplata;
    public final static Parcelable.Creator<WebOplata$$Parcelable> CREATOR = new Creator<WebOplata$$Parcelable>() {


        public by.st.priormobile.beans.WebOplata$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new tracker, so handles written by one writeToParcel call are matched only
            // within this single read.
            return new by.st.priormobile.beans.WebOplata$$Parcelable(by.st.priormobile.beans.WebOplata$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.WebOplata$$Parcelable[] newArray(int size) {
            return (new by.st.priormobile.beans.WebOplata$$Parcelable[size]);
        }

    }
    ;

    public WebOplata$$Parcelable(WebOplata oplata) {
        this.oplata = oplata;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.WebOplata$$Parcelable.write(oplata, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(WebOplata webOplata, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
        int handle = identityMap.getId(webOplata);
        // A handle other than -1 is written on its own, with no fields, and read returns the
        // instance already built for it.
        if (handle!= (-1)) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.assign(webOplata));
            // Each string is written with writeString, so a null field survives the trip and comes
            // back as null from readString.
            parcel.writeString(webOplata.getDate());
            parcel.writeString(webOplata.getPaymentId());
            parcel.writeString(webOplata.getTime());
            parcel.writeString(webOplata.getCheck());
            parcel.writeString(webOplata.getDesc());
        }
    }

    public static WebOplata read(Parcel parcel, ParcelInstanceTracker identityMap) {
        WebOplata webOplata2;
        int handle = parcel.readInt();
        if (identityMap.contains(handle)) {
            // Reaching a handle whose bean is still being filled means a loop back to it, so read
            // throws instead of returning an unfinished object.
            if (identityMap.isInProgress(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            webOplata2 = ((WebOplata) identityMap.getInstance(handle));
            return webOplata2;
        } else {
            // The new bean is registered under a reserved handle first, then its five strings are
            // read in the write order and it is stored again under the parcel's handle.
            int reservedHandle = identityMap.reserve();
            webOplata2 = new WebOplata();
            identityMap.put(reservedHandle, webOplata2);
            webOplata2 .setDate(parcel.readString());
            webOplata2 .setPaymentId(parcel.readString());
            webOplata2 .setTime(parcel.readString());
            webOplata2 .setCheck(parcel.readString());
            webOplata2 .setDesc(parcel.readString());
            identityMap.put(handle, webOplata2);
            return webOplata2;
        }
    }

    public WebOplata getParcel() {
        return oplata;
    }

}
