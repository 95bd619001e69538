package app.auth;

import java.util.Date;

/**
 * A CRM message on one of the client's requests: its title, text, date and the bank's answer status.
 */
public class CrmMessage {

    public String id;
    public String title;
    public String text;
    public Date date;
    public String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
