/*
 * A tag as an integer id and a name, both read-only.
 */
package ai.syrezo.beauty.entity;

public class TagsEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
