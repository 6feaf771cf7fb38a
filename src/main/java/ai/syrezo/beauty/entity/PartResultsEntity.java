package ai.syrezo.beauty.entity;

/**
 * The result for one face part of a report: the part and its type, each with a code and a display
 * name, an int score, a proposal and a "more" action.
 */
public class PartResultsEntity {
    private String partType;
    private String partName;
    private String type;
    private String typeName;
    private int score;
    private ProposalEntity proposal;
    /**
     * May be null when the part has no extra action; ActionEntity.cloneMe makes the copies used
     * for the banner's entries.
     */
    private ActionEntity more;

    public String getPartType() {
        return partType;
    }

    public String getPartName() {
        return partName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getScore() {
        return score;
    }

    public ProposalEntity getProposal() {
        return proposal;
    }

    public ActionEntity getMore() {
        return more;
    }
}
