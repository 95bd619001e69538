/*
 * Holds one product's display and visibility settings as public fields and passes them between
 * Android components as a Parcelable, while also being Serializable. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Each nullable Integer and the Long
 * is preceded by a presence byte, and each Boolean is packed into one three-state byte. CREATOR
 * lets the framework rebuild instances, so any new field has to be written and read at the same
 * position in both methods.
 */
package selmenix;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MBankProductVisibility implements Serializable , Parcelable{

    public MBankProductVisibility() {
        super();
    }

    /**
     * Decodes a Parcel written by writeToParcel; strings need no marker byte because writeString
     * and readString carry null themselves.
     */
    public MBankProductVisibility(Parcel in) {
        this.customSynonym = in.readString();
        this.defaultSynonym = in.readString();
        this.cardOrCountractNumber = in.readString();
        // A 0 byte means the Integer was null and no int follows; reading an int anyway would
        // shift every later field out of place.
        if (in.readByte() == 0) {
            this.objectId = null;
        } else {
            this.objectId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.product = null;
        } else {
            this.product = in.readInt();
        }
        this.productName = in.readString();
        if (in.readByte() == 0) {
            this.productType = null;
        } else {
            this.productType = in.readInt();
        }

        this.productTypeName = in.readString();

        if (in.readByte() == 0) {
            this.operationType = null;
        } else {
            this.operationType = in.readInt();
        }

        byte tmpEditable = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 that writeToParcel writes, gives false.
        this.editable = tmpEditable == 0 ? null : tmpEditable == 1;
        byte tmpIsSelected = in.readByte();
        this.isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        if (in.readByte() == 0) {
            this.lastUpdatedTime = null;
        } else {
            this.lastUpdatedTime = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customSynonym);
        dest.writeString(this.defaultSynonym);
        dest.writeString(this.cardOrCountractNumber);
        if (this.objectId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.objectId);
        }
        if (this.product == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.product);
        }
        dest.writeString(this.productName);
        if (this.productType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.productType);
        }
        dest.writeString(this.productTypeName);
        if (this.operationType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.operationType);
        }

        // Packs a nullable Boolean into one byte: null becomes 0, true becomes 1 and false becomes
        // 2, mirroring the decoding in the constructor.
        dest.writeByte((byte) (this.editable == null ? 0 : this.editable ? 1 : 2));
        dest.writeByte((byte) (this.isSelected == null ? 0 : this.isSelected ? 1 : 2));

        if (this.lastUpdatedTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.lastUpdatedTime);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MBankProductVisibility> CREATOR = new Parcelable.Creator<MBankProductVisibility>() {
        public MBankProductVisibility createFromParcel(Parcel source) {
            return new MBankProductVisibility(source);
        }

        // The returned array holds size null slots for the framework to fill.
        public MBankProductVisibility[] newArray(int size) {
            return new MBankProductVisibility[size];
        }
    };

    public String customSynonym;
    public String   defaultSynonym;


    public String cardOrCountractNumber;
	public Integer  objectId;
	public Integer  product;
    public String   productName;
    public Integer  productType;
    public String productTypeName;

    public Integer  operationType;
	public Boolean  editable;
    public Boolean  isSelected;
    public Long     lastUpdatedTime;
}
