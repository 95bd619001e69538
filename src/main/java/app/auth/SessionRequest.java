package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Loads a new session of the app (GET Authorization/MobileToken); {@link SessionHolder} keeps it.
 */
public abstract class SessionRequest extends BaseRequest<Session> {

    public SessionRequest(Context context) {
        super(context, new HttpRequest.Builder("Authorization/MobileToken").get().build());
    }

    @Override
    public Session parseResponse(HttpResponse response) throws MBNetworkException {
        return parseBody(response, Session.class);
    }
}
