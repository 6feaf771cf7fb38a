/*
 * Carries one mutable string, the current tab tag. It is given at construction and can be read or
 * replaced later.
 */
package ai.syrezo.beauty.eventbus;

public class HomeHeaderDblClickEvent {
    private String currentTabTag;

    public HomeHeaderDblClickEvent(String currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    public String getCurrentTabTag() {
        return currentTabTag;
    }

    public void setCurrentTabTag(String currentTabTag) {
        this.currentTabTag = currentTabTag;
    }
}
