/*
 * Gson- and Parcelable-ready pair of a currency display text and an int currency code, exposed
 * through GeoFilterObject. Its own parcel format is currencyText then currencyCode, written by
 * writeToParcel and read back by the Parcel constructor in the same order.
 */
package by.st.priormobile.network.beans.geo.filter;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import common.GeoFilterObject;

public class GeoObjectUsedCurrency
		implements GeoFilterObject, Parcelable {

	/**
	 * Both fields use the JSON keys text and value, the same keys GeoObjectType uses.
	 */
	@SerializedName("text")
	public String currencyText;
	@SerializedName("value")
	public int currencyCode;

	public GeoObjectUsedCurrency() {
	}

	/**
	 * The currency code fills the GeoFilterObject type-code role here.
	 */
	@Override
	public int getObjectTypeCode() {
		return this.currencyCode;
	}

	public String getTextDescription() {
		return this.currencyText;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.currencyText);
		dest.writeInt(this.currencyCode);
	}

	public GeoObjectUsedCurrency(String currencyText, int currencyCode) {
		this.currencyText = currencyText;
		this.currencyCode = currencyCode;
	}

	public GeoObjectUsedCurrency(Parcel parcel) {
		this.currencyText = parcel.readString();
		this.currencyCode = parcel.readInt();
	}

	public static final Parcelable.Creator<GeoObjectUsedCurrency> CREATOR = new Parcelable.Creator<GeoObjectUsedCurrency>() {
		@Override
		public GeoObjectUsedCurrency createFromParcel(Parcel source) {
			return new GeoObjectUsedCurrency(source);
		}

		@Override
		public GeoObjectUsedCurrency[] newArray(int size) {
			return new GeoObjectUsedCurrency[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
