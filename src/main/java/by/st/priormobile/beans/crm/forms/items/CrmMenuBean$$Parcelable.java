package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of {@link CrmMenuBean}, used when the menu is passed in fragment arguments.
 */
public class CrmMenuBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmMenuBean> {

	public CrmMenuBean crmMenuBean;

	public CrmMenuBean$$Parcelable(CrmMenuBean bean) {
		crmMenuBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmMenuBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmMenuBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			// The id then the name; read() must keep this same order.
			parcel.writeInt(bean.getId());
			parcel.writeString(bean.getName());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmMenuBean getParcel() {
		return crmMenuBean;
	}

	public static final Parcelable.Creator<CrmMenuBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmMenuBean$$Parcelable>() {
		public CrmMenuBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmMenuBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmMenuBean$$Parcelable[] newArray(int size) {
			return new CrmMenuBean$$Parcelable[size];
		}
	};

	public static CrmMenuBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		// A known id returns the already built entry, so repeated entries stay one shared object.
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmMenuBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmMenuBean bean = new CrmMenuBean();
			instances.put(reservedId, bean);
			// Read order must match write(): id, then name.
			bean.setId(parcel.readInt());
			bean.setName(parcel.readString());
			instances.put(id, bean);
			return bean;
		}
	}

}
