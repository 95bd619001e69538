/*
 * Moves a page of analytical materials, its file list and total count, between a
 * CrmAnalyticalMaterialsBean and a Parcel. writeToParcel and the CREATOR each start a new
 * ParcelInstanceTracker and call the static write or read, which must take fields in the same
 * sequence: instance id, list size, three strings per file, total count. Only the page bean is
 * tracked by id; its files carry no id of their own.
 */
package by.st.priormobile.beans.crm.materials.analytical;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

public class CrmAnalyticalMaterialsBean$$Parcelable implements Parcelable, ParcelWrapper<CrmAnalyticalMaterialsBean> {
	public static final Parcelable.Creator<CrmAnalyticalMaterialsBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmAnalyticalMaterialsBean$$Parcelable>() {
		@Override
		public CrmAnalyticalMaterialsBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmAnalyticalMaterialsBean$$Parcelable(CrmAnalyticalMaterialsBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmAnalyticalMaterialsBean$$Parcelable[] newArray(int size) {
			return new CrmAnalyticalMaterialsBean$$Parcelable[size];
		}
	};
	public CrmAnalyticalMaterialsBean crmAnalyticalMaterialsBean$$0;

	public CrmAnalyticalMaterialsBean$$Parcelable(CrmAnalyticalMaterialsBean crmAnalyticalMaterialsBean) {
		crmAnalyticalMaterialsBean$$0 = crmAnalyticalMaterialsBean;
	}

	/**
	 * Reads the items (a size prefix, -1 for a null list, then each file's id, name and date) and
	 * then the total count.
	 */
	public static CrmAnalyticalMaterialsBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmAnalyticalMaterialsBean) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		CrmAnalyticalMaterialsBean bean = new CrmAnalyticalMaterialsBean();
		identityMap.putAt(reservation, bean);
		// Size -1 leaves items null and size 0 gives an empty list, so null and empty survive the
		// trip as different values.
		int size = parcel.readInt();
		ArrayList<CrmAnalyticalMaterialAttachmentBean> items = null;
		if (size >= 0) {
			items = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				// Each file is rebuilt as a new object, so one file object placed twice in the
				// list comes back as two separate objects.
				CrmAnalyticalMaterialAttachmentBean attachment = new CrmAnalyticalMaterialAttachmentBean();
				attachment.setBinaryId(parcel.readString());
				attachment.setBinaryName(parcel.readString());
				attachment.setDate(parcel.readString());
				items.add(attachment);
			}
		}
		bean.setItems(items);
		// Read after the list because write puts it last; reading it first would take the list's
		// size int as the count.
		bean.setTotalCount(parcel.readInt());
		identityMap.putAt(identity, bean);
		return bean;
	}

	public static void write(CrmAnalyticalMaterialsBean bean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(bean);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(bean));
			if (bean.getItems() == null) {
				parcel.writeInt(-1);
			} else {
				// Example: two files give the int 2, then six strings (id, name and date of the
				// first file, then of the second), then totalCount.
				parcel.writeInt(bean.getItems().size());
				for (CrmAnalyticalMaterialAttachmentBean attachment : bean.getItems()) {
					parcel.writeString(attachment.getBinaryId());
					parcel.writeString(attachment.getBinaryName());
					parcel.writeString(attachment.getDate());
				}
			}
			parcel.writeInt(bean.getTotalCount());
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmAnalyticalMaterialsBean$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmAnalyticalMaterialsBean getParcel() {
		return crmAnalyticalMaterialsBean$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
