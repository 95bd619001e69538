/*
 * Holds a saved free-form payment, with service, group, currency and account details. It carries
 * its own Parcelable support alongside the wrapper in the same package. Its writeToParcel and its
 * Parcel constructor share one field order, which differs from the wrapper's. Neither tracks
 * instance identity, so every write sends all fourteen fields again.
 */
package by.st.priormobile.network.beans.payments.free;

import android.os.Parcel;
import android.os.Parcelable;

public class SavePaymentBean implements Parcelable{

	public String serviceId;
	public int bsOperCode;
	public String groupName;
	public int groupId;
	public String serviceName;
	public String currIso;
	public String paymentName;
	public String additionalParam;
	public int id;
	public int order;
	public boolean autoPayment;
	public String paymentAccount;
	public int kind;
	public int currCode;

	/**
	 * Used by the parcel wrapper, which creates an empty bean and then fills it through the
	 * setters.
	 */
	public SavePaymentBean() {
	}

	public String getAdditionalParam() {
		return additionalParam;
	}

	public boolean getAutoPayment() {
		return autoPayment;
	}

	public int getBsOperCode() {
		return bsOperCode;
	}

	public int getCurrCode() {
		return currCode;
	}

	public String getCurrIso() {
		return currIso;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getId() {
		return id;
	}

	public int getKind() {
		return kind;
	}

	public int getOrder() {
		return order;
	}

	public String getPaymentAccount() {
		return paymentAccount;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}
	
	public void setAdditionalParam(String additionalParam) {
		this.additionalParam = additionalParam;
	}

	public void setAutoPayment(boolean autoPayment) {
		this.autoPayment = autoPayment;
	}

	public void setBsOperCode(int bsOperCode) {
		this.bsOperCode = bsOperCode;
	}

	public void setCurrCode(int currCode) {
		this.currCode = currCode;
	}

	public void setCurrIso(String currIso) {
		this.currIso = currIso;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPaymentAccount(String paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	/**
	 * Rebuilds beans written by this class's own writeToParcel by handing the parcel to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<SavePaymentBean> CREATOR = new Parcelable.Creator<SavePaymentBean>() {

		@Override
		public SavePaymentBean createFromParcel(Parcel source) {
			return new SavePaymentBean(source);
		}

		@Override
		public SavePaymentBean[] newArray(int size) {
			return new SavePaymentBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor line for line; inserting or moving a
		// field shifts every later read.
		dest.writeInt(id);
		dest.writeString(groupName);
		dest.writeInt(groupId);
		dest.writeString(paymentAccount);
		dest.writeInt(bsOperCode);
		dest.writeString(serviceName);
		dest.writeString(serviceId);
		dest.writeString(paymentName);
		dest.writeInt(order);
		// The boolean is stored as a single byte, 1 or 0.
		dest.writeByte((byte) (autoPayment ? 1 : 0));
		dest.writeInt(kind);
		dest.writeString(additionalParam);
		dest.writeInt(currCode);
		dest.writeString(currIso);
	}
	
	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them.
	 */
	public SavePaymentBean(Parcel dest) {
		id = dest.readInt();
		groupName = dest.readString();
		groupId = dest.readInt();
		paymentAccount = dest.readString();
		bsOperCode = dest.readInt();
		serviceName = dest.readString();
		serviceId = dest.readString();
		paymentName = dest.readString();
		order = dest.readInt();
		// Any nonzero byte counts as true, so only 0 reads back as false.
		autoPayment = dest.readByte() != 0;
		kind = dest.readInt();
		additionalParam = dest.readString();
		currCode = dest.readInt();
		currIso = dest.readString();
	}

	/**
	 * super() only runs Object's constructor. Every field other than the two given keeps its Java
	 * default: ints 0, strings null, autoPayment false.
	 */
	public SavePaymentBean(String serviceId, String paymentName) {
		super();
		this.serviceId = serviceId;
		this.paymentName = paymentName;
	}

}
