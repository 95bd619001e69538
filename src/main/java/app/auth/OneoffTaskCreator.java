/*
 * Parcelable creator that rebuilds a OneoffTask through its parcel constructor and makes typed
 * arrays of it.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.OneoffTask;

public final class OneoffTaskCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OneoffTask(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OneoffTask[size];
    }
}
