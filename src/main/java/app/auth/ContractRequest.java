package app.auth;

/**
 * A request on one of the user's contracts whose token confirmation may need the contract checked first
 * (see {@link RefreshRunnable}).
 */
public interface ContractRequest {

    boolean isTokenProtected();

    boolean hasContractCheck();

    String getContractId();
}
