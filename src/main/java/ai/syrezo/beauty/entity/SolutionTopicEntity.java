package ai.syrezo.beauty.entity;

/**
 * The topic of a solution, under which users reply.
 */
public class SolutionTopicEntity {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
