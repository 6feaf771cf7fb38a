/*
 * Holds a sharpness value as a float, an integer warning level and a warning message, all three
 * read-only through getters.
 */
package ai.syrezo.beauty.entity;

public class SharpnessEntity {
    private float sharpness;
    private int sharpnessWarnLevel;
    private String sharpnessWarnMsg;

    public float getSharpness() {
        return sharpness;
    }

    public int getSharpnessWarnLevel() {
        return sharpnessWarnLevel;
    }

    public String getSharpnessWarnMsg() {
        return sharpnessWarnMsg;
    }
}
