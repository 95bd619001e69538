/*
 * Carries a BSAmount through an Android Parcel. writeToParcel and CREATOR each start a new
 * ParcelInstanceTracker and hand off to the static write and read, which accept a shared tracker
 * so that a repeated BSAmount is written as its id alone. The stream order is identity, minAmount,
 * visible, editable, currencyStr, currency, id, maxAmount, value, amountPrecision, and read
 * consumes it in exactly that order.
 */
package by.st.priormobile.beans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BSAmount$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.BSAmount> {

    public static final Parcelable.Creator<by.st.priormobile.beans.payment.BSAmount$$Parcelable> CREATOR = new Creator<by.st.priormobile.beans.payment.BSAmount$$Parcelable>() {
        public by.st.priormobile.beans.payment.BSAmount$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.priormobile.beans.payment.BSAmount$$Parcelable(by.st.priormobile.beans.payment.BSAmount$$Parcelable.read(parcel, new ParcelInstanceTracker()));
        }

        public by.st.priormobile.beans.payment.BSAmount$$Parcelable[] newArray(int size) {
            return new by.st.priormobile.beans.payment.BSAmount$$Parcelable[size];
        }
    };
    public by.st.priormobile.beans.payment.BSAmount bSAmount$$0;

    public BSAmount$$Parcelable(by.st.priormobile.beans.payment.BSAmount amount) {
        bSAmount$$0 = amount;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        by.st.priormobile.beans.payment.BSAmount$$Parcelable.write(bSAmount$$0, parcel, flags, new ParcelInstanceTracker());
    }

    public static void write(by.st.priormobile.beans.payment.BSAmount amount, Parcel parcel, int flags, ParcelInstanceTracker parcelInstanceTracker) {
        int identity = parcelInstanceTracker.getExistingId(amount);
        // A value of -1 means the tracker has no id for this amount yet, so all nine fields follow
        // the assigned id. Otherwise only the existing id is written.
        if (identity == -1) {
            parcel.writeInt(parcelInstanceTracker.assignId(amount));
            parcel.writeString(amount.getMinAmount());
            // visible and editable go out as ints, 1 for true and 0 for false.
            parcel.writeInt(amount.getVisible() ? 1 : 0);
            parcel.writeInt(amount.isEditable() ? 1 : 0);
            parcel.writeString(amount.getCurrencyStr());
            parcel.writeString(amount.getCurrency());
            parcel.writeInt(amount.getId());
            parcel.writeString(amount.getMaxAmount());
            parcel.writeString(amount.getValue());
            parcel.writeString(amount.getAmountPrecision());
            return;
        }
        parcel.writeInt(identity);
    }

    public static by.st.priormobile.beans.payment.BSAmount read(Parcel parcel, ParcelInstanceTracker parcelInstanceTracker) {
        boolean initComplete = true;
        int identity = parcel.readInt();
        // A known identity returns the stored instance, and one still in progress throws
        // ParcelerRuntimeException.
        if (parcelInstanceTracker.isKnown(identity)) {
            if (parcelInstanceTracker.isInProgress(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.priormobile.beans.payment.BSAmount) parcelInstanceTracker.getInstance(identity);
        }
        by.st.priormobile.beans.payment.BSAmount amount = new by.st.priormobile.beans.payment.BSAmount();
        int assignedId = parcelInstanceTracker.reserveId();
        parcelInstanceTracker.register(assignedId, amount);
        amount.setMinAmount(parcel.readString());
        // visible is true only for exactly 1, and any other int gives false.
        amount.setVisible(parcel.readInt() == 1);
        // initComplete is always true here, so editable becomes true for 1 and false for any other
        // value, which is the same rule as visible.
        amount.setEditable(parcel.readInt() != 1 ? false : initComplete);
        amount.setCurrencyStr(parcel.readString());
        amount.setCurrency(parcel.readString());
        amount.setId(parcel.readInt());
        amount.setMaxAmount(parcel.readString());
        // setValue passes the string through AmountFormatter.formatAmount, so value is reformatted
        // on the way back in rather than stored as read.
        amount.setValue(parcel.readString());
        amount.setAmountPrecision(parcel.readString());
        // The amount is registered first under a reserved id and, once every field is set, under
        // the identity read from the stream.
        parcelInstanceTracker.register(identity, amount);
        return amount;
    }

    public by.st.priormobile.beans.payment.BSAmount getParcel() {
        return bSAmount$$0;
    }
}
