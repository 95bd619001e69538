/*
 * Holds a proposal id that Gson maps from the JSON field proposalId.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class Proposal {

    @SerializedName("proposalId")
    public String proposalId;

    public String getProposalId() {
        return proposalId;
    }
}
