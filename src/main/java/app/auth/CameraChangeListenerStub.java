/*
 * Handles camera-change callbacks arriving over a binder. A transaction with code 1 is unpacked
 * into a CameraPosition and handed to the subclass's onCameraChange.
 */
package app.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraChangeListenerStub extends RemoteBinderStub implements CameraChangeListener {

    public CameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code == 1) {
            onCameraChange(ParcelHelper.createParcelable(parcel, CameraPosition.CREATOR));
            // The reply gets an empty exception header before returning true. Any other code falls
            // through to false as unhandled.
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
