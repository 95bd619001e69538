/*
 * Wraps a BankCodeBean so it can travel through an Android Parcel. writeToParcel hands the bean to
 * the static write method, and CREATOR.createFromParcel rebuilds it through the static read
 * method, each with a new ParcelInstanceTracker. write puts an integer identity first and adds the
 * three strings only when the tracker has not seen the instance yet. read follows the same layout
 * and returns an instance it has already built when the identity is one it knows. Parcel data is
 * read by position, so write and read must keep the same field order.
 */
package by.st.priormobile.beans.payment.free;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BankCodeBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.free.BankCodeBean>
{

    /**
     * The wrapped bean: set by the constructor, or by CREATOR after read, and returned by
     * getParcel.
     */
    public by.st.priormobile.beans.payment.free.BankCodeBean bankCodeBean$$0;

    public BankCodeBean$$Parcelable(by.st.priormobile.beans.payment.free.BankCodeBean bankCodeBean$$2) {
        bankCodeBean$$0 = bankCodeBean$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own tracker, so identities are only shared within this one
        // call tree.
        write(bankCodeBean$$0, parcel$$0, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.payment.free.BankCodeBean bankCodeBean$$0, Parcel parcel$$0, int flags, ParcelInstanceTracker bankCodeBean$$parcelableInstanceTracker$$0) {
        int identity$$1 = bankCodeBean$$parcelableInstanceTracker$$0 .getId(bankCodeBean$$0);
        // A result other than -1 means this tracker already wrote the bean, so only its identity
        // goes out and read turns it back into the same instance.
        if (identity$$1 != -1) {
            parcel$$0 .writeInt(identity$$1);
        } else {
            // The assigned identity goes first so read can register the instance under it,
            // followed by unur, bankName and bicSwift in this order; moving any of them shifts
            // every value that read takes after it.
            parcel$$0 .writeInt(bankCodeBean$$parcelableInstanceTracker$$0 .assignId(bankCodeBean$$0));
            parcel$$0 .writeString(bankCodeBean$$0 .getUnur());
            parcel$$0 .writeString(bankCodeBean$$0 .getBankName());
            parcel$$0 .writeString(bankCodeBean$$0 .getBicSwift());
        }
    }

    public static by.st.priormobile.beans.payment.free.BankCodeBean read(Parcel parcel$$1, ParcelInstanceTracker bankCodeBean$$parcelableInstanceTracker$$1) {
        int identity$$0 = parcel$$1 .readInt();
        // An identity the tracker already holds refers back to an instance read earlier in the
        // same call tree.
        if (bankCodeBean$$parcelableInstanceTracker$$1 .hasInstance(identity$$0)) {
            // When the tracker reports the identity as in a loop, reading stops with
            // ParcelerRuntimeException; otherwise the earlier instance is returned and no fields
            // are read for it.
            if (bankCodeBean$$parcelableInstanceTracker$$1 .isInLoop(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((by.st.priormobile.beans.payment.free.BankCodeBean) bankCodeBean$$parcelableInstanceTracker$$1 .getInstance(identity$$0));
            }
        }
        // The empty bean is registered under a fresh id from nextId before its fields are set.
        int identity$$3 = bankCodeBean$$parcelableInstanceTracker$$1 .nextId();
        by.st.priormobile.beans.payment.free.BankCodeBean bankCodeBean$$1 = new by.st.priormobile.beans.payment.free.BankCodeBean();
        bankCodeBean$$parcelableInstanceTracker$$1 .put(identity$$3, bankCodeBean$$1);
        bankCodeBean$$1 .setUnur(parcel$$1 .readString());
        bankCodeBean$$1 .setBankName(parcel$$1 .readString());
        bankCodeBean$$1 .setBicSwift(parcel$$1 .readString());
        // Once filled, the bean is also stored under the identity read from the parcel, so a later
        // occurrence of that identity resolves to this instance.
        bankCodeBean$$parcelableInstanceTracker$$1 .put(identity$$0, bankCodeBean$$1);
        return bankCodeBean$$1;
    }

    @Override
    public by.st.priormobile.beans.payment.free.BankCodeBean getParcel() {
        return bankCodeBean$$0;
    }

    public static final Parcelable.Creator<by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable>() {


        @Override
        public by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new tracker per unparcel, then read, then the result is wrapped; getParcel gives
            // the bean back.
            return new by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable(by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable.read(parcel$$2, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.payment.free.BankCodeBean$$Parcelable[size];
        }
    }
    ;
}
