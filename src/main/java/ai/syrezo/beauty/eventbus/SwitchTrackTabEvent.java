/*
 * Declares no members, so only the type itself carries meaning.
 */
package ai.syrezo.beauty.eventbus;

public class SwitchTrackTabEvent {
}
