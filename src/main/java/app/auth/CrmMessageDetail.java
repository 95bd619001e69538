package app.auth;

import java.util.Date;

/**
 * The full text of one CRM message as the bank returns it; the title comes from the list entry.
 */
public class CrmMessageDetail {

    public String title;
    public String text;
    public Date date;
    public String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
