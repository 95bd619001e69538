// Stand-in for Google Play services GCM (com.google.android.gms.gcm), which Maven Central does not serve.
package com.google.android.gms.gcm;

import android.os.Parcel;
import android.os.Parcelable;

/** A task repeated every period seconds, allowed to run up to flex seconds early. */
public class PeriodicTask extends Task {

    public static final Parcelable.Creator<PeriodicTask> CREATOR = new Parcelable.Creator<PeriodicTask>() {
        @Override
        public PeriodicTask createFromParcel(Parcel in) {
            return new PeriodicTask(in, null);
        }

        @Override
        public PeriodicTask[] newArray(int size) {
            return new PeriodicTask[size];
        }
    };

    private final long period;
    private final long flex;

    /** Rebuilds a task from a Parcel; the second argument only tells this constructor apart and may be null. */
    public PeriodicTask(Parcel in, Object unused) {
        super(in);
        period = in.readLong();
        flex = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(period);
        parcel.writeLong(flex);
    }
}
