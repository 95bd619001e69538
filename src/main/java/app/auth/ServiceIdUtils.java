package app.auth;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tells the mobile phone top-up services (life:, MTS, velcom) apart by their service id: their
 * payment account is a phone number, which can be matched to a contact.
 */
public final class ServiceIdUtils {

    public static final String SERVICE_ID_LIFE = "4427781";
    public static final String SERVICE_ID_MTS = "403931";
    public static final String SERVICE_ID_VELCOM = "391861";

    private static final List<String> PHONE_SERVICE_IDS = Collections.unmodifiableList(
            Arrays.asList(SERVICE_ID_LIFE, SERVICE_ID_MTS, SERVICE_ID_VELCOM));

    private ServiceIdUtils() {
    }

    public static boolean isPhoneService(String serviceId) {
        return serviceId != null && PHONE_SERVICE_IDS.contains(serviceId.trim());
    }

    /** Same as {@link #isPhoneService(String)}: the account is a phone number of a contact. */
    public static boolean isContactService(String serviceId) {
        return isPhoneService(serviceId);
    }

    /** Same as {@link #isPhoneService(String)}. */
    public static boolean isContactsServiceId(String serviceId) {
        return isPhoneService(serviceId);
    }
}
