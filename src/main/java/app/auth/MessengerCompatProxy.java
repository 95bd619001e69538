/*
 * Proxy that sends a Message over an IBinder: send writes it into a parcel and passes it to
 * transactOneway with code 1.
 */
package app.auth;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public final class MessengerCompatProxy extends ProxyBase implements MessengerCompat {
  public MessengerCompatProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.iid.IMessengerCompat");
  }

  @Override
  public final void send(Message paramMessage) throws RemoteException {
    Parcel localParcel = obtainData();
    MessageParcelHelper.writeParcelable(localParcel, paramMessage);
    transactOneway(1, localParcel);
  }
}
