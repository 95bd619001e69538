/*
 * Wraps a BSServiceInfo so it can travel in an Android Parcel, writing and reading its fields in
 * one fixed order. CREATOR and writeToParcel each start a fresh ParcelInstanceTracker and pass it
 * to the static read and write. Those methods hand the same tracker on to the nested BSAmount and
 * BSParameter parcelers, so identities are shared across the whole tree. An object the tracker has
 * already seen is written as its identity number alone and is read back as the instance built
 * earlier. read must consume values in exactly the order write produces them, or every later field
 * is misread.
 */
package by.st.priormobile.beans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

public class BSServiceInfo$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.BSServiceInfo> {

	public BSServiceInfo bSServiceInfo$$0;
			
			public static final Parcelable.Creator<BSServiceInfo$$Parcelable> CREATOR = new Parcelable.Creator<BSServiceInfo$$Parcelable>() {
				@Override
				public BSServiceInfo$$Parcelable createFromParcel(Parcel parcel) {
					return new BSServiceInfo$$Parcelable(BSServiceInfo$$Parcelable.read(parcel, new ParcelInstanceTracker()));
				}

				@Override
				public BSServiceInfo$$Parcelable[] newArray(int size) {
					return new BSServiceInfo$$Parcelable[size];
				}
			};

			public BSServiceInfo$$Parcelable(by.st.priormobile.beans.payment.BSServiceInfo serviceInfo$$2) {
				this.bSServiceInfo$$0 = serviceInfo$$2;
			}

			@Override
			public void writeToParcel(Parcel parcel, int flags) {
				BSServiceInfo$$Parcelable.write(this.bSServiceInfo$$0, parcel, flags, new ParcelInstanceTracker());
			}
		

			/**
			 * Writes an identity int first. When findId already knows the object (any result but
			 * -1), nothing else follows. Otherwise a newly assigned id comes first, followed by
			 * the fields below in this order.
			 */
			public static void write(by.st.priormobile.beans.payment.BSServiceInfo serviceInfo$$1, Parcel parcel, int flags, ParcelInstanceTracker identityMap)
			{
				int identity = identityMap.findId(serviceInfo$$1);
				if (identity != -1) {
					parcel.writeInt(identity);
				} else {
					parcel.writeInt(identityMap.assignId(serviceInfo$$1));
					parcel.writeString(serviceInfo$$1.getServiceInfoId());
        // The boolean is written as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(serviceInfo$$1.isSaveToSelfPayments() ? 1 : 0);
        BSAmount$$Parcelable.write(serviceInfo$$1.getAmount(), parcel, flags, identityMap);
        parcel.writeInt(serviceInfo$$1.getSelfTransferId());
        parcel.writeString(serviceInfo$$1.getExtraInfoText());
        // paramCount is stored on its own and is never checked against the list size written next.
        parcel.writeInt(serviceInfo$$1.getParamCount());
        // A null list is marked by -1. Otherwise its size comes first, then one parameter record
        // per item; for example, two params give 2 followed by two records.
        if ((serviceInfo$$1.getParams() == null)) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt((serviceInfo$$1.getParams()).size());
            for (by.st.priormobile.beans.payment.BSParameter bSParameter : serviceInfo$$1.getParams()) {
                BSParameter$$Parcelable.write(bSParameter, parcel, flags, identityMap);
            }
        }
        parcel.writeString(serviceInfo$$1.getPaymentAccount());
        parcel.writeString(serviceInfo$$1.getNextRequestType());
				}
			}

			/**
			 * Reads the identity int. A known identity returns the instance already built for it,
			 * or throws ParcelerRuntimeException when isInLoop reports it. A new identity builds a
			 * BSServiceInfo from the values that follow.
			 */
			public static BSServiceInfo read(Parcel parcel, ParcelInstanceTracker identityMap)
			{
				int identity = parcel.readInt();
				if (identityMap.containsId(identity))
				{
					if (identityMap.isInLoop(identity))
					{
						throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
					}

						return (by.st.priormobile.beans.payment.BSServiceInfo)identityMap.getInstance(identity);
				}
				else
				{
					int id = identityMap.reserveId();

					by.st.priormobile.beans.payment.BSServiceInfo serviceInfo$$2 = new BSServiceInfo();

					// The bean is registered under a reserved id before its nested amount and
					// parameters are read. It is registered again under the written identity once
					// all fields are in.
					identityMap.mapInstance(id, serviceInfo$$2);

					serviceInfo$$2.setServiceInfoId(parcel.readString());
        boolean saveToSelfPayments = parcel.readInt() == 1;
        serviceInfo$$2.setSaveToSelfPayments(saveToSelfPayments);
        serviceInfo$$2.setAmount(BSAmount$$Parcelable.read(parcel, identityMap));
        serviceInfo$$2.setSelfTransferId(parcel.readInt());
        serviceInfo$$2.setExtraInfoText(parcel.readString());
        serviceInfo$$2.setParamCount(parcel.readInt());
        int arraySize = parcel.readInt();
        // A negative size rebuilds params as null, and the loop then runs zero times.
        java.util.ArrayList<by.st.priormobile.beans.payment.BSParameter> parameters = arraySize < 0 ? null : new java.util.ArrayList<by.st.priormobile.beans.payment.BSParameter>(arraySize);
        for (int i = 0; i < arraySize; i++) {
            parameters.add(BSParameter$$Parcelable.read(parcel, identityMap));
        }
        serviceInfo$$2.setParams((java.util.List<by.st.priormobile.beans.payment.BSParameter>)parameters);
        serviceInfo$$2.setPaymentAccount(parcel.readString());
        serviceInfo$$2.setNextRequestType(parcel.readString());
				identityMap.mapInstance(identity, serviceInfo$$2);
					return serviceInfo$$2;
				}
			}

			@Override
			public int describeContents() {
				// No file descriptors are written, so no content flags are reported.
				return 0;
			}

			@Override
			public by.st.priormobile.beans.payment.BSServiceInfo getParcel() {
				return bSServiceInfo$$0;
			}
		}
