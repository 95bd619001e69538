/*
 * Declares the three callbacks of a remote connection and a Binder stub that turns an incoming
 * transaction back into one of those calls. The stub reads the arguments from the data parcel in a
 * fixed order for each code, calls the matching abstract method, and writes an empty no-exception
 * reply. A code it does not know yields false so the caller can treat the transaction as not
 * handled.
 */
package app.auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ConnectionInfo;

public interface GmsCallbacks extends IInterface {

    void onServiceConnected(int status, IBinder service, Bundle extras) throws RemoteException;

    void onStatusReceived(int status, Bundle extras) throws RemoteException;

    void onServiceConnectedWithInfo(int status, IBinder service, ConnectionInfo info)
            throws RemoteException;

    abstract class Stub extends BinderBase implements GmsCallbacks {

        public Stub() {
            // The interface descriptor string is handed to the base class unchanged.
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public boolean dispatchTransaction(final int code, final Parcel data,
                final Parcel reply, final int flags) throws RemoteException {

            // Each case reads its fields in the order the sender wrote them; reading them in any
            // other order would mix up the status, binder and extras.
            switch (code) {

                case 1: {
                    // Reads the status int, then the service binder, then the Bundle extras.
                    onServiceConnected(data.readInt(), data.readStrongBinder(),
                            ParcelReader.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case 2:
                    // Carries no binder: only the status int and the Bundle are read.
                    onStatusReceived(data.readInt(),
                            ParcelReader.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case 3:
                    // Reads a ConnectionInfo instead of a Bundle as the third value.
                    onServiceConnectedWithInfo(data.readInt(),
                            data.readStrongBinder(),
                            ParcelReader.readParcelable(data, ConnectionInfo.CREATOR));
                    // Leaves the switch instead of returning, and gets the same no-exception reply
                    // and true result as the other known codes from the lines after the switch.
                    break;

                default:
                    // Any other code returns false without touching the reply.
                    return false;
            }

            reply.writeNoException();
            return true;
        }
    }
}
