/*
 * Gson-mapped contract record: number, integer type, id and a list of operations, each bound to
 * its own JSON key, with getters for id and operations.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Contract getter
 */
public class ContractBean {

    @SerializedName("contractNum")
    public String contractNum;

    @SerializedName("contractTypeInt")
    public int contractTypeInt;

    public String getId() {
        return id;
    }

    @SerializedName("id")
    public String id;

    @SerializedName("operations")
    public List<StatementRequests.ContractOperation> operations;

    public List<StatementRequests.ContractOperation> getOperations() {
        return operations;
    }
}
