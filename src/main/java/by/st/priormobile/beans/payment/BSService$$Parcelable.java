/*
 * Lets a BSService travel inside an Android Parcel by writing its fifteen fields in a fixed order
 * and reading them back through BSService's setters. The CREATOR and writeToParcel each open a new
 * ParcelInstanceTracker and pass it to the static read and write, which pair each instance with an
 * integer handle so an object met again in the same parcel is written as its handle alone. The
 * read order must match the write order field for field; a field added to BSService has to go into
 * both methods at the same position.
 */
package by.st.priormobile.beans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BSService$$Parcelable implements Parcelable, ParcelWrapper<BSService> {

  /**
   * The wrapped service; getParcel returns it and writeToParcel serializes it.
   */
  public BSService bSService$$0;

  public BSService$$Parcelable(BSService service) {
    this.bSService$$0 = service;
  }

  /**
   * Each parcel read gets a fresh tracker, so handles resolve only within that parcel.
   */
  public static final Creator<BSService$$Parcelable> CREATOR = new Creator<BSService$$Parcelable>() {
    public BSService$$Parcelable createFromParcel(Parcel in) {
      return new BSService$$Parcelable(BSService$$Parcelable.read(in, new ParcelInstanceTracker()));
    }

    public BSService$$Parcelable[] newArray(int size) {
      return new BSService$$Parcelable[size];
    }
  };

  /**
   * Every record starts with a handle. A known handle returns the instance the tracker holds,
   * unless the tracker reports it still in progress, in which case reading stops with
   * ParcelerRuntimeException. An unknown handle means the full field data follows.
   */
  public static BSService read(final Parcel parcel, final ParcelInstanceTracker tracker) {
    final int $$handle = parcel.readInt();
    if (tracker.containsKey($$handle)) {
      if (tracker.isInProgress($$handle)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BSService) tracker.getInstance($$handle);
      }
    } else {
      final int $$reservation = tracker.reserveId();
      final BSService bSService = new BSService();
      // Registered under a reserved id before its fields are read, and stored again under the
      // parcel's handle at the end so the tracker maps that handle to this object.
      tracker.putInstance($$reservation, bSService);
      final String $bSService$$selfItemId$$0 = parcel.readString();
      bSService.setSelfItemId($bSService$$selfItemId$$0);
      // Booleans are stored as ints; only 1 reads back as true, any other value as false.
      boolean $bSService$$selfFreePayment$$0 = parcel.readInt() == 1;
      bSService.setSelfFreePayment($bSService$$selfFreePayment$$0);
      // kind is the one plain int field; the other non-boolean fields are strings and may come
      // back null when null was written.
      final int $bSService$$kind$$0 = parcel.readInt();
      bSService.setKind($bSService$$kind$$0);
      boolean $bSService$$autoPayment$$0 = parcel.readInt() == 1;
      bSService.setAutoPayment($bSService$$autoPayment$$0);
      final String $bSService$$paymentSum$$0 = parcel.readString();
      bSService.setPaymentSum($bSService$$paymentSum$$0);
      boolean $bSService$$tree$$0 = parcel.readInt() == 1;
      bSService.setTree($bSService$$tree$$0);
      final String $bSService$$paymentNameToSave$$0 = parcel.readString();
      bSService.setPaymentNameToSave($bSService$$paymentNameToSave$$0);
      final String $bSService$$paymentAccountExternal$$0 = parcel.readString();
      bSService.setPaymentAccountExternal($bSService$$paymentAccountExternal$$0);
      boolean $bSService$$paymentAccountSetExternal$$0 = parcel.readInt() == 1;
      bSService.setPaymentAccountSetExternal($bSService$$paymentAccountSetExternal$$0);
      final String $bSService$$name$$0 = parcel.readString();
      bSService.setName($bSService$$name$$0);
      final String $bSService$$contractId$$0 = parcel.readString();
      bSService.setContractId($bSService$$contractId$$0);
      final String $bSService$$serviceNo$$0 = parcel.readString();
      bSService.setServiceNo($bSService$$serviceNo$$0);
      final String $bSService$$id$$0 = parcel.readString();
      bSService.setId($bSService$$id$$0);
      final String $bSService$$paymentCurrency$$0 = parcel.readString();
      bSService.setPaymentCurrency($bSService$$paymentCurrency$$0);
      final String $bSService$$paymentAccount$$0 = parcel.readString();
      bSService.setPaymentAccount($bSService$$paymentAccount$$0);
      tracker.putInstance($$handle, bSService);
      return bSService;
    }
  }

  @Override
  public BSService getParcel() {
    return bSService$$0;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(final Parcel parcel, final int flags) {
    write(bSService$$0, parcel, flags, new ParcelInstanceTracker());
  }

  /**
   * A handle of -1 means the tracker has not seen this service yet, so a new handle is added and
   * written before the fields; otherwise the existing handle alone is written as a reference.
   */
  public static void write(final BSService bSService, final Parcel parcel, final int flags, final ParcelInstanceTracker tracker) {
    final int $$handle = tracker.getHandle(bSService);
    if ($$handle != -1) {
      parcel.writeInt($$handle);
    } else {
      final int $$addedHandle = tracker.addInstance(bSService);
      parcel.writeInt($$addedHandle);
      parcel.writeString(bSService.getSelfItemId());
      parcel.writeInt(bSService.isSelfFreePayment() ? 1 : 0);
      parcel.writeInt(bSService.getKind());
      parcel.writeInt(bSService.isAutoPayment() ? 1 : 0);
      parcel.writeString(bSService.getPaymentSum());
      // getTree supplies the isTree flag that read restores through setTree.
      parcel.writeInt(bSService.getTree() ? 1 : 0);
      parcel.writeString(bSService.getPaymentNameToSave());
      parcel.writeString(bSService.getPaymentAccountExternal());
      parcel.writeInt(bSService.isPaymentAccountSetExternal() ? 1 : 0);
      parcel.writeString(bSService.getName());
      parcel.writeString(bSService.getContractId());
      parcel.writeString(bSService.getServiceNo());
      parcel.writeString(bSService.getId());
      parcel.writeString(bSService.getPaymentCurrency());
      parcel.writeString(bSService.getPaymentAccount());
    }
  }
}
