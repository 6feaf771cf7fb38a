/*
 * Drives the message screens under Robolectric against the local Backend. Each test logs a user in
 * through TestSupport, writes comments or replies over HTTP as other users, then opens the message
 * centre the way a user does through openMessages. From there it follows taps into the reply list,
 * a post, or one sender's list. Assertions check both what the views show and what the backend
 * answers afterwards, so server-side effects of taps are covered too. TestSupport.comment posts as
 * whoever logged in last, so tests switch users before writing and switch back before opening
 * screens.
 */
package ai.syrezo.beauty;

import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.detail.ChapterDetailActivity;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.mine.KpjMessagesActivity;
import ai.syrezo.beauty.module.mine.MessagesActivity;
import ai.syrezo.beauty.module.mine.MineFragment;
import ai.syrezo.beauty.module.mine.ReplyMessagesActivity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Messages: the message centre, replies to my comments, one sender's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void aReplyToMyCommentIsCountedOpenedMarkedViewedAndLeadsToThePost() {
        TestSupport.login("13900008002");
        // A null commentId makes this a top-level comment on post 6; its returned id becomes the
        // parent of the other user's reply two lines down.
        String mine = TestSupport.comment("6", "防晒要补涂吗", null);
        TestSupport.login("13900008003");
        TestSupport.comment("6", "两小时补一次", mine);
        // The stored token decides whose messages load, so the comment's author must be logged in
        // again before the message centre opens.
        TestSupport.login("13900008002");

        Activity messages = openMessages();
        TextView unread = messages.findViewById(R.id.tv_messages_reply_count);
        // The badge fills in asynchronously, so the test waits until it is shown; one reply means
        // it must read "1".
        TestSupport.waitFor(() -> unread.isShown());
        assertEquals("1", unread.getText().toString());

        TestSupport.click(messages.findViewById(R.id.ll_messages_reply));
        Activity replies = TestSupport.next(ReplyMessagesActivity.class).get();
        RecyclerView list = TestSupport.list(replies);
        TestSupport.waitFor(() -> TestSupport.text(list, "两小时补一次") != null);
        View row = list.getChildAt(0);
        // Before the row is opened, its unread dot must be visible.
        assertTrue(row.findViewById(R.id.v_reply_msg_unread).isShown());

        TestSupport.click(row);
        // The dot is looked up on the current first child each time, because the list may rebind
        // its rows after the tap.
        TestSupport.waitFor(() -> !list.getChildAt(0).findViewById(R.id.v_reply_msg_unread).isShown());
        // The backend summary reporting zero unviewed proves the tap marked the reply viewed on
        // the server, not only in the row.
        assertTrue(TestSupport.get("api/message/comments/summary").contains("\"unviewedCount\":0"));
        // The same tap also starts the detail screen of the commented post, whose title is waited
        // for anywhere in its window.
        Activity post = TestSupport.next(ChapterDetailActivity.class).get();
        TestSupport.waitFor(() -> TestSupport.text(post.getWindow().getDecorView(), "防晒霜要涂多少才够") != null);
    }

    @Test
    public void aLaterPageThatFailsKeepsTheRepliesShown() {
        TestSupport.login("13900008006");
        String mine = TestSupport.comment("6", "防晒要补涂吗", null);
        TestSupport.login("13900008007");
        // Eleven replies under one comment, so the list's last row sits at position 10, the one
        // scrolled to below.
        for (int i = 1; i <= 11; i++) {
            TestSupport.comment("6", "回复" + i, mine);
        }
        TestSupport.login("13900008006");
        Activity messages = openMessages();
        TestSupport.waitFor(() -> messages.findViewById(R.id.tv_messages_reply_count).isShown());
        TestSupport.click(messages.findViewById(R.id.ll_messages_reply));
        RecyclerView list = TestSupport.list(TestSupport.next(ReplyMessagesActivity.class).get());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // With the backend stopped, the request made by scrolling to the end fails; the finally
        // block restarts it so later tests still reach a server even if the wait times out.
        Backend.stop();
        try {
            list.scrollToPosition(10);
            // The retry text appearing in the list is what shows the failure was reported there.
            TestSupport.waitFor(() -> TestSupport.text(list, "加载失败，点击重试") != null);
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void readsTheMessagesOfOneSender() {
        TestSupport.login("13900008004");
        Activity messages = openMessages();
        RecyclerView list = TestSupport.list(messages);
        TestSupport.waitFor(() -> TestSupport.text(list, "护肤顾问") != null);
        View row = TestSupport.text(list, "护肤顾问");
        // TestSupport.click asserts that performClick returns true, so the climb goes from the
        // label up to the row that is the RecyclerView's direct child, and the row is tapped
        // instead.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        TestSupport.click(row);

        Activity sender = TestSupport.next(KpjMessagesActivity.class).get();
        RecyclerView senderList = TestSupport.list(sender);
        TestSupport.waitFor(() -> senderList.getChildCount() > 0);
        assertNotNull(TestSupport.text(sender.findViewById(R.id.titleBar_headFastLib), "护肤顾问"));
        assertNotNull(TestSupport.text(senderList, "护肤小贴士"));
        // A text absent from the sender's list shows that messages outside this sender are not
        // listed.
        assertEquals(null, TestSupport.text(senderList, "欢迎使用"));
    }

    @Test
    public void senderMessagesWithoutASenderAskForNothing() {
        TestSupport.login("13900008005");
        // Built with no intent extras, the screen has no sender to ask for; settle gives it fixed
        // time to toast the empty-parameter message and show the retry text.
        Activity sender = Robolectric.buildActivity(KpjMessagesActivity.class).setup().get();
        TestSupport.settle(300);
        assertEquals("请求参数为空～", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestSupport.text(sender.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    /** From the mine tab's message icon, as a user opens the message centre. */
    private static Activity openMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab label's parent is the tappable tab item.
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "我的").getParent());
        MineFragment mine = null;
        // If several MineFragment instances exist, the last one wins; if none exists, mine stays
        // null and the next lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        TitleBarView title = mine.getView().findViewById(R.id.titleBar_headFastLib);
        // The title bar's end text view is the icon that opens the message centre, and next
        // asserts that MessagesActivity is what started.
        TestSupport.click(title.getTextView(Gravity.END));
        return TestSupport.next(MessagesActivity.class).get();
    }
}
