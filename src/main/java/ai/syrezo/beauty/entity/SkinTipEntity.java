/*
 * Holds one tip string, read through its getter and never set here.
 */
package ai.syrezo.beauty.entity;

public class SkinTipEntity {
    private String tip;

    public String getTip() {
        return tip;
    }
}
