package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What is sent for a page of a CRM form: the form, the values of its fields and the type of the
 * page asked for (see CrmManager.loadByType).
 */
public class CrmFormRequest {

    @SerializedName("formCode")
    public String formCode;

    @SerializedName("formId")
    public String formId;

    @SerializedName("formType")
    public int formType;

    @SerializedName("fields")
    public List<Field> fields = new ArrayList<>();

    public CrmFormRequest(String formCode, String formId) {
        this.formCode = formCode;
        this.formId = formId;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public int getFormType() {
        return formType;
    }

    public void addField(String code, String value) {
        fields.add(new Field(code, value));
    }

    /** A field's code and value. */
    public static class Field {
        @SerializedName("code")
        public String code;

        @SerializedName("value")
        public String value;

        public Field(String code, String value) {
            this.code = code;
            this.value = value;
        }
    }
}
