/*
 * Parcels one CrmHeaderBean as its identity id followed by num, columnWidth and columnName, and
 * rebuilds it in that same order. When the grid wrapper calls it, the grid's IdentityCollection is
 * shared, so a header object written before becomes a bare id. Adding or reordering a field needs
 * the same change in both write and read.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmHeaderBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmHeaderBean> {

	public CrmHeaderBean crmHeaderBean;

	public CrmHeaderBean$$Parcelable(CrmHeaderBean bean) {
		crmHeaderBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmHeaderBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmHeaderBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			// num and columnWidth are primitive ints, so no null marker is needed, unlike the
			// nullable order in the form item wrapper.
			parcel.writeInt(bean.getNum());
			parcel.writeInt(bean.getColumnWidth());
			parcel.writeString(bean.getColumnName());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmHeaderBean getParcel() {
		return crmHeaderBean;
	}

	public static final Parcelable.Creator<CrmHeaderBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmHeaderBean$$Parcelable>() {
		public CrmHeaderBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmHeaderBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmHeaderBean$$Parcelable[] newArray(int size) {
			return new CrmHeaderBean$$Parcelable[size];
		}
	};

	/**
	 * A bare id read here returns the instance already built for that id rather than a new copy.
	 */
	public static CrmHeaderBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmHeaderBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmHeaderBean bean = new CrmHeaderBean();
			instances.put(reservedId, bean);
			bean.setNum(parcel.readInt());
			bean.setColumnWidth(parcel.readInt());
			// columnName may be null; writeString and readString carry null through unchanged.
			bean.setColumnName(parcel.readString());
			instances.put(id, bean);
			return bean;
		}
	}

}
