/*
 * Parcels a CrmRowBean as an id, then a cell count (-1 for a null list), then each cell through
 * CrmCellBean$$Parcelable, then rowId. read consumes the same sequence. The IdentityCollection
 * passed in is shared with the cells, so a cell already written in the same parcel appears only as
 * its id.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class CrmRowBean$$Parcelable
		implements Parcelable, ParcelWrapper<CrmRowBean> {

	public CrmRowBean crmRowBean;

	public CrmRowBean$$Parcelable(CrmRowBean bean) {
		crmRowBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmRowBean, parcel, flags, new IdentityCollection());
	}

	public static void write(CrmRowBean bean, Parcel parcel, int flags, IdentityCollection instances) {
		// an instance that was already written is stored by its id only
		int id = instances.getKey(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.put(bean));
			if (bean.getCells() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(bean.getCells().size());
				for (CrmCellBean crmCellBean : bean.getCells()) {
					CrmCellBean$$Parcelable.write(crmCellBean, parcel, flags, instances);
				}
			}
			// rowId comes after the cells, so the reader must finish the cell loop first; a row
			// with two cells is written as id, 2, cell, cell, rowId.
			parcel.writeInt(bean.getRowId());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CrmRowBean getParcel() {
		return crmRowBean;
	}

	public static final Parcelable.Creator<CrmRowBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmRowBean$$Parcelable>() {
		public CrmRowBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmRowBean$$Parcelable(read(parcel, new IdentityCollection()));
		}

		public CrmRowBean$$Parcelable[] newArray(int size) {
			return new CrmRowBean$$Parcelable[size];
		}
	};

	public static CrmRowBean read(Parcel parcel, IdentityCollection instances) {
		int id = parcel.readInt();
		if (instances.containsKey(id)) {
			if (instances.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmRowBean)instances.get(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.reserve();
			CrmRowBean bean = new CrmRowBean();
			instances.put(reservedId, bean);
			int cellCount = parcel.readInt();
			ArrayList<CrmCellBean> cells;
			// A negative count restores null cells; zero gives an empty list.
			if (cellCount < 0) {
				cells = null;
			} else {
				cells = new ArrayList<CrmCellBean>(cellCount);
				for (int index = 0; index < cellCount; index++) {
					cells.add(CrmCellBean$$Parcelable.read(parcel, instances));
				}
			}
			bean.setCells(cells);
			bean.setRowId(parcel.readInt());
			// Records the finished row under its parcel id so later references to it return this
			// instance.
			instances.put(id, bean);
			return bean;
		}
	}

}
