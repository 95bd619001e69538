/*
 * Wraps a CrmFormItemBean so it can travel in an Android Parcel, using an IdentityCollection so
 * each distinct instance is written once. write emits an id, then formId, formName, description,
 * an optional order, and status; read consumes exactly that sequence, so both sides must change
 * together. proposalId, isReadOnly and isShowDescriptionInField are not written, so a bean read
 * back has a null proposalId and both flags false.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmFormItemBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmFormItemBean> {

	public CrmFormItemBean crmFormItemBean;

	public CrmFormItemBean$$Parcelable(CrmFormItemBean bean) {
		crmFormItemBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmFormItemBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmFormItemBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			parcel.writeString(bean.getFormId());
			parcel.writeString(bean.getFormName());
			parcel.writeString(bean.getDescription());
			// order is nullable: a -1 marker stands for null, otherwise 1 is followed by the
			// value; order 5 is written as 1, 5 and null as just -1.
			if (bean.getOrder() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(bean.getOrder().intValue());
			}
			parcel.writeString(bean.getStatus());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmFormItemBean getParcel() {
		return crmFormItemBean;
	}

	public static final Parcelable.Creator<CrmFormItemBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmFormItemBean$$Parcelable>() {
		public CrmFormItemBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmFormItemBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmFormItemBean$$Parcelable[] newArray(int size) {
			return new CrmFormItemBean$$Parcelable[size];
		}
	};

	public static CrmFormItemBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		// An id already present was read earlier in this parcel, so the same object is returned;
		// if that id is only reserved, reading stops with an exception.
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmFormItemBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmFormItemBean bean = new CrmFormItemBean();
			instances.put(reservedId, bean);
			bean.setFormId(parcel.readString());
			bean.setFormName(parcel.readString());
			bean.setDescription(parcel.readString());
			// Any negative flag means null and no value follows; otherwise the next int is the
			// order, boxed to Integer.
			int orderFlag = parcel.readInt();
			bean.setOrder(orderFlag < 0 ? null : parcel.readInt());
			bean.setStatus(parcel.readString());
			// Maps the parcel's id to the finished bean so later references to that id resolve to
			// this instance.
			instances.put(id, bean);
			return bean;
		}
	}

}
