package ai.syrezo.beauty.entity;

import java.util.List;

/**
 * How the last skin test differs from the one before, per part; score is the change of the part's
 * score.
 */
public class SkinChangeEntity {
    private List<PartResultsEntity> list;

    public List<PartResultsEntity> getList() {
        return list;
    }
}
