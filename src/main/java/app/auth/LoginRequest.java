package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of Authorization/Login: the login, the password protected with the user's salt, and the password encrypted for the server.
 */
public class LoginRequest {

    @SerializedName("login")
    private final String login;

    @SerializedName("password")
    private final String password;

    @SerializedName("encryptedPassword")
    private final String encryptedPassword;

    public LoginRequest(String login, String password, String encryptedPassword) {
        this.login = login;
        this.password = password;
        this.encryptedPassword = encryptedPassword;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }
}
