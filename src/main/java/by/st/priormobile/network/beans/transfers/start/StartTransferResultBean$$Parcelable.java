/*
 * Writes a StartTransferResultBean into an Android Parcel and rebuilds it under the Parceler
 * ParcelWrapper contract. writeToParcel and CREATOR each start a fresh ParcelInstanceTracker and
 * call write or read. Both walk the same order: instance handle, description-line count (or -1 for
 * null), each line via DescriptionLinesBean$$Parcelable, transferId, prePaymentId. The tracker is
 * passed into the nested line calls, so an object met twice in one parcel is written once and
 * later referred to by its handle.
 */
package by.st.priormobile.network.beans.transfers.start;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class StartTransferResultBean$$Parcelable implements Parcelable, ParcelWrapper<StartTransferResultBean> {

    /**
     * Android uses this static CREATOR to rebuild instances; each parcel read gets its own
     * tracker, so handles only mean something within that parcel.
     */
    public static final Parcelable.Creator<StartTransferResultBean$$Parcelable> CREATOR = new Parcelable.Creator<StartTransferResultBean$$Parcelable>() {
        @SuppressWarnings("unchecked")
        public StartTransferResultBean$$Parcelable createFromParcel(Parcel parcel) {
            return new StartTransferResultBean$$Parcelable(read(parcel, new ParcelInstanceTracker()));
        }

        @SuppressWarnings("unchecked")
        public StartTransferResultBean$$Parcelable[] newArray(int size) {
            return new StartTransferResultBean$$Parcelable[size];
        }
    };

    public StartTransferResultBean startTransferResultBean$$0;

    public StartTransferResultBean$$Parcelable(StartTransferResultBean startTransferResultBean$$2) {
        startTransferResultBean$$0 = startTransferResultBean$$2;
    }

    @SuppressWarnings("unchecked")
    public static StartTransferResultBean read(Parcel parcel$$2, ParcelInstanceTracker instanceTracker$$4) {
        // The leading int is either the handle of a bean already read from this parcel or the
        // handle of a new one whose fields follow.
        int handle$$4 = parcel$$2.readInt();
        if (instanceTracker$$4.containsKey(handle$$4)) {
            // A handle that is only reserved belongs to a bean still being built, so the read
            // throws instead of returning a half-built object.
            if (instanceTracker$$4.isReserved(handle$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (StartTransferResultBean) instanceTracker$$4.get(handle$$4);
        }

        StartTransferResultBean startTransferResultBean$$1;
        int identity$$0 = instanceTracker$$4.reserve();
        startTransferResultBean$$1 = new StartTransferResultBean();
        instanceTracker$$4.put(identity$$0, startTransferResultBean$$1);
        ArrayList<DescriptionLinesBean> descriptionLinesBean;


        // Any negative count restores a null list and 0 restores an empty list, matching the -1 or
        // size that write emits.
        int int$$0 = parcel$$2.readInt();
        if (int$$0 < 0) {
            descriptionLinesBean = null;
        } else {
            descriptionLinesBean = new ArrayList<DescriptionLinesBean>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                {
                    descriptionLinesBean.add(DescriptionLinesBean$$Parcelable.read(parcel$$2, instanceTracker$$4));
                }
            }
        }

        startTransferResultBean$$1.setDescriptionLines(descriptionLinesBean);
        // The two ints must be read in the order write emits them: transferId, then prePaymentId.
        startTransferResultBean$$1.setTransferId(parcel$$2.readInt());
        startTransferResultBean$$1.setPrePaymentId(parcel$$2.readInt());
        // Maps the handle taken from the parcel to the finished bean, so a later repeat of that
        // handle returns this same instance.
        instanceTracker$$4.put(handle$$4, startTransferResultBean$$1);

        return startTransferResultBean$$1;
    }

    public static void write(StartTransferResultBean startTransferResultBean$$3, Parcel parcel$$3, int flags$$1, ParcelInstanceTracker instanceTracker$$5) {
        // getKey gives -1 for a bean not yet written through this tracker; otherwise only its
        // handle is written and all fields are skipped.
        int identity$$1 = instanceTracker$$5.getKey(startTransferResultBean$$3);

        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(instanceTracker$$5.add(startTransferResultBean$$3));

            if (startTransferResultBean$$3.getDescriptionLines() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(startTransferResultBean$$3.getDescriptionLines().size());
                for (DescriptionLinesBean b : startTransferResultBean$$3
                        .getDescriptionLines()) {
                    DescriptionLinesBean$$Parcelable.write(b, parcel$$3,
                            flags$$1, instanceTracker$$5);
                }
            }
            parcel$$3.writeInt(startTransferResultBean$$3.getTransferId());
            parcel$$3.writeInt(startTransferResultBean$$3.getPrePaymentId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0) {
        // A new tracker per call means shared-instance detection covers only this one parcel
        // write.
        write(startTransferResultBean$$0, parcel$$0, flags$$0, new ParcelInstanceTracker());
    }

    @Override
    public StartTransferResultBean getParcel() {
        return startTransferResultBean$$0;
    }
}
