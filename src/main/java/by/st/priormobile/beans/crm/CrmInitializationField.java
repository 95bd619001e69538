/*
 * Holds a code and value string pair and lets Android pass it between components through a Parcel.
 * writeToParcel writes code and then value, and the Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR is what the platform calls to rebuild
 * instances and arrays.
 */
package by.st.priormobile.beans.crm;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmInitializationField implements Parcelable {

    public String code;
    public String value;

    public CrmInitializationField(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.value);
    }

    /**
     * Reads in the order writeToParcel wrote; a null string written there comes back as null.
     */
    public CrmInitializationField(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
    }

    public static final Creator<CrmInitializationField> CREATOR = new Creator<CrmInitializationField>() {
        @Override
        public CrmInitializationField createFromParcel(Parcel source) {
            return new CrmInitializationField(source);
        }

        @Override
        public CrmInitializationField[] newArray(int size) {
            return new CrmInitializationField[size];
        }
    };
}
