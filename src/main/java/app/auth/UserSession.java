package app.auth;

/**
 * The signed-in user's session: made from the login result and held by the application until
 * the user signs out.
 */
public class UserSession {

    private final String login;
    private final LoginBean loginBean;

    public UserSession(String login, LoginBean loginBean) {
        this.login = login;
        this.loginBean = loginBean;
    }

    public String getLogin() {
        return login;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    /** The server's session id that the requests of this session carry. */
    public String getSessionId() {
        return loginBean.getUserSession();
    }

    public int getUserId() {
        return loginBean.getUserId();
    }

    public int getClientId() {
        return loginBean.getClientErkId();
    }

    public int getClientRegNum() {
        return loginBean.getClientErRegNum();
    }

    /** Surname, name and second name, those the server sent. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{loginBean.getSurname(), loginBean.getClientName(), loginBean.getSecondName()}) {
            if (part != null && !part.isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(part);
            }
        }
        return name.toString();
    }
}
