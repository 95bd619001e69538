/*
 * Holds one currency rate entry with buy and sell prices, their deltas, a quantity and dates, and
 * can travel through Android Parcels or Java serialization. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. Per-unit prices
 * divide the stored price by quantity.
 */
package by.st.priormobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import by.st.mbank_utils.beans.Iso;

import app.auth.BeanModel;

import java.io.Serializable;
import java.util.Date;

public class Currency implements BeanModel, Serializable, Parcelable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * unreadable.
	 */
	public static final long serialVersionUID = 2332012422096847704L;
	public Integer channel;
	public String title;
	public double buy;
	public double sell;
	public double deltaBuy;
	public double deltaSell;
	public int code;
	public Iso iso;
	public String date;
	public String secondaryTitle;
	public Date currencyDate;
	public int quantity;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
		@Override
		public Currency createFromParcel(Parcel in) {
			return new Currency(in);
		}

		@Override
		public Currency[] newArray(int size) {
			return new Currency[size];
		}
	};

	public Currency() {
		super();
	}

	public void setIso(Iso iso) {
		this.iso = iso;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setSell(double sell) {
		this.sell = sell;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    public double getBuy() {
		return buy;
	}

    /**
     * Divides buy by quantity: buy 320.5 with quantity 100 gives 3.205. A quantity of 0 returns
     * buy unchanged instead of dividing by zero.
     */
    public double getBuyPerUnit() {
        double val = buy;
        if (quantity != 0) {
            return val / quantity;
        }
        return val;
    }

	public Integer getChannel() {
		return channel;
	}

	public Date getCurrencyDate() {
		return currencyDate;
	}

	public double getDeltaBuy() {
		return deltaBuy;
	}

	public double getDeltaSell() {
		return deltaSell;
	}

	public Iso getIso() {
		return iso;
	}

	public int getQuantity() {
		return quantity;
	}

	public double getSell() {
		return sell;
	}

    /**
     * Same rule as getBuyPerUnit, applied to sell.
     */
    public double getSellPerUnit() {
        double val = sell;
        if (quantity != 0) {
            return val / quantity;
        }
        return val;
    }

	public void setBuy(double buy) {
		this.buy = buy;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCurrencyDate(Date currencyDate) {
		this.currencyDate = currencyDate;
	}

	public void setDeltaBuy(double deltaBuy) {
		this.deltaBuy = deltaBuy;
	}

	public Currency(Parcel in) {
		channel = in.readInt();
		title = in.readString();
		code = in.readInt();
		// iso arrives as its enum ordinal, so both sides must share the same order of Iso
		// constants; an ordinal outside the range throws.
		iso = Iso.values()[in.readInt()];
		secondaryTitle = in.readString();
		date = in.readString();
		buy = in.readDouble();
		sell = in.readDouble();
		deltaBuy = in.readDouble();
		deltaSell = in.readDouble();
		quantity = in.readInt();
		// currencyDate comes last as a serialized Date; date above is a separate string field and
		// is not derived from it.
		currencyDate = (Date)in.readSerializable();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(channel);
		dest.writeString(title);
		dest.writeInt(code);
		dest.writeInt(iso.ordinal());
		dest.writeString(secondaryTitle);
		dest.writeString(date);
		dest.writeDouble(buy);
		dest.writeDouble(sell);
		dest.writeDouble(deltaBuy);
		dest.writeDouble(deltaSell);
		dest.writeInt(quantity);
		dest.writeSerializable(currencyDate);
	}

	public void setDeltaSell(double deltaSell) {
		this.deltaSell = deltaSell;
	}

}
