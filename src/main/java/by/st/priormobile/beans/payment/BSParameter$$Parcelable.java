/*
 * Wraps a BSParameter so Android can pass it in a Parcel, writing its nine fields in a fixed order
 * and reading them back into a new BSParameter through its setters. writeToParcel and the CREATOR
 * each start a fresh ParcelInstanceTracker and pass it to the static write and read, which encode
 * an object already seen as just its integer handle. read must consume the fields in exactly the
 * order write emits them, or every later field lands in the wrong setter.
 */
package by.st.priormobile.beans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ParcelInstanceTracker;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BSParameter$$Parcelable implements Parcelable, ParcelWrapper<BSParameter> {

  public BSParameter bSParameter$$0;

  public BSParameter$$Parcelable(BSParameter parameter) {
    this.bSParameter$$0 = parameter;
  }

  /**
   * Android calls this to rebuild the wrapper; each read gets its own tracker, so handles only
   * resolve within this one parcel.
   */
  public static final Creator<BSParameter$$Parcelable> CREATOR = new Creator<BSParameter$$Parcelable>() {
    public BSParameter$$Parcelable createFromParcel(Parcel in) {
      return new BSParameter$$Parcelable(BSParameter$$Parcelable.read(in, new ParcelInstanceTracker()));
    }

    public BSParameter$$Parcelable[] newArray(int size) {
      return new BSParameter$$Parcelable[size];
    }
  };

  /**
   * Reads the leading handle first. A handle the tracker already knows returns the instance it
   * holds, or throws when the tracker reports it still in progress. An unknown handle means a full
   * field record follows and a new BSParameter is built from it.
   */
  public static BSParameter read(final Parcel parcel, final ParcelInstanceTracker tracker) {

    final int $$handle = parcel.readInt();
    if (tracker.containsKey($$handle)) {
      if (tracker.isInProgress($$handle)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BSParameter) tracker.getInstance($$handle);
      }
    } else {
      final int $$reservation = tracker.reserveId();
      final BSParameter bSParameter = new BSParameter();
      // The empty object is registered under the reserved id before its fields are read, and again
      // under the parcel's handle once they are.
      tracker.putInstance($$reservation, bSParameter);
      bSParameter.setDateFormat(parcel.readString());
      // Booleans travel as ints, with 1 for true; any other int reads back as false.
      boolean $bSParameter$$editable$$0 = parcel.readInt() == 1;
      bSParameter.setEditable($bSParameter$$editable$$0);
      final String $bSParameter$$dataType$$0 = parcel.readString();
      bSParameter.setDataType($bSParameter$$dataType$$0);
      final String $bSParameter$$minLength$$0 = parcel.readString();
      bSParameter.setMinLength($bSParameter$$minLength$$0);
      final String $bSParameter$$hint$$0 = parcel.readString();
      bSParameter.setHint($bSParameter$$hint$$0);
      final String $bSParameter$$name$$0 = parcel.readString();
      bSParameter.setName($bSParameter$$name$$0);
      final int $bSParameter$$id$$0 = parcel.readInt();
      bSParameter.setId($bSParameter$$id$$0);
      final String $bSParameter$$value$$0 = parcel.readString();
      bSParameter.setValue($bSParameter$$value$$0);
      final String $bSParameter$$maxLength$$0 = parcel.readString();
      // This runs after setMinLength so its equality check sees the parceled minimum: with both
      // stored as "10", the new object's default "999999" is kept instead.
      bSParameter.setMaxLength($bSParameter$$maxLength$$0);
      tracker.putInstance($$handle, bSParameter);
      return bSParameter;
    }
  }

  @Override
  public BSParameter getParcel() {
    return this.bSParameter$$0;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(final Parcel parcel, final int flags) {
    write(bSParameter$$0, parcel, flags, new ParcelInstanceTracker());
  }

  /**
   * A handle other than -1 means this instance was already written with the same tracker, so only
   * the handle goes out as a reference; otherwise the newly added handle is followed by every
   * field.
   */
  public static void write(final BSParameter bSParameter, final Parcel parcel, final int flags, final ParcelInstanceTracker tracker) {
    final int $$handle = tracker.getHandle(bSParameter);
    if ($$handle != -1) {
      parcel.writeInt($$handle);
    } else {
      final int $$addedHandle = tracker.addInstance(bSParameter);
      parcel.writeInt($$addedHandle);
      parcel.writeString(bSParameter.getDateFormat());
      parcel.writeInt(bSParameter.isEditable() ? 1 : 0);
      parcel.writeString(bSParameter.getDataType());
      parcel.writeString(bSParameter.getMinLength());
      parcel.writeString(bSParameter.getHint());
      parcel.writeString(bSParameter.getName());
      parcel.writeInt(bSParameter.getId());
      parcel.writeString(bSParameter.getValue());
      parcel.writeString(bSParameter.getMaxLength());
    }
  }
}
