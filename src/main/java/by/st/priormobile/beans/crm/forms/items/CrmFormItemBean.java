/*
 * Data for one form entry, filled from JSON by Gson under the SerializedName keys. It also holds
 * two boolean flags that start false. setReadOnly and setShowDescriptionInField can only switch a
 * flag to true; the full constructor can set either value. The no-arg constructor lets the parcel
 * reader build an empty bean and fill it through setters.
 */
package by.st.priormobile.beans.crm.forms.items;

import com.google.gson.annotations.SerializedName;

public class CrmFormItemBean {

    public boolean isReadOnly = false;

    public boolean isShowDescriptionInField = false;

    /*****
     * === Предложение ============= = 16900
     * === Проект Договора ========= = 16904
     */
    public static final int PROPOSAL_BEAN_ID = 16900;

    public static final int DRAFT_BEAN_ID = 16904;

    @SerializedName("formId")
    public String formId;

    @SerializedName("formName")
    public String formName;

    /**
     * Integer rather than int, so an absent order stays null; the parcel wrapper keeps that null
     * with its -1 marker.
     */
    @SerializedName("order")
    public Integer order;

    @SerializedName("description")
    public String description;

    @SerializedName("proposalId")
    public String proposalId;

    @SerializedName("status")
    public String status;

    public String getDescription() {
        return description;
    }

    public String getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public Integer getOrder() {
        return order;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * Sets the flag to true only; nothing in this class clears it again.
     */
    public void setReadOnly() {
        isReadOnly = true;
    }

    public boolean isShowDescriptionInField() {
        return isShowDescriptionInField;
    }

    public void setShowDescriptionInField() {
        isShowDescriptionInField = true;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getProposalId() {
        return proposalId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CrmFormItemBean() {}

    /**
     * Parameter order differs from field order: status comes before proposalId, so positional
     * arguments must follow this signature.
     */
    public CrmFormItemBean(boolean isReadOnly, boolean isShowDescriptionInField, String formId, String formName, Integer order, String description, String status, String proposalId) {
        this.isReadOnly = isReadOnly;
        this.isShowDescriptionInField = isShowDescriptionInField;
        this.formId = formId;
        this.formName = formName;
        this.order = order;
        this.description = description;
        this.proposalId = proposalId;
        this.status = status;
    }
}
