/*
 * Lists the kinds of CRM action: edit, delete or other.
 */
package by.st.priormobile.fragments.crm.forms.support;

public enum CrmActionType {
    EDIT,
    DELETE,
    OTHER
}
