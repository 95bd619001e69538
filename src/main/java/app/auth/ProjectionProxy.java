/*
 * Client-side binder proxy for the remote projection delegate. Each call follows the same steps:
 * obtain a data parcel, write any argument, run transactParcel with a fixed code, read the result
 * from the reply and recycle the reply. The codes 1, 2 and 3 and the descriptor must match the
 * remote side, or calls reach the wrong method.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionProxy extends BinderProxy implements ProjectionDelegate {

    public ProjectionProxy(IBinder binder) {
        // The descriptor names the remote interface this proxy talks to.
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng fromScreenLocation(CameraUpdate cameraUpdate) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeValue(data, cameraUpdate);
        // Code 1 sends the CameraUpdate and reads a LatLng back.
        Parcel reply = transactParcel(1, data);
        LatLng latLng = ParcelHelper.readValue(reply, LatLng.CREATOR);
        // The reply is recycled only after the LatLng has been read from it.
        reply.recycle();
        return latLng;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // Code 3 takes no argument beyond the empty parcel.
        Parcel reply = transactParcel(3, obtainParcel());
        VisibleRegion visibleRegion = ParcelHelper.readValue(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }

    @Override
    public final CameraUpdate toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, latLng);
        Parcel reply = transactParcel(2, data);
        // The reply holds a binder, not a value, so asInterface wraps it as a CameraUpdate.
        CameraUpdate cameraUpdate = CameraUpdate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }
}
