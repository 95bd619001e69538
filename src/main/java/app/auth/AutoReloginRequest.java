package app.auth;

/**
 * A request that is sent again after the session is reloaded when the server answers it with 401, instead of the
 * logout prompt (see {@link NetworkRequestHelper#handleUnauthorized}).
 */
public interface AutoReloginRequest {
}
