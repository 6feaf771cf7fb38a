/*
 * Wraps a single read-only list of JiancetuListItemEntity entries and nothing else.
 */
package ai.syrezo.beauty.entity;

import java.util.List;

public class SkinJiancetuEntity {
    private List<JiancetuListItemEntity> list;

    public List<JiancetuListItemEntity> getList() {
        return list;
    }
}
