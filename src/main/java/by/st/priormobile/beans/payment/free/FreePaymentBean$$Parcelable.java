/*
 * Wraps a FreePaymentBean so it can travel through an Android Parcel, in the same way as the other
 * wrappers. writeToParcel hands the bean to the static write method with a new
 * ParcelInstanceTracker, and CREATOR.createFromParcel rebuilds it through the static read method
 * with another new tracker. The parcel holds an integer identity and then, the first time only,
 * fourteen values: the amount as a double, eleven strings, the id as an int and passportDate as a
 * string. read must take exactly the same types in exactly the same order, because a Parcel has no
 * field names and a single mismatch misaligns every value after it.
 */
package by.st.priormobile.beans.payment.free;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class FreePaymentBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.free.FreePaymentBean>
{

    /**
     * The wrapped bean: set by the constructor, or by CREATOR after read, and returned by
     * getParcel.
     */
    public by.st.priormobile.beans.payment.free.FreePaymentBean freePaymentBean$$0;

    public FreePaymentBean$$Parcelable(by.st.priormobile.beans.payment.free.FreePaymentBean freePaymentBean$$2) {
        freePaymentBean$$0 = freePaymentBean$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new tracker per top-level write, so identities only match within one call tree.
        write(freePaymentBean$$0, parcel$$0, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.payment.free.FreePaymentBean freePaymentBean$$0, Parcel parcel$$0, int flags, ParcelInstanceTracker freePaymentBean$$parcelableInstanceTracker$$0) {
        int identity$$1 = freePaymentBean$$parcelableInstanceTracker$$0 .getId(freePaymentBean$$0);
        // A result other than -1 means this bean was already written through this tracker, so only
        // its identity is repeated.
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // The identity from assignId comes first; read registers the rebuilt bean under it.
            parcel$$0 .writeInt(freePaymentBean$$parcelableInstanceTracker$$0 .assignId(freePaymentBean$$0));
            // The amount is a primitive double and goes out with writeDouble, so read must use
            // readDouble at the same position.
            parcel$$0 .writeDouble(freePaymentBean$$0 .getAmount());
            parcel$$0 .writeString(freePaymentBean$$0 .getCorrMfo());
            parcel$$0 .writeString(freePaymentBean$$0 .getClientName());
            parcel$$0 .writeString(freePaymentBean$$0 .getPassportRuvd());
            parcel$$0 .writeString(freePaymentBean$$0 .getClientAddress());
            parcel$$0 .writeString(freePaymentBean$$0 .getPassportNum());
            parcel$$0 .writeString(freePaymentBean$$0 .getUnn());
            parcel$$0 .writeString(freePaymentBean$$0 .getCorrAccount());
            parcel$$0 .writeString(freePaymentBean$$0 .getNaznText());
            parcel$$0 .writeString(freePaymentBean$$0 .getName());
            parcel$$0 .writeString(freePaymentBean$$0 .getCorrespondent());
            parcel$$0 .writeString(freePaymentBean$$0 .getCurrency());
            // The id is a primitive int written between currency and passportDate; read takes
            // readInt at the same point.
            parcel$$0 .writeInt(freePaymentBean$$0 .getId());
            parcel$$0 .writeString(freePaymentBean$$0 .getPassportDate());
        }
    }

    public static by.st.priormobile.beans.payment.free.FreePaymentBean read(Parcel parcel$$1, ParcelInstanceTracker freePaymentBean$$parcelableInstanceTracker$$1) {
        int identity$$0 = parcel$$1 .readInt();
        // A known identity refers back to an instance read earlier through this tracker.
        if (freePaymentBean$$parcelableInstanceTracker$$1 .hasInstance(identity$$0)) {
            // When the tracker reports the identity as in a loop, reading stops with
            // ParcelerRuntimeException; otherwise the earlier instance is returned and no fields
            // are read for it.
            if (freePaymentBean$$parcelableInstanceTracker$$1 .isInLoop(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((by.st.priormobile.beans.payment.free.FreePaymentBean) freePaymentBean$$parcelableInstanceTracker$$1 .getInstance(identity$$0));
            }
        }
        int identity$$3 = freePaymentBean$$parcelableInstanceTracker$$1 .nextId();
        by.st.priormobile.beans.payment.free.FreePaymentBean freePaymentBean$$1 = new by.st.priormobile.beans.payment.free.FreePaymentBean();
        // The empty bean is registered under a fresh id from nextId before any field is set.
        freePaymentBean$$parcelableInstanceTracker$$1 .put(identity$$3, freePaymentBean$$1);
        // Reads run in the order and types used by write: double, eleven strings, int, string.
        freePaymentBean$$1 .setAmount(parcel$$1 .readDouble());
        freePaymentBean$$1 .setCorrMfo(parcel$$1 .readString());
        freePaymentBean$$1 .setClientName(parcel$$1 .readString());
        freePaymentBean$$1 .setPassportRuvd(parcel$$1 .readString());
        freePaymentBean$$1 .setClientAddress(parcel$$1 .readString());
        freePaymentBean$$1 .setPassportNum(parcel$$1 .readString());
        freePaymentBean$$1 .setUnn(parcel$$1 .readString());
        freePaymentBean$$1 .setCorrAccount(parcel$$1 .readString());
        freePaymentBean$$1 .setNaznText(parcel$$1 .readString());
        freePaymentBean$$1 .setName(parcel$$1 .readString());
        freePaymentBean$$1 .setCorrespondent(parcel$$1 .readString());
        freePaymentBean$$1 .setCurrency(parcel$$1 .readString());
        freePaymentBean$$1 .setId(parcel$$1 .readInt());
        freePaymentBean$$1 .setPassportDate(parcel$$1 .readString());
        // The filled bean is also stored under the identity read from the parcel, so later
        // references to that identity resolve to it.
        freePaymentBean$$parcelableInstanceTracker$$1 .put(identity$$0, freePaymentBean$$1);
        return freePaymentBean$$1;
    }

    @Override
    public by.st.priormobile.beans.payment.free.FreePaymentBean getParcel() {
        return freePaymentBean$$0;
    }

    public static final Parcelable.Creator<by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable>() {


        @Override
        public by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new tracker per unparcel, then read, then the result is wrapped for getParcel.
            return new by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable(by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable.read(parcel$$2, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.payment.free.FreePaymentBean$$Parcelable[size];
        }
    }
    ;
}
