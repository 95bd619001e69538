package app.auth;

import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSServiceInfo;

import java.util.ArrayList;

/**
 * Turns the server's service details into the service info the payment screens fill in.
 */
public class ServiceInfoMapper {

    /**
     * @param freePayment true for a free payment by bank details, whose receiver account comes
     *                    from the saved free payment and so is not taken from the details
     * @return the service info, or null when there are no details
     */
    public BSServiceInfo map(ServiceDetails details, Boolean freePayment) {
        if (details == null) {
            return null;
        }
        BSServiceInfo info = new BSServiceInfo();
        info.setServiceInfoId(details.getServiceInfoId());
        info.setParams(details.getParams() == null
                ? new ArrayList<BSParameter>() : new ArrayList<>(details.getParams()));
        info.setParamCount(info.getParams().size());
        info.setAmount(details.getAmount());
        info.setNextRequestType(details.getNextRequestType());
        if (details.getExtraInfoText() != null) {
            info.setExtraInfoText(details.getExtraInfoText());
        }
        String account = details.getAccountNumber();
        info.setPaymentAccount(Boolean.TRUE.equals(freePayment) || account == null ? "" : account);
        return info;
    }
}
