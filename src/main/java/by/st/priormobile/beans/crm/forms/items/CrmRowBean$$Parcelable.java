package by.st.priormobile.beans.crm.forms.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.q33;
import app.auth.r33;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class CrmRowBean$$Parcelable
		implements Parcelable, r33<CrmRowBean> {

	public CrmRowBean crmRowBean;

	public CrmRowBean$$Parcelable(CrmRowBean bean) {
		crmRowBean = bean;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmRowBean, parcel, flags, new q33());
	}

	public static void write(CrmRowBean bean, Parcel parcel, int flags, q33 instances) {
		// an instance that was already written is stored by its id only
		int id = instances.c(bean);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(instances.e(bean));
			// Cells go first with -1 for null, then rowId, so the reader takes rowId only after
			// all cells.
			if (bean.getCells() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(bean.getCells().size());
				for (CrmCellBean crmCellBean : bean.getCells()) {
					CrmCellBean$$Parcelable.write(crmCellBean, parcel, flags, instances);
				}
			}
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
			return new CrmRowBean$$Parcelable(read(parcel, new q33()));
		}

		public CrmRowBean$$Parcelable[] newArray(int size) {
			return new CrmRowBean$$Parcelable[size];
		}
	};

	public static CrmRowBean read(Parcel parcel, q33 instances) {
		int id = parcel.readInt();
		if (instances.a(id)) {
			if (instances.d(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CrmRowBean)instances.b(id);
			}
		} else {
			// register the bean under a reserved id before its fields are read
			int reservedId = instances.g();
			CrmRowBean bean = new CrmRowBean();
			instances.f(reservedId, bean);
			int cellCount = parcel.readInt();
			ArrayList<CrmCellBean> cells;
			// A negative count means the list was null when written.
			if (cellCount < 0) {
				cells = null;
			} else {
				cells = new ArrayList<CrmCellBean>(cellCount);
				for (int index = 0; index < cellCount; index++) {
					cells.add(CrmCellBean$$Parcelable.read(parcel, instances));
				}
			}
			bean.setCells(cells);
			// rowId comes after the cells, matching the write order.
			bean.setRowId(parcel.readInt());
			instances.f(id, bean);
			return bean;
		}
	}

}
