/*
 * Converts a CrmAnalyticMenuItemsBean to and from a Parcel. writeToParcel and the CREATOR each
 * create a new ParcelInstanceTracker and pass it to the static write or read, which other wrappers
 * can call with a shared tracker. A record is the instance's id, then the menu id int and the name
 * string; a bean already written through the same tracker is written as its id alone, and read
 * maps that id back to the one object.
 */
package by.st.priormobile.beans.crm.materials.analytical;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmAnalyticMenuItemsBean$$Parcelable implements Parcelable, ParcelWrapper<CrmAnalyticMenuItemsBean> {
	public static final Parcelable.Creator<CrmAnalyticMenuItemsBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmAnalyticMenuItemsBean$$Parcelable>() {
		@Override
		public CrmAnalyticMenuItemsBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmAnalyticMenuItemsBean$$Parcelable(CrmAnalyticMenuItemsBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmAnalyticMenuItemsBean$$Parcelable[] newArray(int size) {
			return new CrmAnalyticMenuItemsBean$$Parcelable[size];
		}
	};
	public CrmAnalyticMenuItemsBean crmAnalyticMenuItemsBean$$0;

	public CrmAnalyticMenuItemsBean$$Parcelable(CrmAnalyticMenuItemsBean crmAnalyticMenuItemsBean) {
		crmAnalyticMenuItemsBean$$0 = crmAnalyticMenuItemsBean;
	}

	/** Reads id then name, the order write puts them in. */
	public static CrmAnalyticMenuItemsBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		// A known id is either a finished bean, returned as is, or one still being read, which
		// means the data refers back into itself.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmAnalyticMenuItemsBean) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		CrmAnalyticMenuItemsBean bean = new CrmAnalyticMenuItemsBean();
		// Placed under the reservation before the fields are read, so the loop check above can see
		// it while reading is underway.
		identityMap.putAt(reservation, bean);
		bean.setId(parcel.readInt());
		bean.setName(parcel.readString());
		identityMap.putAt(identity, bean);
		return bean;
	}

	public static void write(CrmAnalyticMenuItemsBean bean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(bean);
		// -1 is the tracker's answer for a bean not yet written.
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(bean));
			parcel.writeInt(bean.getId());
			parcel.writeString(bean.getName());
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmAnalyticMenuItemsBean$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmAnalyticMenuItemsBean getParcel() {
		return crmAnalyticMenuItemsBean$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
