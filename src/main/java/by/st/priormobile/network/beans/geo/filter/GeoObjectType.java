/*
 * Gson- and Parcelable-ready pair of a display text and an int code, exposed through
 * GeoFilterObject with the code as getObjectTypeCode. Its own parcel format is text then
 * objectType, written by writeToParcel and read back by the Parcel constructor in that order.
 */
package by.st.priormobile.network.beans.geo.filter;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import common.GeoFilterObject;

public class GeoObjectType
		implements GeoFilterObject, Parcelable {

	@SerializedName("text")
	public String text;
	/**
	 * Mapped from the JSON key value.
	 */
	@SerializedName("value")
	public int objectType;

	/**
	 * Used by the parcel wrapper, which fills the fields after construction.
	 */
	public GeoObjectType() {
	}

	@Override
	public int getObjectTypeCode() {
		return this.objectType;
	}

	public String getTextDescription() {
		return this.text;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeInt(this.objectType);
	}

	public GeoObjectType(String text, int objectType) {
		this.text = text;
		this.objectType = objectType;
	}

	public GeoObjectType(Parcel parcel) {
		this.text = parcel.readString();
		this.objectType = parcel.readInt();
	}

	public static final Parcelable.Creator<GeoObjectType> CREATOR = new Parcelable.Creator<GeoObjectType>() {
		@Override
		public GeoObjectType createFromParcel(Parcel source) {
			return new GeoObjectType(source);
		}

		@Override
		public GeoObjectType[] newArray(int size) {
			return new GeoObjectType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
