package ai.syrezo.beauty.eventbus;

/**
 * Asks the screen that holds the comment panel to close it; the type alone is the message.
 */
public class HideChapterCommentDailogEvent {

    public HideChapterCommentDailogEvent() {
    }
}
