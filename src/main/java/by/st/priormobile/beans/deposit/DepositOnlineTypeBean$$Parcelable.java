/*
 * Carries a DepositOnlineTypeBean through an Android Parcel. writeToParcel and CREATOR each start
 * a new ParcelInstanceTracker and hand off to the static write and read, which accept a shared
 * tracker so that a bean met twice is encoded by its id. Only code and name are written, in that
 * order after the identity. elContractAttr is not part of the stream, so a bean read back has it
 * set to null.
 */
package by.st.priormobile.beans.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DepositOnlineTypeBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.deposit.DepositOnlineTypeBean> {

    public static final Parcelable.Creator<by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable> CREATOR = new Creator<by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable>() {
        public by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable createFromParcel(Parcel parcel) {
            // createFromParcel returns a wrapper around a freshly built bean, not the instance
            // that was written.
            return new by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable(by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable[size];
        }
    };
    public by.st.priormobile.beans.deposit.DepositOnlineTypeBean depositOnlineTypeBean$$0;

    public DepositOnlineTypeBean$$Parcelable(by.st.priormobile.beans.deposit.DepositOnlineTypeBean bean) {
        depositOnlineTypeBean$$0 = bean;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.deposit.DepositOnlineTypeBean$$Parcelable.write(depositOnlineTypeBean$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.deposit.DepositOnlineTypeBean bean, Parcel parcel, int flags, ParcelInstanceTracker parcelInstanceTracker) {
        int identity = parcelInstanceTracker.getExistingId(bean);
        // A value of -1 marks a bean this tracker has not written yet. Such a bean gets a new id
        // followed by code and name, while a repeat writes just the existing id.
        if (identity == -1) {
            parcel.writeInt(parcelInstanceTracker.assignId(bean));
            parcel.writeString(bean.getCode());
            parcel.writeString(bean.getName());
            return;
        }
        parcel.writeInt(identity);
    }

    public static by.st.priormobile.beans.deposit.DepositOnlineTypeBean read(Parcel parcel, ParcelInstanceTracker parcelInstanceTracker) {
        int identity = parcel.readInt();
        // A known identity returns the instance built earlier. If that instance is still in
        // progress, the read cannot finish and throws ParcelerRuntimeException.
        if (parcelInstanceTracker.isKnown(identity)) {
            if (parcelInstanceTracker.isInProgress(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.priormobile.beans.deposit.DepositOnlineTypeBean) parcelInstanceTracker.getInstance(identity);
        }
        by.st.priormobile.beans.deposit.DepositOnlineTypeBean bean = new by.st.priormobile.beans.deposit.DepositOnlineTypeBean();
        int assignedId = parcelInstanceTracker.reserveId();
        parcelInstanceTracker.register(assignedId, bean);
        // These two reads mirror the two writeString calls, so swapping or adding a field on only
        // one side would shift every later value.
        bean.setCode(parcel.readString());
        bean.setName(parcel.readString());
        parcelInstanceTracker.register(identity, bean);
        return bean;
    }

    public by.st.priormobile.beans.deposit.DepositOnlineTypeBean getParcel() {
        return depositOnlineTypeBean$$0;
    }
}
