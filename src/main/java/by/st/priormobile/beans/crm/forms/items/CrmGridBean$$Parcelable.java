/*
 * Parcels a CrmGridBean as an id, then the header list, then the row list. Each list is written as
 * a count, -1 for null, followed by its elements through CrmHeaderBean$$Parcelable and
 * CrmRowBean$$Parcelable. All of them share one IdentityCollection, so a header or row object that
 * appears twice is written once and read back as one shared instance. read mirrors write step for
 * step.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class CrmGridBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmGridBean> {

	public CrmGridBean crmGridBean;

	public CrmGridBean$$Parcelable(CrmGridBean bean) {
		crmGridBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmGridBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmGridBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			// A null list is written as -1 and an empty one as 0, so the reader can tell them
			// apart; two headers give 2 followed by two header records.
			if (bean.getHeaders() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(bean.getHeaders().size());
				// Passing the same instances keeps ids unique across the whole grid, not just
				// within this list.
				for (CrmHeaderBean crmHeaderBean : bean.getHeaders()) {
					CrmHeaderBean$$Parcelable.write(crmHeaderBean, parcel, flags, instances);
				}
			}
			if (bean.getRows() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(bean.getRows().size());
				for (CrmRowBean crmRowBean : bean.getRows()) {
					CrmRowBean$$Parcelable.write(crmRowBean, parcel, flags, instances);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmGridBean getParcel() {
		return crmGridBean;
	}

	public static final Parcelable.Creator<CrmGridBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmGridBean$$Parcelable>() {
		public CrmGridBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmGridBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmGridBean$$Parcelable[] newArray(int size) {
			return new CrmGridBean$$Parcelable[size];
		}
	};

	public static CrmGridBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmGridBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmGridBean bean = new CrmGridBean();
			instances.put(reservedId, bean);
			int headerCount = parcel.readInt();
			ArrayList<CrmHeaderBean> headers;
			// Any negative count restores null; otherwise the list is presized to the count.
			if (headerCount < 0) {
				headers = null;
			} else {
				headers = new ArrayList<CrmHeaderBean>(headerCount);
				for (int index = 0; index < headerCount; index++) {
					headers.add(CrmHeaderBean$$Parcelable.read(parcel, instances));
				}
			}
			bean.setHeaders(headers);
			// Rows are read after headers, matching the write order; changing the order on one
			// side only would misread the parcel.
			int rowCount = parcel.readInt();
			ArrayList<CrmRowBean> rows;
			if (rowCount < 0) {
				rows = null;
			} else {
				rows = new ArrayList<CrmRowBean>(rowCount);
				for (int index = 0; index < rowCount; index++) {
					rows.add(CrmRowBean$$Parcelable.read(parcel, instances));
				}
			}
			bean.setRows(rows);
			instances.put(id, bean);
			return bean;
		}
	}

}
