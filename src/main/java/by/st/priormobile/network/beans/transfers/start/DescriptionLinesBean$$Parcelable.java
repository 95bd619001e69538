/*
 * Wraps a DescriptionLinesBean so it can travel in a Parcel. writeToParcel and the CREATOR each
 * start a fresh ParcelInstanceTracker, and the static write and read methods use it to give each
 * bean an integer handle. A bean met again within the same parcel is written only as its handle
 * and read back as the same instance.
 */
package by.st.priormobile.network.beans.transfers.start;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for DescriptionLinesBean; read and write keep the same order: handle, type,
 * value.
 */
public class DescriptionLinesBean$$Parcelable implements Parcelable, ParcelWrapper<DescriptionLinesBean> {

    public static final Parcelable.Creator<DescriptionLinesBean$$Parcelable> CREATOR = new Parcelable.Creator<DescriptionLinesBean$$Parcelable>() {
        public DescriptionLinesBean$$Parcelable createFromParcel(Parcel parcel) {
            return new DescriptionLinesBean$$Parcelable(read(parcel, new ParcelInstanceTracker()));
        }

        public DescriptionLinesBean$$Parcelable[] newArray(int size) {
            return new DescriptionLinesBean$$Parcelable[size];
        }
    };

    public DescriptionLinesBean descriptionLinesBean;

    public DescriptionLinesBean$$Parcelable(DescriptionLinesBean descriptionLinesBean) {
        this.descriptionLinesBean = descriptionLinesBean;
    }

    /**
     * Reads a handle first. A handle seen before yields the stored instance. A new handle reserves
     * an identity, registers the empty bean under it, reads the two fields, then registers the
     * bean under the handle as well.
     */
    public static DescriptionLinesBean read(Parcel parcel, ParcelInstanceTracker instanceTracker) {
        int handle = parcel.readInt();
        if (instanceTracker.containsKey(handle)) {
            // A handle that is still reserved refers back to a bean whose reading has not
            // finished, which cannot be resolved.
            if (instanceTracker.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return instanceTracker.get(handle);
        }
        int identity = instanceTracker.reserve();
        DescriptionLinesBean bean = new DescriptionLinesBean();
        instanceTracker.put(identity, bean);
        bean.setType(parcel.readInt());
        bean.setValue(parcel.readString());
        // Storing the bean under the written handle lets a later repeat of that handle return this
        // same bean.
        instanceTracker.put(handle, bean);
        return bean;
    }

    public static void write(DescriptionLinesBean bean, Parcel parcel, int flags, ParcelInstanceTracker instanceTracker) {
        // getKey gives -1 for a bean not yet in the tracker. Such a bean gets a new handle from
        // add, written ahead of its fields in the order read expects; a bean already seen is
        // written as its handle alone.
        int identity = instanceTracker.getKey(bean);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(instanceTracker.add(bean));
            parcel.writeInt(bean.getType());
            parcel.writeString(bean.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per call means handles are unique only within this one write.
        write(descriptionLinesBean, parcel, flags, new ParcelInstanceTracker());
    }

    @Override
    public DescriptionLinesBean getParcel() {
        return descriptionLinesBean;
    }
}
