/*
 * Wraps a SavePaymentBean so it can travel in an Android Parcel. Its fourteen fields are written
 * as ints and strings in a fixed order, and a bean is rebuilt by reading them back in that order.
 * writeToParcel and the CREATOR each create a fresh IdentityCollection and pass it to the static
 * write and read. Those tag every bean with an integer id, so a repeat of the same instance in one
 * pass is sent and resolved as that id alone. This layout differs from the one SavePaymentBean's
 * own writeToParcel produces, so a parcel made by one cannot be read by the other.
 */
package by.st.priormobile.network.beans.payments.free;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class SavePaymentBean$$Parcelable implements Parcelable, ParcelWrapper<SavePaymentBean> {

    public SavePaymentBean savePaymentBean$$0;

    public SavePaymentBean$$Parcelable(SavePaymentBean savePaymentBean) {
        savePaymentBean$$0 = savePaymentBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(savePaymentBean$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SavePaymentBean savePaymentBean, Parcel parcel, int flags, IdentityCollection instanceTracker) {
        // -1 means this instance has not yet been written with this tracker; any other value is
        // its earlier id.
        int handle = instanceTracker.getKey(savePaymentBean);
        if (handle != -1) {
            // Already written: only the reference id goes out
            parcel.writeInt(handle);
        } else {
            // The new id precedes the fields so read can register the bean under it.
            parcel.writeInt(instanceTracker.put(savePaymentBean));
            parcel.writeInt(savePaymentBean.getCurrCode());
            // The boolean goes out as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel.writeInt(savePaymentBean.getAutoPayment() ? 1 : 0);
            parcel.writeInt(savePaymentBean.getKind());
            parcel.writeInt(savePaymentBean.getGroupId());
            parcel.writeString(savePaymentBean.getServiceName());
            parcel.writeString(savePaymentBean.getGroupName());
            parcel.writeString(savePaymentBean.getCurrIso());
            parcel.writeString(savePaymentBean.getAdditionalParam());
            parcel.writeInt(savePaymentBean.getId());
            parcel.writeString(savePaymentBean.getServiceId());
            parcel.writeString(savePaymentBean.getPaymentAccount());
            parcel.writeString(savePaymentBean.getPaymentName());
            parcel.writeInt(savePaymentBean.getBsOperCode());
            parcel.writeInt(savePaymentBean.getOrder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavePaymentBean$$Parcelable> CREATOR = new Creator<SavePaymentBean$$Parcelable>() {
        @Override
        public SavePaymentBean$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own tracker, so ids are only meaningful within one
            // parcel.
            return new SavePaymentBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SavePaymentBean$$Parcelable[] newArray(int size) {
            return new SavePaymentBean$$Parcelable[size];
        }
    };

    public static SavePaymentBean read(Parcel parcel, IdentityCollection instanceTracker) {
        // Always an identity id; a known id means this bean was already rebuilt earlier in the
        // same read.
        int identity = parcel.readInt();
        if (instanceTracker.containsKey(identity)) {
            // A reserved but unfinished instance means a reference cycle
            if (instanceTracker.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SavePaymentBean) instanceTracker.get(identity);
        } else {
            // Reserving before the fields are filled lets the loop check above tell an instance
            // still being built from a finished one.
            int reservation = instanceTracker.reserve();

            SavePaymentBean savePaymentBean;

            savePaymentBean = new SavePaymentBean();
            instanceTracker.put(reservation, savePaymentBean);
            // Reads must follow write's order exactly. Ints and strings carry no labels in the
            // stream, so swapping two lines would shift every later value.
            savePaymentBean.setCurrCode(parcel.readInt());
            savePaymentBean.setAutoPayment(parcel.readInt() == 1);
            savePaymentBean.setKind(parcel.readInt());
            savePaymentBean.setGroupId(parcel.readInt());
            savePaymentBean.setServiceName(parcel.readString());
            savePaymentBean.setGroupName(parcel.readString());
            savePaymentBean.setCurrIso(parcel.readString());
            savePaymentBean.setAdditionalParam(parcel.readString());
            savePaymentBean.setId(parcel.readInt());
            savePaymentBean.setServiceId(parcel.readString());
            savePaymentBean.setPaymentAccount(parcel.readString());
            savePaymentBean.setPaymentName(parcel.readString());
            savePaymentBean.setBsOperCode(parcel.readInt());
            savePaymentBean.setOrder(parcel.readInt());
            // Recording under the identity id lets later back-references in this read return this
            // bean.
            instanceTracker.put(identity, savePaymentBean);
            return savePaymentBean;
        }
    }

    @Override
    public SavePaymentBean getParcel() {
        return savePaymentBean$$0;
    }
}
