package app.auth;

import io.reactivex.Single;

/**
 * Opens an authorisation session: fetches the mobile token (Authorization/MobileToken) that later
 * sign-in calls carry.
 */
public interface AuthorizationService {

    Single<MobileToken> getMobileToken();
}
