/*
 * Client whose descriptor, service action, interface creation and connection state hooks all go to
 * the delegate, while the minimum version comes from the superclass.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client that forwards its service hooks to a wrapped client.
 */
public class InterfaceDelegate<T extends IInterface> extends RemoteServiceClient<T> {
    /**
     * Must be assigned before any forwarding method runs, since the constructor leaves it null.
     */
    public ServiceApi.Client<T> delegate;

    @Override
    public void setConnectionState(int i, T t) {
        delegate.setConnectionState(i, t);
    }

    @Override
    public String getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public T createInterface(IBinder iBinder) {
        return this.delegate.createInterface(iBinder);
    }

    @Override
    public int getMinimumVersion() {
        return super.getMinimumVersion();
    }

    public ServiceApi.Client<T> getDelegate() {
        return this.delegate;
    }

    @Override
    public String getServiceAction() {
        return this.delegate.getServiceAction();
    }

    /**
     * Passes null or zero for every superclass argument.
     */
    protected InterfaceDelegate() {
        super(null, null, 0, null, null, null);
    }
}
