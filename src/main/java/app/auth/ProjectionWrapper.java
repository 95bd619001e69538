/*
 * Lets callers convert between LatLng and screen Points and read the visible region. Each call
 * forwards to the delegate, and any RemoteException is rethrown as the unchecked
 * RuntimeRemoteException.
 */
package app.auth;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionWrapper {
    public final IProjectionDelegate delegate;

    public ProjectionWrapper(IProjectionDelegate delegate) {
        this.delegate = delegate;
    }

    public final VisibleRegion getVisibleRegion() {
        try {
            return this.delegate.getVisibleRegion();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Point toScreenLocation(LatLng location) {
        try {
            // The delegate returns a wrapped object, which is unwrapped and cast to Point.
            return (Point) ObjectWrapper.unwrap(this.delegate.toScreenLocation(location));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final LatLng fromScreenLocation(Point point) {
        try {
            // The Point must be wrapped with ObjectWrapper before it crosses to the delegate.
            return this.delegate.fromScreenLocation(ObjectWrapper.wrap(point));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
