package ai.syrezo.beauty.eventbus;

/**
 * Asks the video screen to open the comment panel; the type alone is the message.
 */
public class ShowChapterCommentDailogEvent {

    public ShowChapterCommentDailogEvent() {
    }
}
