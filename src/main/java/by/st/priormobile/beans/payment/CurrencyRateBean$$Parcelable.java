/*
 * Lets a CurrencyRateBean travel in an Android Parcel using the same identity scheme as the nested
 * bean parcelers. Each top-level writeToParcel or createFromParcel gets a fresh tracker. A
 * repeated object is written as its identity alone, and a new one as an assigned id followed by
 * its fields. read must take the values in the order write puts them.
 */
package by.st.priormobile.beans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

public class CurrencyRateBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.priormobile.beans.payment.CurrencyRateBean> {

	public CurrencyRateBean currencyRateBean$$0;
			
			public static final Parcelable.Creator<CurrencyRateBean$$Parcelable> CREATOR = new Parcelable.Creator<CurrencyRateBean$$Parcelable>() {
				@Override
				public CurrencyRateBean$$Parcelable createFromParcel(Parcel parcel) {
					return new CurrencyRateBean$$Parcelable(CurrencyRateBean$$Parcelable.read(parcel, new ParcelInstanceTracker()));
				}

				@Override
				public CurrencyRateBean$$Parcelable[] newArray(int size) {
					return new CurrencyRateBean$$Parcelable[size];
				}
			};

			public CurrencyRateBean$$Parcelable(by.st.priormobile.beans.payment.CurrencyRateBean bean$$2) {
				this.currencyRateBean$$0 = bean$$2;
			}

			@Override
			public void writeToParcel(Parcel parcel, int flags) {
				CurrencyRateBean$$Parcelable.write(this.currencyRateBean$$0, parcel, flags, new ParcelInstanceTracker());
			}
		

			public static void write(by.st.priormobile.beans.payment.CurrencyRateBean bean$$1, Parcel parcel, int flags, ParcelInstanceTracker identityMap)
			{
				// findId returns -1 for an object not yet written with this tracker.
				int identity = identityMap.findId(bean$$1);
				if (identity != -1) {
					parcel.writeInt(identity);
				} else {
					// Only the fields below are written. amountSource is not, so after reading it
					// holds 0.
					parcel.writeInt(identityMap.assignId(bean$$1));
					// Written as 1 or 0, and read treats only 1 as true.
					parcel.writeInt(bean$$1.isStCashActive() ? 1 : 0);
        // The raw rate and the two currencies, from which getRate() builds its text again.
        parcel.writeString(bean$$1.rate);
        parcel.writeString(bean$$1.getCurrencySource());
        parcel.writeString(bean$$1.getCurrencyTarget());
        parcel.writeString(bean$$1.getProcessingDate());
        parcel.writeInt(bean$$1.getStCashInactiveInfo());
        parcel.writeString(bean$$1.getRateDescription());
				}
			}

			public static CurrencyRateBean read(Parcel parcel, ParcelInstanceTracker identityMap)
			{
				// A known identity returns the bean already built for it, or throws
				// ParcelerRuntimeException when isInLoop reports it.
				int identity = parcel.readInt();
				if (identityMap.containsId(identity))
				{
					if (identityMap.isInLoop(identity))
					{
						throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
					}

						return (by.st.priormobile.beans.payment.CurrencyRateBean)identityMap.getInstance(identity);
				}
				else
				{
					int id = identityMap.reserveId();

					by.st.priormobile.beans.payment.CurrencyRateBean bean$$2 = new CurrencyRateBean();

					// Registered under a reserved id before reading, then under the written
					// identity at the end.
					identityMap.mapInstance(id, bean$$2);

					boolean isStCashActive = parcel.readInt() == 1;
        bean$$2.setStCashActive(isStCashActive);
        // setRate stores the raw value, not the formatted text that getRate returns.
        bean$$2.setRate(parcel.readString());
        // The setter names differ from the getters used in write: setSourceCurrency pairs with
        // getCurrencySource, and setTargetCurrency pairs with getCurrencyTarget.
        bean$$2.setSourceCurrency(parcel.readString());
        bean$$2.setTargetCurrency(parcel.readString());
        bean$$2.setProcessingDate(parcel.readString());
        bean$$2.setStCashInactiveInfo(parcel.readInt());
        bean$$2.setRateDescription(parcel.readString());
				identityMap.mapInstance(identity, bean$$2);
					return bean$$2;
				}
			}

			@Override
			public int describeContents() {
				// No file descriptors are written, so no content flags are reported.
				return 0;
			}

			@Override
			public by.st.priormobile.beans.payment.CurrencyRateBean getParcel() {
				return currencyRateBean$$0;
			}
		}
