/*
 * Parcelable creator for PeriodicTask. It hands the whole parcel to a PeriodicTask constructor and
 * builds typed arrays of PeriodicTask.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PeriodicTask;

public final class PeriodicTaskCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PeriodicTask[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PeriodicTask(parcel, null);
    }
}
