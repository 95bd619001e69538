package app.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's CRM messages, current or archived.
 */
public class CrmMessagesResponse {

    public List<CrmMessage> messages = new ArrayList<>();

    public List<CrmMessage> getMessages() {
        return messages;
    }
}
