package app.auth;

/**
 * Answer of the request of the same name; no screen reads its fields yet.
 */
public class AccountInfoBean {
}
