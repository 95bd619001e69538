package common;

import android.content.Context;

import app.auth.BaseRequest;
import app.auth.HttpRequest;

/**
 * A search in the service catalogue that the screen can cancel when a newer search starts: a
 * cancelled request keeps quiet about its result.
 */
public abstract class ServiceRequest extends BaseRequest<ServicesPage> {

    private volatile boolean cancelled;

    protected ServiceRequest(Context context, HttpRequest request) {
        super(context, request);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
