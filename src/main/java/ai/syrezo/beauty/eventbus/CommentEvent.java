/*
 * Has no fields, so an instance conveys only its type.
 */
package ai.syrezo.beauty.eventbus;

public class CommentEvent {

    public CommentEvent() {
    }
}
