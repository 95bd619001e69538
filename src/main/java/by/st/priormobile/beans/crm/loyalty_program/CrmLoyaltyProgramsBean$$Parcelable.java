/*
 * Serializes a CrmLoyaltyProgramsBean into an Android Parcel: its instance id, then the actions
 * list, then the items list. Each list goes out as a count followed by its elements, written by
 * CrmActionBean$$Parcelable and CrmItemBean$$Parcelable. One ParcelInstanceTracker is threaded
 * through the outer bean and every nested element. As a result, a bean that appears more than once
 * is written in full only the first time and comes back as one shared instance. Actions must come
 * before items on both the read and the write side.
 */
package by.st.priormobile.beans.crm.loyalty_program;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class CrmLoyaltyProgramsBean$$Parcelable implements Parcelable, ParcelWrapper<CrmLoyaltyProgramsBean> {
	public static final Parcelable.Creator<CrmLoyaltyProgramsBean$$Parcelable> CREATOR = new Parcelable.Creator<CrmLoyaltyProgramsBean$$Parcelable>() {
		@Override
		public CrmLoyaltyProgramsBean$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmLoyaltyProgramsBean$$Parcelable(CrmLoyaltyProgramsBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmLoyaltyProgramsBean$$Parcelable[] newArray(int size) {
			return new CrmLoyaltyProgramsBean$$Parcelable[size];
		}
	};
	public CrmLoyaltyProgramsBean crmLoyaltyProgramsBean$$0;

	public CrmLoyaltyProgramsBean$$Parcelable(CrmLoyaltyProgramsBean crmLoyaltyProgramsBean) {
		crmLoyaltyProgramsBean$$0 = crmLoyaltyProgramsBean;
	}

	public static CrmLoyaltyProgramsBean read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmLoyaltyProgramsBean) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		// The empty lists the bean starts with are replaced below by setActions and setItems, so a
		// null list in the parcel comes back as null, not as an empty list.
		CrmLoyaltyProgramsBean crmLoyaltyProgramsBean = new CrmLoyaltyProgramsBean();
		identityMap.putAt(reservation, crmLoyaltyProgramsBean);
		// a negative size marks a null list
		int actionsSize = parcel.readInt();
		ArrayList<CrmItemBean> items = null;
		int i = 0;
		ArrayList<CrmActionBean> actions;
		if (actionsSize < 0) {
			actions = null;
		} else {
			actions = new ArrayList<>(actionsSize);
			for (int actionIndex = 0; actionIndex < actionsSize; actionIndex++) {
				// Passing the same identityMap lets a repeated action, such as one object listed
				// twice, resolve on its second read to the instance created by the first.
				actions.add(CrmActionBean$$Parcelable.read(parcel, identityMap));
			}
		}
		crmLoyaltyProgramsBean.setActions(actions);
		// itemsSize follows the last action's fields, so the action loop must consume exactly
		// actionsSize entries before this read.
		int itemsSize = parcel.readInt();
		if (itemsSize >= 0) {
			items = new ArrayList<>(itemsSize);
			for (; i < itemsSize; i++) {
				items.add(CrmItemBean$$Parcelable.read(parcel, identityMap));
			}
		}
		crmLoyaltyProgramsBean.setItems(items);
		identityMap.putAt(identity, crmLoyaltyProgramsBean);
		return crmLoyaltyProgramsBean;
	}

	public static void write(CrmLoyaltyProgramsBean crmLoyaltyProgramsBean, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(crmLoyaltyProgramsBean);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(crmLoyaltyProgramsBean));
			// -1 is written for a null list, and read turns it back into null. An empty list
			// writes 0 and reads back as an empty ArrayList.
			if (crmLoyaltyProgramsBean.getActions() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(crmLoyaltyProgramsBean.getActions().size());
				for (CrmActionBean action : crmLoyaltyProgramsBean.getActions()) {
					CrmActionBean$$Parcelable.write(action, parcel, flags, identityMap);
				}
			}
			if (crmLoyaltyProgramsBean.getItems() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(crmLoyaltyProgramsBean.getItems().size());
				for (CrmItemBean item : crmLoyaltyProgramsBean.getItems()) {
					CrmItemBean$$Parcelable.write(item, parcel, flags, identityMap);
				}
			}
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmLoyaltyProgramsBean$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmLoyaltyProgramsBean getParcel() {
		return crmLoyaltyProgramsBean$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
