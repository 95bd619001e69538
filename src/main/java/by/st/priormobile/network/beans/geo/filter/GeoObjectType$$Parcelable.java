/*
 * Wraps a GeoObjectType for Android parcelling with identity tracking, so one instance written
 * twice in the same pass comes back as one object. write sends an identity int and, on first
 * sight, text and objectType. read takes the identity and either returns the instance already
 * built or makes a new one and fills it. This layout carries that leading identity int, so it does
 * not match GeoObjectType's own writeToParcel, and neither can read the other's data.
 */
package by.st.priormobile.network.beans.geo.filter;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class GeoObjectType$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.network.beans.geo.filter.GeoObjectType>
{

    public by.st.priormobile.network.beans.geo.filter.GeoObjectType geoObjectType$$0;
    /**
     * Each unparcel gets a fresh tracker, so identities only link instances within one read.
     */
    public final static Parcelable.Creator<by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable> CREATOR = new Creator<by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable>() {


        @Override
        public by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable(read(parcel, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.network.beans.geo.filter.GeoObjectType$$Parcelable[size] ;
        }

    }
    ;

    public GeoObjectType$$Parcelable(by.st.priormobile.network.beans.geo.filter.GeoObjectType type) {
        geoObjectType$$0 = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh tracker per call limits identity sharing to this one write.
        write(geoObjectType$$0, parcel, flags, new ParcelInstanceTracker());
    }

    /**
     * The identity int, then, for an instance not written before, text and objectType.
     */
    public static void write(by.st.priormobile.network.beans.geo.filter.GeoObjectType type, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
        // -1 means the instance has not yet been written in this pass; otherwise the identity
        // alone goes out.
        int identity = tracker.indexOf(type);
        if (identity!=-1)  {
            parcel.writeInt(identity);
        } else {
            identity = tracker.add(type);
            parcel .writeInt(identity);
            parcel.writeString(type.text);
            parcel.writeInt(type.objectType);
        }
    }

    public static by.st.priormobile.network.beans.geo.filter.GeoObjectType read(Parcel parcel, ParcelInstanceTracker tracker) {
        by.st.priormobile.network.beans.geo.filter.GeoObjectType type;
        int identity = parcel .readInt();
        // An identity seen before refers to an instance already read; a reserved one means a cycle.
        if (tracker.contains(identity)) {
            if (tracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.priormobile.network.beans.geo.filter.GeoObjectType) tracker.get(identity));
        }
        // Reserving the slot before filling the fields lets a nested read of the same identity be
        // caught as a loop.
        int reservedIdentity = tracker.reserve();
        // The instance comes from the no-arg constructor and takes text and objectType from the
        // parcel.
        type = new by.st.priormobile.network.beans.geo.filter.GeoObjectType();
        tracker.set(reservedIdentity, type);
        type.text = parcel.readString();
        type.objectType = parcel.readInt();
        // Stores the finished object under the identity read from the parcel, so later references
        // to it resolve to this instance.
        tracker.set(identity, type);
        return type;
    }

    @Override
    public by.st.priormobile.network.beans.geo.filter.GeoObjectType getParcel() {
        return geoObjectType$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
