package app.auth;

public class Proposal {

    /**
     * Filled from the "proposalId" JSON key.
     */
    @JsonName("proposalId")
    public String proposalId;

    public String getProposalId() {
        return proposalId;
    }
}
