// Stand-in for Google Play services GCM (com.google.android.gms.gcm), which Maven Central does not serve.
package com.google.android.gms.gcm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A background task handed to a GcmTaskService: its service, tag and run conditions, kept in a Parcel. */
public abstract class Task implements Parcelable {

    private final String serviceName;
    private final String tag;
    private final boolean updateCurrent;
    private final boolean persisted;
    private final int requiredNetworkState;
    private final boolean requiresCharging;
    private final Bundle extras;

    /** Reads the fields in the order writeToParcel writes them. */
    Task(Parcel in) {
        serviceName = in.readString();
        tag = in.readString();
        updateCurrent = in.readInt() == 1;
        persisted = in.readInt() == 1;
        requiredNetworkState = in.readInt();
        requiresCharging = in.readInt() == 1;
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(serviceName);
        parcel.writeString(tag);
        parcel.writeInt(updateCurrent ? 1 : 0);
        parcel.writeInt(persisted ? 1 : 0);
        parcel.writeInt(requiredNetworkState);
        parcel.writeInt(requiresCharging ? 1 : 0);
        parcel.writeBundle(extras);
    }
}
