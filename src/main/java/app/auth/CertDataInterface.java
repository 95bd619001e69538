/*
 * Binder interface for fetching a certificate and its version across processes. asInterface
 * returns the local object when the binder belongs to this process, and otherwise wraps it in a
 * Proxy that sends transaction 1 or 2. Stub.dispatchTransaction maps the same codes onto the two
 * abstract methods and writes a no-exception header before each result.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CertDataInterface extends IInterface {
    Certificate getCertificate() throws RemoteException;

    int getCertificateVersion() throws RemoteException;

    abstract class Stub extends BinderBase implements CertDataInterface {
        public Stub() {
            super("com.google.android.gms.common.internal.ICertData");
        }

        public static CertDataInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor matches the one both constructors register, so an in-process binder
            // is found here and not wrapped in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
            if (queryLocalInterface instanceof CertDataInterface) {
                return (CertDataInterface) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        // Call 1 returns the certificate, call 2 its version; other codes are not handled.
        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    return false;
                }
                int certificateVersion = getCertificateVersion();
                // The header goes before the int, so the reading side must consume both, in that
                // order.
                reply.writeNoException();
                reply.writeInt(certificateVersion);
            } else {
                Certificate certificate = getCertificate();
                reply.writeNoException();
                // Proxy.getCertificate reads this slot back with readStrongBinder, so what is
                // written here has to come out as a binder.
                ParcelHelper.write(reply, certificate);
            }
            return true;
        }

        public static class Proxy extends BinderProxyBase implements CertDataInterface {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.common.internal.ICertData");
            }

            @Override
            public Certificate getCertificate() throws RemoteException {
                Parcel reply = transactAndRead(1, obtainData());
                Certificate certificate = Certificate.Stub.asInterface(reply.readStrongBinder());
                // The binder is taken out of the reply before the reply is recycled, so the
                // returned object does not depend on the parcel.
                reply.recycle();
                return certificate;
            }

            @Override
            public int getCertificateVersion() throws RemoteException {
                Parcel reply = transactAndRead(2, obtainData());
                int readInt = reply.readInt();
                reply.recycle();
                return readInt;
            }
        }
    }
}
