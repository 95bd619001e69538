package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteTextDetector extends IInterface{
    /**
     * Remote call; a failing service surfaces as RemoteException.
     */
    boolean isOperational(DynamicObjectWrapper wrapper) throws RemoteException;
}
