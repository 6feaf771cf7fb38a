/*
 * A titled proposal with a list of sub-proposal strings, both read only through getters.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class ProposalEntity {
    private String title;
    private List<String> subProposals;

    public String getTitle() {
        return title;
    }

    public List<String> getSubProposals() {
        return subProposals;
    }
}
