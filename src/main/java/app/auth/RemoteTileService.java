/*
 * Binder interface with two calls that each map RemoteOptions to an ObjectHandle.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteTileService extends IInterface {
  ObjectHandle resolveRemote(RemoteOptions remoteLocatorObject) throws RemoteException;

  ObjectHandle resolveRemoteSecondary(RemoteOptions remoteLocatorObject) throws RemoteException;
}
