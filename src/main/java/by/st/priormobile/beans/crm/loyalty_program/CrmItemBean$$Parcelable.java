/*
 * Writes a CrmItemBean to an Android Parcel as an instance id followed by its description and
 * status, and rebuilds it in the same order. Only these two strings are carried, so a bean read
 * back has programmId and formName null, and getProgrammId on it returns 0. Callers such as the
 * loyalty programs wrapper pass a shared tracker into the static methods, while the Parcelable
 * entry points start a new one.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmItemBean$$Parcelable implements Parcelable, ParcelWrapper<CrmItemBean> {
	public static final Parcelable.Creator<CrmItemBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmItemBean$$Parcelable>() {
		@Override
		public CrmItemBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmItemBean$$Parcelable(CrmItemBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmItemBean$$Parcelable[] newArray(int size) {
			return new CrmItemBean$$Parcelable[size];
		}
	};
	public CrmItemBean crmItemBean$$0;

	public CrmItemBean$$Parcelable(CrmItemBean crmItemBean) {
		crmItemBean$$0 = crmItemBean;
	}

	public static CrmItemBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		// Under a shared tracker, a repeated id returns the bean built earlier instead of reading
		// more fields, since write sent only the id for that repeat.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmItemBean) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		CrmItemBean crmItemBean = new CrmItemBean();
		identityMap.putAt(reservation, crmItemBean);
		// description first, then status, matching write.
		crmItemBean.setDescription(parcel.readString());
		crmItemBean.setStatus(parcel.readString());
		identityMap.putAt(identity, crmItemBean);
		return crmItemBean;
	}

	public static void write(CrmItemBean crmItemBean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(crmItemBean);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(crmItemBean));
			parcel.writeString(crmItemBean.getDescription());
			parcel.writeString(crmItemBean.getStatus());
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmItemBean$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmItemBean getParcel() {
		return crmItemBean$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
