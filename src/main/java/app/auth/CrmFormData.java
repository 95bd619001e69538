package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a CRM form as the bank sends it: the form's code, number and name, its fields, the
 * status message of the last action and, when the bank renewed the session on the way, the new
 * credentials.
 */
public class CrmFormData {

    @SerializedName("formCode")
    public String formCode;

    @SerializedName("formId")
    public String formId;

    @SerializedName("formName")
    public String formName;

    @SerializedName("items")
    public List<CrmFormItem> items;

    @SerializedName("status")
    public Status status;

    @SerializedName("sessionExpired")
    public boolean sessionExpired;

    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("signature")
    public String signature;

    public String getFormCode() {
        return formCode;
    }

    /** @return the form's number; empty, never null */
    public String getFormId() {
        return formId == null ? "" : formId;
    }

    /** @return the form's name; empty, never null */
    public String getFormName() {
        return formName == null ? "" : formName;
    }

    /** @return the fields; empty, never null */
    public List<CrmFormItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /** @return the status of the last action; never null */
    public Status getStatus() {
        if (status == null) {
            status = new Status();
        }
        return status;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The bank's answer to the last action: a non-empty message is shown to the client.
     */
    public static class Status {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        public int getCode() {
            return code;
        }

        /** @return the message; empty, never null */
        public String getMessage() {
            return message == null ? "" : message;
        }
    }
}
