package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.q33;
import app.auth.r33;

import org.parceler.ParcelerRuntimeException;

public class CrmHeaderBean$$Parcelable
		implements Parcelable, r33<CrmHeaderBean> {

	public CrmHeaderBean crmHeaderBean;

	public CrmHeaderBean$$Parcelable(CrmHeaderBean bean) {
		crmHeaderBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmHeaderBean, parcel, flags, new q33());
	}

	public static void write(CrmHeaderBean bean, Parcel parcel, int flags, q33 instances) {
		// an instance that was already written is stored by its id only
		int id = instances.c(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.e(bean));
			// Two ints then the name; read() must keep this same order.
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
			return new CrmHeaderBean$$Parcelable(read(parcel, new q33()));
		}

		public CrmHeaderBean$$Parcelable[] newArray(int size) {
			return new CrmHeaderBean$$Parcelable[size];
		}
	};

	public static CrmHeaderBean read(Parcel parcel, q33 instances) {
		int id = parcel.readInt();
		// A known id returns the already built header, so repeated headers stay one shared object.
		if (instances.a(id)) {
			if (instances.d(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmHeaderBean)instances.b(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.g();
			CrmHeaderBean bean = new CrmHeaderBean();
			instances.f(reservedId, bean);
			// Read order must match write(): num, columnWidth, then columnName.
			bean.setNum(parcel.readInt());
			bean.setColumnWidth(parcel.readInt());
			bean.setColumnName(parcel.readString());
			instances.f(id, bean);
			return bean;
		}
	}

}
