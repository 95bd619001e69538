/*
 * Binder interface with one remote call that takes a wrapped object and returns a boolean.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteTextDetector extends IInterface{
    boolean isOperational(IObjectWrapper wrapper) throws RemoteException;
}
