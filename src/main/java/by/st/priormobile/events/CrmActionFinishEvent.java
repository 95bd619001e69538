/*
 * Holds the outcome of a CRM action, either SUCCESS or ERROR, as a single status field.
 */
package by.st.priormobile.events;

public class CrmActionFinishEvent {

    public enum CrmActionStatus {
        SUCCESS,
        ERROR
    }

    public CrmActionStatus status;

    public CrmActionFinishEvent(CrmActionStatus status) {
        this.status = status;
    }

    public CrmActionStatus getStatus() {
        return status;
    }
}
