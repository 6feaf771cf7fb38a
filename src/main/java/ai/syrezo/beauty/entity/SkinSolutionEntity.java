/*
 * A solution for one skin part: the part name, two lists of SoluProductEntityV for products and
 * for projects, and a SolutionTopicEntity topic. Products and projects share one item type, and
 * all four values are read-only.
 */
package ai.syrezo.beauty.entity;

import ai.syrezo.beauty.module.solution.entity.SoluProductEntityV;

import java.util.List;

public class SkinSolutionEntity {
    private String partName;
    private List<SoluProductEntityV> products;
    private List<SoluProductEntityV> projects;
    private SolutionTopicEntity topic;

    public String getPartName() {
        return partName;
    }

    public List<SoluProductEntityV> getProducts() {
        return products;
    }

    public List<SoluProductEntityV> getProjects() {
        return projects;
    }

    public SolutionTopicEntity getTopic() {
        return topic;
    }
}
