/*
 * Client-side binder proxy for a remote text recognizer. Each call packs its arguments into a
 * parcel and sends a numbered transaction to the binder passed in, under the interface descriptor
 * given to the base class.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.zzk;
import com.google.android.gms.internal.vision.zzt;
import com.google.android.gms.internal.vision.zzv;

public final class NativeTextRecognizerProxy extends RemoteProxyBase implements NativeTextRecognizer {
    public NativeTextRecognizerProxy(IBinder ibinder) {
        super(ibinder, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
    }

    @Override
    public final void release() throws RemoteException {
        transactOneway(2, obtainParcel());
    }

    @Override
    public final zzt[] detect(CameraUpdate wrapper, zzk frameParcel, zzv settingsParcel) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Arguments are written in a fixed order (wrapper, then frame, then settings); the remote
        // side reads the parcel in that same order.
        ParcelUtil.writeInterface(obtainParcel, wrapper);
        ParcelUtil.writeParcelable(obtainParcel, frameParcel);
        ParcelUtil.writeParcelable(obtainParcel, settingsParcel);
        Parcel transactAndParse = transactAndParse(3, obtainParcel);
        zzt[] results = transactAndParse.createTypedArray(zzt.CREATOR);
        // The reply parcel is recycled only after the typed array has been fully read from it.
        transactAndParse.recycle();
        return results;
    }
}
