/*
 * Lets a TransferComissionBean travel through an Android Parcel as a chain message id, a
 * commission amount and an srn string, in that order. The static write and read share a
 * ParcelInstanceTracker for one pass: the first time a bean is seen its new handle and fields are
 * written, and later sightings write only the handle. writeToParcel and CREATOR each start their
 * own tracker, so handles mean nothing outside a single parcel.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class TransferComissionBean$$Parcelable
    implements Parcelable, ParcelWrapper<TransferComissionBean>
{

    public TransferComissionBean bean;
    public final static Parcelable.Creator<TransferComissionBean$$Parcelable> CREATOR = new Creator<TransferComissionBean$$Parcelable>() {


        public by.st.priormobile.beans.TransferComissionBean$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.priormobile.beans.TransferComissionBean$$Parcelable(by.st.priormobile.beans.TransferComissionBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.TransferComissionBean$$Parcelable[] newArray(int size) {
            // Fills the array with nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            return (new by.st.priormobile.beans.TransferComissionBean$$Parcelable[size]);
        }

    }
    ;

    public TransferComissionBean$$Parcelable(TransferComissionBean bean) {
        this.bean = bean;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.TransferComissionBean$$Parcelable.write(bean, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(TransferComissionBean transferComissionBean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
        int handle = identityMap.getId(transferComissionBean);
        // Any handle other than -1 means this bean was already written in this pass, so only its
        // handle goes out.
        if (handle!= (-1)) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.assign(transferComissionBean));
            parcel.writeString(transferComissionBean.getChainMessageId());
            // The amount goes out as a raw double, so read must call readDouble at the same
            // position; any change of order here would misalign every later field.
            parcel.writeDouble(transferComissionBean.getComissionAmount());
            parcel.writeString(transferComissionBean.getSrn());
        }
    }

    public static TransferComissionBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
        TransferComissionBean comissionBean1;
        int handle = parcel.readInt();
        if (identityMap.contains(handle)) {
            // A handle found but still in progress means a bean refers back to one not yet
            // finished, which read cannot resolve and rejects with an exception.
            if (identityMap.isInProgress(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            comissionBean1 = ((TransferComissionBean) identityMap.getInstance(handle));
            return comissionBean1;
        } else {
            // The bean is stored under a reserved handle before its fields are read, and under the
            // parcel's handle once they are set.
            int reservedHandle = identityMap.reserve();
            comissionBean1 = new TransferComissionBean();
            identityMap.put(reservedHandle, comissionBean1);
            comissionBean1 .setChainMessageId(parcel.readString());
            comissionBean1 .setComissionAmount(parcel.readDouble());
            comissionBean1 .setSrn(parcel.readString());
            identityMap.put(handle, comissionBean1 );
            return comissionBean1;
        }
    }

    public TransferComissionBean getParcel() {
        return bean;
    }

}
