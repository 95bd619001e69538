/*
 * Wraps a BSServiceSearch so it can travel through an Android Parcel. writeToParcel passes the
 * bean to the static write method with a new ParcelInstanceTracker, and CREATOR.createFromParcel
 * rebuilds it through the static read method with another new tracker. write puts out an integer
 * identity and then, for an instance the tracker has not seen, fifteen values taken from the
 * inherited getters. Booleans are written as the ints 1 and 0. Only these values are carried:
 * jsonNodes is not written, so a rebuilt instance has it null and getNodPath on it returns an
 * empty builder.
 */
package by.st.priormobile.beans.payment.search;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BSServiceSearch$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.search.BSServiceSearch>
{

    /**
     * The wrapped bean: set by the constructor, or by CREATOR after read, and returned by
     * getParcel.
     */
    public by.st.priormobile.beans.payment.search.BSServiceSearch bSServiceSearch$$0;

    public BSServiceSearch$$Parcelable(by.st.priormobile.beans.payment.search.BSServiceSearch bSServiceSearch$$1) {
        bSServiceSearch$$0 = bSServiceSearch$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new tracker per top-level write, so identities only match within one call tree.
        write(bSServiceSearch$$0, parcel$$0, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.payment.search.BSServiceSearch bSServiceSearch$$1, Parcel parcel$$0, int flags, ParcelInstanceTracker bSServiceSearch$$parcelableInstanceTracker$$0) {
        int identity$$1 = bSServiceSearch$$parcelableInstanceTracker$$0 .getId(bSServiceSearch$$1);
        // A result other than -1 means the bean was already written through this tracker, so only
        // its identity is repeated.
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // The identity goes first, then the fifteen values in a fixed order; read must follow
            // the same order and types, since Parcel data is read by position.
            parcel$$0 .writeInt(bSServiceSearch$$parcelableInstanceTracker$$0 .assignId(bSServiceSearch$$1));
            parcel$$0 .writeString(bSServiceSearch$$1 .getSelfItemId());
            // A boolean is written as 1 or 0; read turns it back with readInt() == 1, so true
            // becomes 1 and then true again, while any other int would read as false.
            parcel$$0 .writeInt(bSServiceSearch$$1 .isSelfFreePayment() ? 1 : 0);
            // kind is an int and goes out as an int, with no 1/0 mapping.
            parcel$$0 .writeInt(bSServiceSearch$$1 .getKind());
            parcel$$0 .writeInt(bSServiceSearch$$1 .isAutoPayment() ? 1 : 0);
            parcel$$0 .writeString(bSServiceSearch$$1 .getPaymentSum());
            // getTree is written with the same 1/0 mapping as the other booleans.
            parcel$$0 .writeInt(bSServiceSearch$$1 .getTree() ? 1 : 0);
            parcel$$0 .writeString(bSServiceSearch$$1 .getPaymentNameToSave());
            parcel$$0 .writeString(bSServiceSearch$$1 .getPaymentAccountExternal());
            parcel$$0 .writeInt(bSServiceSearch$$1 .isPaymentAccountSetExternal() ? 1 : 0);
            parcel$$0 .writeString(bSServiceSearch$$1 .getName());
            parcel$$0 .writeString(bSServiceSearch$$1 .getContractId());
            parcel$$0 .writeString(bSServiceSearch$$1 .getServiceNo());
            parcel$$0 .writeString(bSServiceSearch$$1 .getId());
            parcel$$0 .writeString(bSServiceSearch$$1 .getPaymentCurrency());
            parcel$$0 .writeString(bSServiceSearch$$1 .getPaymentAccount());
        }
    }

    public static by.st.priormobile.beans.payment.search.BSServiceSearch read(Parcel parcel$$1, ParcelInstanceTracker bSServiceSearch$$parcelableInstanceTracker$$1) {
        int identity$$0 = parcel$$1 .readInt();
        // A known identity refers back to an instance read earlier through this tracker.
        if (bSServiceSearch$$parcelableInstanceTracker$$1 .hasInstance(identity$$0)) {
            // When the tracker reports the identity as in a loop, reading stops with
            // ParcelerRuntimeException; otherwise the earlier instance is returned and no fields
            // are read for it.
            if (bSServiceSearch$$parcelableInstanceTracker$$1 .isInLoop(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((by.st.priormobile.beans.payment.search.BSServiceSearch) bSServiceSearch$$parcelableInstanceTracker$$1 .getInstance(identity$$0));
            }
        }
        int identity$$3 = bSServiceSearch$$parcelableInstanceTracker$$1 .nextId();
        by.st.priormobile.beans.payment.search.BSServiceSearch bSServiceSearch$$1 = new by.st.priormobile.beans.payment.search.BSServiceSearch();
        // The empty bean is registered under a fresh id from nextId before any field is set.
        bSServiceSearch$$parcelableInstanceTracker$$1 .put(identity$$3, bSServiceSearch$$1);
        bSServiceSearch$$1 .setSelfItemId(parcel$$1 .readString());
        // Each readInt() == 1 mirrors a 1/0 boolean written by write at the same position.
        bSServiceSearch$$1 .setSelfFreePayment(parcel$$1 .readInt() == 1);
        bSServiceSearch$$1 .setKind(parcel$$1 .readInt());
        bSServiceSearch$$1 .setAutoPayment(parcel$$1 .readInt() == 1);
        bSServiceSearch$$1 .setPaymentSum(parcel$$1 .readString());
        bSServiceSearch$$1 .setTree(parcel$$1 .readInt() == 1);
        bSServiceSearch$$1 .setPaymentNameToSave(parcel$$1 .readString());
        bSServiceSearch$$1 .setPaymentAccountExternal(parcel$$1 .readString());
        bSServiceSearch$$1 .setPaymentAccountSetExternal(parcel$$1 .readInt() == 1);
        bSServiceSearch$$1 .setName(parcel$$1 .readString());
        bSServiceSearch$$1 .setContractId(parcel$$1 .readString());
        bSServiceSearch$$1 .setServiceNo(parcel$$1 .readString());
        bSServiceSearch$$1 .setId(parcel$$1 .readString());
        bSServiceSearch$$1 .setPaymentCurrency(parcel$$1 .readString());
        bSServiceSearch$$1 .setPaymentAccount(parcel$$1 .readString());
        // The filled bean is also stored under the identity read from the parcel, so later
        // references to that identity resolve to it.
        bSServiceSearch$$parcelableInstanceTracker$$1 .put(identity$$0, bSServiceSearch$$1);
        return bSServiceSearch$$1;
    }

    @Override
    public by.st.priormobile.beans.payment.search.BSServiceSearch getParcel() {
        return bSServiceSearch$$0;
    }

    public static final Parcelable.Creator<by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable> CREATOR = new Parcelable.Creator<by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable>() {


        @Override
        public by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new tracker per unparcel, then read, then the result is wrapped for getParcel.
            return new by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable(by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable.read(parcel$$2, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.payment.search.BSServiceSearch$$Parcelable[size];
        }
    }
    ;
}
