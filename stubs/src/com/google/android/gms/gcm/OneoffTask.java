// Stand-in for Google Play services GCM (com.google.android.gms.gcm), which Maven Central does not serve.
package com.google.android.gms.gcm;

import android.os.Parcel;
import android.os.Parcelable;

/** A task run once inside a window given in seconds from now. */
public class OneoffTask extends Task {

    public static final Parcelable.Creator<OneoffTask> CREATOR = new Parcelable.Creator<OneoffTask>() {
        @Override
        public OneoffTask createFromParcel(Parcel in) {
            return new OneoffTask(in, null);
        }

        @Override
        public OneoffTask[] newArray(int size) {
            return new OneoffTask[size];
        }
    };

    private final long windowStart;
    private final long windowEnd;

    /** Rebuilds a task from a Parcel; the second argument only tells this constructor apart and may be null. */
    public OneoffTask(Parcel in, Object unused) {
        super(in);
        windowStart = in.readLong();
        windowEnd = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(windowStart);
        parcel.writeLong(windowEnd);
    }
}
