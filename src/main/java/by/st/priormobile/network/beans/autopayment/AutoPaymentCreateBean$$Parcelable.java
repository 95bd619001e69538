/*
 * Wraps an AutoPaymentCreateBean so it can travel in an Android Parcel, with write and read as
 * mirror images that must keep the same field order. write emits an identity int from a
 * ParcelInstanceTracker and, only the first time an instance is seen, the scalar fields followed
 * by the deltas list. read takes the identity back and either returns the instance already built
 * or makes a new bean and fills it in the same order. userSession and reserveCards are not
 * written, so a read bean gets them from the no-arg constructor instead.
 */
package by.st.priormobile.network.beans.autopayment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class AutoPaymentCreateBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean>
{

    public by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean autoPaymentCreateBean$$0;
    /**
     * Each unparcel starts a fresh tracker, so identities only link instances within one parcel
     * read.
     */
    public final static Parcelable.Creator<by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable> CREATOR = new Creator<by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable>() {


        @Override
        public by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable(read(parcel, new ParcelInstanceTracker()));
        }

        @Override
        public by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Holds the bean as given; getParcel hands back this same reference.
     */
    public AutoPaymentCreateBean$$Parcelable(by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean bean) {
        autoPaymentCreateBean$$0 = bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh tracker per call means identities are only shared among objects written in this
        // one call.
        write(autoPaymentCreateBean$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean bean, Parcel parcel, int flags, ParcelInstanceTracker tracker) {
        // An index other than -1 means this instance was already written earlier in the same pass,
        // so only its identity goes out.
        int identity = tracker.indexOf(bean);
        if (identity!=-1)  {
            parcel.writeInt(identity);
        } else {
            identity = tracker.add(bean);
            parcel .writeInt(identity);
            parcel .writeDouble(bean .getAmount());
            parcel .writeInt(bean .getPeriodTypeId());
            parcel .writeInt(bean .getSelectedCardId());
            parcel .writeString(bean .getCustomName());
            parcel .writeString(bean .getPeriodValue());
            parcel .writeInt(bean .getPriorityId());
            parcel .writeInt(bean .getFinishTypeId());
            parcel .writeString(bean .getFinishValue());
            parcel .writeInt(bean .getPaymentTypeId());
            parcel .writeSerializable(bean .getStartPaymentDate());
            parcel .writeInt(bean .getSafePaymentId());
            parcel .writeInt(bean .getAmountTypeId());
            // The boolean travels as 1 or 0; read treats only 1 as true.
            parcel .writeInt(bean .isSendErrorSms()? 1 : 0);
            parcel .writeInt(bean .getCurrencyCode());
            // A null list is written as size -1, which read turns back into null rather than the
            // empty list the constructor makes. Example: deltas [1.5, null] is written as 2, 1,
            // 1.5, -1.
            if (bean .getDeltas() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(bean .getDeltas().size());
                for (java.lang.Double delta : bean .getDeltas()) {
                    if (delta == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeDouble(delta);
                    }
                }
            }
        }
    }

    /**
     * Fields must be read in exactly the order write emits them; any drift misaligns every later
     * value.
     */
    public static by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean read(Parcel parcel, ParcelInstanceTracker tracker) {
        by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean bean;
        int identity = parcel .readInt();
        // An identity seen before refers to an instance already read; a reserved one means a cycle.
        if (tracker.contains(identity)) {
            if (tracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean) tracker.get(identity));
        }
        // The new bean is registered under a reserved slot before its fields are read, and stored
        // under the parcel's identity once it is complete.
        int reservedIdentity = tracker.reserve();
        bean = new by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean();
        tracker.set(reservedIdentity, bean);
        bean .setAmount(parcel .readDouble());
        bean .setPeriodTypeId(parcel .readInt());
        bean .setSelectedCardId(parcel .readInt());
        bean .setCustomName(parcel .readString());
        bean .setPeriodValue(parcel .readString());
        bean .setPriorityId(parcel .readInt());
        bean .setFinishTypeId(parcel .readInt());
        bean .setFinishValue(parcel .readString());
        bean .setPaymentTypeId(parcel .readInt());
        // The cast assumes the serialized value is a Date, as write stored it.
        bean .setStartPaymentDate(((java.util.Date) parcel .readSerializable()));
        bean .setSafePaymentId(parcel .readInt());
        bean .setAmountTypeId(parcel .readInt());
        bean .setSendErrorSms(parcel .readInt()==1);
        bean .setCurrencyCode(parcel .readInt());

        int size = parcel .readInt();
        java.util.List<java.lang.Double> deltas;
        if (size < 0) {
            deltas = null;
        } else {
            deltas = new java.util.ArrayList<java.lang.Double>(size);
            for (int index = 0; index < size; index++) {
                java.lang.Double delta;
                int marker = parcel .readInt();
                // Marker -1 means a null element; any non-negative marker is followed by the
                // double itself.
                if (marker < 0) {
                    delta = null;
                } else {
                    delta = parcel .readDouble();
                }
                deltas .add(delta);
            }
        }
        bean .setDeltas(deltas);
        tracker.set(identity, bean);
        return bean;
    }

    @Override
    public by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean getParcel() {
        return autoPaymentCreateBean$$0;
    }

    @Override
    public int describeContents() {
        // No flag is set here, so the contents are reported as holding no file descriptors.
        return  0;
    }

}
