/*
 * Wraps a TransferByNumberResultBean so Android can pass it through a Parcel, writing its success
 * flag and its check and order strings and rebuilding a bean from the same sequence. CREATOR and
 * writeToParcel each create a new ParcelInstanceTracker and hand it to the static read or write.
 * These record each bean under an integer handle, so a bean met again in the same pass is written
 * or resolved as that handle alone. The order of fields in write must match the order read
 * consumes them.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class TransferByNumberResultBean$$Parcelable
    implements Parcelable, ParcelWrapper<TransferByNumberResultBean>
{

    public TransferByNumberResultBean bean;
    public final static Parcelable.Creator<TransferByNumberResultBean$$Parcelable> CREATOR = new Creator<TransferByNumberResultBean$$Parcelable>() {


        public by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable createFromParcel(Parcel parcel) {
            // Android calls this to rebuild the wrapper, so the bean is read with a new tracker
            // that lives only for this one parcel.
            return new by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable(by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable[] newArray(int size) {
            return (new by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable[size]);
        }

    }
    ;

    public TransferByNumberResultBean$$Parcelable(TransferByNumberResultBean bean) {
        this.bean = bean;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.TransferByNumberResultBean$$Parcelable.write(bean, parcel, flags, new ParcelInstanceTracker());
    }

    /**
     * A getId result of -1 means the bean has no handle yet in this pass; any other value is
     * written alone and read resolves it from its own tracker.
     */
    public static void write(TransferByNumberResultBean transferByNumberResultBean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
        int handle = identityMap.getId(transferByNumberResultBean);
        if (handle!= (-1)) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.assign(transferByNumberResultBean));
            // The boolean travels as an int, 1 for true and 0 for false, because read treats
            // exactly 1 as true and every other value as false.
            parcel.writeInt(((transferByNumberResultBean.isSuccess())?1 : 0));
            parcel.writeString(transferByNumberResultBean.getCheck());
            parcel.writeString(transferByNumberResultBean.getOrder());
        }
    }

    public static TransferByNumberResultBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
        TransferByNumberResultBean transferByNumberResultBean1;
        int handle = parcel.readInt();
        if (identityMap.contains(handle)) {
            // A handle that is still being built points back to an unfinished bean, so reading
            // stops with ParcelerRuntimeException instead of returning a half-filled object.
            if (identityMap.isInProgress(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            transferByNumberResultBean1 = ((TransferByNumberResultBean) identityMap.getInstance(handle));
            return transferByNumberResultBean1;
        } else {
            // The bean is registered under a reserved handle before its fields are read, then
            // stored again under the handle taken from the parcel.
            int reservedHandle = identityMap.reserve();
            transferByNumberResultBean1 = new TransferByNumberResultBean();
            identityMap.put(reservedHandle, transferByNumberResultBean1);
            transferByNumberResultBean1 .setSuccess((parcel.readInt() == 1));
            transferByNumberResultBean1 .setCheck(parcel.readString());
            transferByNumberResultBean1 .setOrder(parcel.readString());
            identityMap.put(handle, transferByNumberResultBean1 );
            return transferByNumberResultBean1;
        }
    }

    public TransferByNumberResultBean getParcel() {
        return bean;
    }

}
