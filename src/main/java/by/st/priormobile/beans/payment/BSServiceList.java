/*
 * A list of BSService that can report whether it already holds a service with the same id and
 * payment account.
 */
package by.st.priormobile.beans.payment;

import java.util.ArrayList;
import java.util.List;

public class BSServiceList extends ArrayList<BSService> {

	public static final long serialVersionUID = 8755131722054868989L;

    /**
     * A match needs equal ids and an equal, non-null payment account, and every stored service's
     * id must be non-null.
     */
    public boolean hasEquivalentService(BSService serviceItem) {
        for (BSService service : this) {
            if (service.getId().equals(serviceItem.getId())) {
                final String paymentAccount = service.getPaymentAccount();
                if (paymentAccount != null && paymentAccount.equals(serviceItem.getPaymentAccount())) {
                    return true;
                }
            }
        }
        return false;
    }

	public BSServiceList() {
		super();
	}
	
	public BSServiceList(List<BSService> services) {
		super(services);
	}
}
