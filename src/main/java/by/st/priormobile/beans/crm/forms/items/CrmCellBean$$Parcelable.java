/*
 * Turns a CrmCellBean into a Parcel and back, so a cell can travel inside a Bundle. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection and hand it to the static write or read,
 * which a wrapper of an enclosing bean can also call with its own collection. Each record is an
 * int id followed by the cell's value string, or the id alone for an instance the collection has
 * already seen.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmCellBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmCellBean> {

	public CrmCellBean crmCellBean;

	public CrmCellBean$$Parcelable(CrmCellBean bean) {
		crmCellBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A new collection per call means shared instances are tracked only within this one
		// parcel.
		write(crmCellBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmCellBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			parcel.writeString(bean.getValue());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmCellBean getParcel() {
		return crmCellBean;
	}

	public static final Parcelable.Creator<CrmCellBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmCellBean$$Parcelable>() {
		public CrmCellBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmCellBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmCellBean$$Parcelable[] newArray(int size) {
			return new CrmCellBean$$Parcelable[size];
		}
	};

	public static CrmCellBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmCellBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmCellBean bean = new CrmCellBean();
			instances.put(reservedId, bean);
			bean.setValue(parcel.readString());
			// Filed under the parcel's id as well, so a later record carrying only that id returns
			// this same bean.
			instances.put(id, bean);
			return bean;
		}
	}

}
