/*
 * Carries a DepositOnlineCurrencyBean through an Android Parcel. writeToParcel and CREATOR each
 * create a new ParcelInstanceTracker and hand off to the static write and read. Those two methods
 * take the tracker as an argument, so a bean that is referenced more than once can be encoded by
 * its identity. The stream holds an int identity, followed by minSum only when the bean is first
 * seen, and read must consume it in that same order.
 */
package by.st.priormobile.beans.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DepositOnlineCurrencyBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean> {

    public static final Parcelable.Creator<by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable> CREATOR = new Creator<by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable>() {
        public by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable createFromParcel(Parcel parcel) {
            // Each decode builds a new bean and wraps it, so the wrapper returned holds a
            // different object from the one that was written.
            return new by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable(by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable[size];
        }
    };
    public by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean depositOnlineCurrencyBean$$0;

    public DepositOnlineCurrencyBean$$Parcelable(by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean bean) {
        depositOnlineCurrencyBean$$0 = bean;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean$$Parcelable.write(depositOnlineCurrencyBean$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean bean, Parcel parcel, int flags, ParcelInstanceTracker parcelInstanceTracker) {
        // A value of -1 means this tracker has not met the bean yet. The first write emits the id
        // from assignId and then the double, while a later write of the same bean emits only its
        // id.
        int identity = parcelInstanceTracker.getExistingId(bean);
        if (identity == -1) {
            parcel.writeInt(parcelInstanceTracker.assignId(bean));
            parcel.writeDouble(bean.getMinSum());
            return;
        }
        parcel.writeInt(identity);
    }

    public static by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean read(Parcel parcel, ParcelInstanceTracker parcelInstanceTracker) {
        int identity = parcel.readInt();
        // A known identity returns the stored instance, so shared references read back as one
        // object. An instance that is still in progress ends the read with
        // ParcelerRuntimeException.
        if (parcelInstanceTracker.isKnown(identity)) {
            if (parcelInstanceTracker.isInProgress(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean) parcelInstanceTracker.getInstance(identity);
        }
        by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean bean = new by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean();
        int assignedId = parcelInstanceTracker.reserveId();
        // The bean is registered under a reserved id before minSum is read, and under the stream's
        // identity after it.
        parcelInstanceTracker.register(assignedId, bean);
        bean.setMinSum(parcel.readDouble());
        parcelInstanceTracker.register(identity, bean);
        return bean;
    }

    public by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean getParcel() {
        return depositOnlineCurrencyBean$$0;
    }
}
