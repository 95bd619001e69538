/*
 * Carries a CrmItemDoc through an Android Parcel as an instance id followed by its binary id and
 * name. writeToParcel and the CREATOR each start a new ParcelInstanceTracker. The static read and
 * write can also be given a caller's tracker, and under a shared tracker an object already written
 * goes out again as its id alone.
 */
package by.st.priormobile.beans.crm.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CrmItemDoc$$Parcelable implements Parcelable, ParcelWrapper<CrmItemDoc> {
	public static final Parcelable.Creator<CrmItemDoc$$Parcelable> CREATOR = new Parcelable.Creator<CrmItemDoc$$Parcelable>() {
		@Override
		public CrmItemDoc$$Parcelable createFromParcel(Parcel parcel) {
			return new CrmItemDoc$$Parcelable(CrmItemDoc$$Parcelable.read(parcel, new ParcelInstanceTracker()));
		}

		@Override
		public CrmItemDoc$$Parcelable[] newArray(int size) {
			return new CrmItemDoc$$Parcelable[size];
		}
	};
	public CrmItemDoc crmItemDoc$$0;

	public CrmItemDoc$$Parcelable(CrmItemDoc crmItemDoc) {
		crmItemDoc$$0 = crmItemDoc;
	}

	public static CrmItemDoc read(Parcel parcel, ParcelInstanceTracker identityMap) {
		int identity = parcel.readInt();
		// A known id means the object was already rebuilt from this parcel, so that instance is
		// returned and no fields are read, because write sent none for it. A reserved id is one
		// whose object is still being built, and it ends in an exception.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (CrmItemDoc) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		CrmItemDoc crmItemDoc = new CrmItemDoc();
		identityMap.putAt(reservation, crmItemDoc);
		// Same order as write: binaryId, then binaryName.
		crmItemDoc.setBinaryId(parcel.readString());
		crmItemDoc.setBinaryName(parcel.readString());
		identityMap.putAt(identity, crmItemDoc);
		return crmItemDoc;
	}

	public static void write(CrmItemDoc crmItemDoc, Parcel parcel, int flags, ParcelInstanceTracker identityMap) {
		int key = identityMap.getKey(crmItemDoc);
		// A key other than -1 means the tracker has already seen this object, so only its key is
		// written.
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(crmItemDoc));
			parcel.writeString(crmItemDoc.getBinaryId());
			parcel.writeString(crmItemDoc.getBinaryName());
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(crmItemDoc$$0, parcel, flags, new ParcelInstanceTracker());
	}

	@Override
	public CrmItemDoc getParcel() {
		return crmItemDoc$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
