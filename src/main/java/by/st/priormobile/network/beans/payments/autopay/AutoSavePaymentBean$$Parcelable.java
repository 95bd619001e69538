/*
 * Wraps an AutoSavePaymentBean so it can travel in an Android Parcel. It flattens the bean's
 * fields into a fixed sequence of ints, strings and doubles, and rebuilds a bean from that same
 * sequence. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read. Those record every bean under an integer id, so a bean met again in the
 * same pass is sent or returned as that id alone. The field order in write and read must match
 * exactly, because nothing in the stream labels the values.
 */
package by.st.priormobile.network.beans.payments.autopay;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class AutoSavePaymentBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean> {

    public by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean autoSavePaymentBean$$0;

    public AutoSavePaymentBean$$Parcelable(by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean autoSavePaymentBean) {
        autoSavePaymentBean$$0 = autoSavePaymentBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(autoSavePaymentBean$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean autoSavePaymentBean, Parcel parcel, int flags, IdentityCollection instanceTracker) {
        // getKey gives -1 for an instance not yet recorded in this tracker; any other value is the
        // id assigned when that instance was first written.
        int handle = instanceTracker.getKey(autoSavePaymentBean);
        if (handle != -1) {
            // Already written: only the reference id goes out
            parcel.writeInt(handle);
        } else {
            // put records the bean and returns its new id. The id is written before the fields so
            // read can register the instance under that id before its fields arrive.
            parcel.writeInt(instanceTracker.put(autoSavePaymentBean));
            parcel.writeString(autoSavePaymentBean.getAmount());
            parcel.writeString(autoSavePaymentBean.getSourceSynonym());
            parcel.writeInt(autoSavePaymentBean.getContractObjectId());
            parcel.writeInt(autoSavePaymentBean.getPaymentKind());
            // getDeltaList returns an empty list in place of null, so a bean with no list is
            // written with size 0 and read back holding an empty ArrayList.
            if (autoSavePaymentBean.getDeltaList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(autoSavePaymentBean.getDeltaList().size());
                // Each element carries its own presence flag. For example, [1.5, null] is written
                // as 2, then 1 and 1.5, then -1 with no double after it.
                for (Double delta : autoSavePaymentBean.getDeltaList()) {
                    if (delta == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        // The Double is unboxed here; only non-null elements reach this line.
                        parcel.writeDouble(delta);
                    }
                }
            }
            parcel.writeString(autoSavePaymentBean.getName());
            parcel.writeString(autoSavePaymentBean.getDestinationBalance());
            parcel.writeInt(autoSavePaymentBean.getDestinationCurrCode());
            parcel.writeString(autoSavePaymentBean.getDestinationSynonym());
            parcel.writeInt(autoSavePaymentBean.getId());
            parcel.writeInt(autoSavePaymentBean.getDeltaCount());
            parcel.writeString(autoSavePaymentBean.getDestinationCurrIso());
            parcel.writeString(autoSavePaymentBean.getPaymentAccount());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the wrapper. Each top-level read
     * gets its own tracker, so ids never carry over between separate parcels.
     */
    public static final Creator<AutoSavePaymentBean$$Parcelable> CREATOR = new Creator<AutoSavePaymentBean$$Parcelable>() {
        @Override
        public AutoSavePaymentBean$$Parcelable createFromParcel(Parcel parcel) {
            return new AutoSavePaymentBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AutoSavePaymentBean$$Parcelable[] newArray(int size) {
            return new AutoSavePaymentBean$$Parcelable[size];
        }
    };

    public static by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean read(Parcel parcel, IdentityCollection instanceTracker) {
        // The first int is always an identity id, whether a full bean follows or only a
        // back-reference.
        int identity = parcel.readInt();
        if (instanceTracker.containsKey(identity)) {
            // A reserved but unfinished instance means a reference cycle
            if (instanceTracker.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean) instanceTracker.get(identity);
        } else {
            // The bean is created and placed under a reservation before any field is read, so the
            // loop check above can tell an instance still being built from a finished one.
            int reservation = instanceTracker.reserve();

            by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean autoSavePaymentBean;

            autoSavePaymentBean = new by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean();
            instanceTracker.put(reservation, autoSavePaymentBean);
            autoSavePaymentBean.setAmount(parcel.readString());
            autoSavePaymentBean.setSourceSynonym(parcel.readString());
            autoSavePaymentBean.setContractObjectId(parcel.readInt());
            autoSavePaymentBean.setPaymentKind(parcel.readInt());
            int size;
            // A negative size stands for a null list; zero or more means that many flagged
            // elements follow.
            size = parcel.readInt();
            ArrayList<Double> list;
            if (size >= 0) {
                list = new ArrayList<Double>(size);
                for (int i = 0; i < size; i++) {
                    // A flag below zero means a null element with no double after it; otherwise
                    // exactly one double follows.
                    Double delta = (parcel.readInt() < 0) ? null : parcel.readDouble();
                    list.add(delta);
                }
            } else {
                list = null;
            }
            autoSavePaymentBean.setDeltaList(list);
            // The remaining reads mirror the writes after the list one for one, so adding a field
            // means adding it at the same position in both methods.
            autoSavePaymentBean.setName(parcel.readString());
            autoSavePaymentBean.setDestinationBalance(parcel.readString());
            autoSavePaymentBean.setDestinationCurrCode(parcel.readInt());
            autoSavePaymentBean.setDestinationSynonym(parcel.readString());
            autoSavePaymentBean.setId(parcel.readInt());
            autoSavePaymentBean.setDeltaCount(parcel.readInt());
            autoSavePaymentBean.setDestinationCurrIso(parcel.readString());
            autoSavePaymentBean.setPaymentAccount(parcel.readString());
            // Storing under the identity id lets later back-references in this same read return
            // this instance.
            instanceTracker.put(identity, autoSavePaymentBean);
            return autoSavePaymentBean;
        }
    }

    @Override
    public by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean getParcel() {
        // Returns the bean passed to the constructor or rebuilt by the CREATOR.
        return autoSavePaymentBean$$0;
    }
}
