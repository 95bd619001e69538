package app.auth;

import io.reactivex.Single;

/**
 * Salt calls of the authorisation back end: the salt stored for a login (Authorization/GetSalt) and a
 * freshly generated one for a new password (RequestsUsers/GenNewSalt).
 */
public interface SaltService {

    Single<ApiResponse<SaltResponse>> getSalt(SaltRequest request);

    Single<ApiResponse<String>> getNewSalt();
}
