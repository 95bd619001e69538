/*
 * Serializes a CrmActionBean into an Android Parcel as an instance id, then the action type int,
 * the forms publish id and the display name, and reads it back the same way. The static read and
 * write take a ParcelInstanceTracker from the caller. When the loyalty programs wrapper passes in
 * its own tracker, a bean that appears twice is sent once in full and then only by id.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmActionBean$$Parcelable implements Parcelable, ParcelWrapper<CrmActionBean> {
	public static final Parcelable.Creator<CrmActionBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmActionBean$$Parcelable>() {
		@Override
		public CrmActionBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmActionBean$$Parcelable(CrmActionBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmActionBean$$Parcelable[] newArray(int size) {
			return new CrmActionBean$$Parcelable[size];
		}
	};
	public CrmActionBean crmActionBean$$0;

	public CrmActionBean$$Parcelable(CrmActionBean crmActionBean) {
		crmActionBean$$0 = crmActionBean;
	}

	public static CrmActionBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		// A known id means the bean was already read, and a reserved id means it is still under
		// construction; read treats that case as a loop and stops with an exception.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmActionBean) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		CrmActionBean crmActionBean = new CrmActionBean();
		identityMap.putAt(reservation, crmActionBean);
		// Reads must follow write's order: the int actionType, then formsPublishId, then
		// displayName. Swapping any two would shift every later value in the parcel.
		crmActionBean.setActionType(parcel.readInt());
		crmActionBean.setFormsPublishId(parcel.readString());
		crmActionBean.setDisplayName(parcel.readString());
		identityMap.putAt(identity, crmActionBean);
		return crmActionBean;
	}

	public static void write(CrmActionBean crmActionBean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(crmActionBean);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(crmActionBean));
			parcel.writeInt(crmActionBean.getActionType());
			parcel.writeString(crmActionBean.getFormsPublishId());
			parcel.writeString(crmActionBean.getDisplayName());
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh tracker on each call, so ids are shared only within one top-level write.
		write(crmActionBean$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmActionBean getParcel() {
		return crmActionBean$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
