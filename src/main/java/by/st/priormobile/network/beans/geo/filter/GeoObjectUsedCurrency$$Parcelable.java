/*
 * Wraps a GeoObjectUsedCurrency for Android parcelling with identity tracking, so one instance
 * written twice in the same pass comes back as a single object. write sends an identity int and,
 * on first sight, currencyText and currencyCode. read takes the identity and either returns the
 * instance already built or makes a new one and fills the two fields in the same order. The
 * leading identity int means this layout differs from the class's own writeToParcel, so each
 * format must be read by its matching reader.
 */
package by.st.priormobile.network.beans.geo.filter;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class GeoObjectUsedCurrency$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency>
{

    public by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency geoObjectUsedCurrency$$0;
    /**
     * Every unparcel starts a fresh tracker, so identities only link instances within that one
     * read.
     */
    public final static Parcelable.Creator<by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable> CREATOR = new Creator<by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable>() {


        @Override
        public by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable(read(parcel, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the given reference; getParcel returns it unchanged.
     */
    public GeoObjectUsedCurrency$$Parcelable(by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency currency) {
        geoObjectUsedCurrency$$0 = currency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh tracker per call limits identity sharing to this one write.
        write(geoObjectUsedCurrency$$0, parcel, flags, new ParcelInstanceTracker());
    }

    /**
     * The identity int, then, for an instance not written before, currencyText and currencyCode.
     */
    public static void write(by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency currency, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
        // -1 means this instance has not been written in this pass; any other index is sent alone
        // as a back reference.
        int identity = tracker.indexOf(currency);
        if (identity!=-1)  {
            parcel.writeInt(identity);
        } else {
            identity = tracker.add(currency);
            parcel .writeInt(identity);
            parcel.writeString(currency.currencyText);
            parcel.writeInt(currency.currencyCode);
        }
    }

    public static by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency read(Parcel parcel, ParcelInstanceTracker tracker) {
        by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency currency;
        int identity = parcel .readInt();
        // An identity seen before refers to an instance already read; a reserved one means a cycle.
        if (tracker.contains(identity)) {
            if (tracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency) tracker.get(identity));
        }
        // Reserving a slot before the fields are read lets a nested read of the same identity be
        // reported as a loop.
        int reservedIdentity = tracker.reserve();
        // The instance comes from the no-arg constructor and takes currencyText and currencyCode
        // from the parcel.
        currency = new by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency();
        tracker.set(reservedIdentity, currency);
        currency.currencyText = parcel.readString();
        currency.currencyCode = parcel.readInt();
        // Registers the finished object under the parcel's identity so later back references
        // resolve to it.
        tracker.set(identity, currency);
        return currency;
    }

    @Override
    public by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency getParcel() {
        return geoObjectUsedCurrency$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
