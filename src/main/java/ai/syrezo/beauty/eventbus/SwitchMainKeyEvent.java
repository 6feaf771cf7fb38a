/*
 * Holds no state. Its no-argument constructor does nothing extra.
 */
package ai.syrezo.beauty.eventbus;

public class SwitchMainKeyEvent {

    public SwitchMainKeyEvent() {
    }
}
