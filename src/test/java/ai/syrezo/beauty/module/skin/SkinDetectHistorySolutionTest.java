/*
 * Robolectric tests for the skin detect-image screen, the skin history list and the skin solution
 * screen, driven through ARouter routes and real taps, with results checked both on screen and
 * against the backend through TestSupport calls. Each test logs in with its own mobile first.
 * report() opens a fresh report the way the app does after an analysis, and tapOnCard scrolls that
 * report's card list to a link, taps it and hands back the card's title. Later assertions key on
 * that title. The solution test seeds nested replies through the API before checking how the reply
 * lists show them.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.solution.SkinSolutionActivity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The fixed 360x760dp screen keeps pager page widths and the card rows that get laid out the same
 * on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SkinDetectHistorySolutionTest {

    /**
     * Throws if the id is absent or its view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The nearest view with this id that holds v. */
    private static View up(View v, int id) {
        // The walk includes v itself. v must sit inside a view with this id; otherwise the walk
        // reaches the window root, whose parent is not a View, and the cast throws.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The report of a new skin test, opened as the app opens it after the test. */
    private static SkinReportActivity report() {
        // TestSupport.skinTest() runs a new test for the logged-in user, and its result is passed
        // on as the report id.
        return report(TestSupport.skinTest());
    }

    private static SkinReportActivity report(String id) {
        // The "entry" extra names the analysis route, so the report opens as it does right after
        // an analysis.
        ARouter.getInstance().build("/skin/report").withString("id", id)
                .withString("entry", "/activity/skin.analysis.activity").navigation();
        // TestSupport.next picks up the SkinReportActivity this navigation starts.
        return TestSupport.next(SkinReportActivity.class).get();
    }

    /** Scrolls the report to the first card with a link of the given text, taps it; the card's title. */
    private static String tapOnCard(Activity report, String link, int clickableId) {
        RecyclerView cards = TestSupport.list(report);
        // Waits for the adapter to hold more than one item, so the scan below starts on a filled
        // list.
        TestSupport.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1);
        // Each pass scrolls one position further and lets layout settle, stopping once a view with
        // the link text is laid out. Cards beyond the screen have no views until they are scrolled
        // to.
        for (int i = 0; TestSupport.text(cards, link) == null; i++) {
            cards.scrollToPosition(i);
            TestSupport.settle(50);
        }
        View view = TestSupport.text(cards, link);
        View card = view;
        // Climbs from the link to the nearest ancestor holding a tv_title, which is the card.
        while (card.findViewById(R.id.tv_title) == null) {
            card = (View) card.getParent();
        }
        // The tap goes to the clickable ancestor with clickableId, which can be a smaller view
        // inside the card. The title is read from the card view already held.
        TestSupport.click(up(view, clickableId));
        return ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void swipeLeft(View v) {
        // All events share this downTime, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // Down at 80% of the width. Each of the five moves is 20 ms apart and 10% further left,
        // ending at 30%. Up comes at 120 ms, also at 30%, so the swipe covers half the width.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, v.getWidth() * (0.8f - 0.1f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, v.getWidth() * 0.3f, y, 0));
    }

    @Test
    public void detectImagesShowByPartWithTheirHelp() {
        TestSupport.login("13911113001");
        BufferedImage spotted = TestSupport.facePhoto(640, 800, false);
        Graphics spots = spotted.getGraphics();
        spots.setColor(new Color(120, 80, 70));
        // Two dark 32x40 rectangles are painted onto the face photo before it is analysed.
        spots.fillRect(128, 480, 32, 40);
        spots.fillRect(480, 520, 32, 40);
        // part is the title of the card whose detect-image link is tapped. The detect screen
        // should open on that part.
        String part = tapOnCard(report(TestSupport.skinTest(spotted)), "查看检测图", R.id.ll_navi_full_jiancetu);
        SkinJiancetuActivity detect = TestSupport.next(SkinJiancetuActivity.class).get();
        TestSupport.waitFor(() -> part.equals(text(detect, R.id.tv_jct_part_name)));
        View pager = detect.findViewById(R.id.jiv_jiancetu_image_view);
        List<String> tabs = Arrays.asList("全脸", "黑头", "毛孔", "皱纹", "耐受度", "色斑");
        // The pager sits on that part's page: for "毛孔" (index 2) with width W, scrollX is 2W. A
        // part missing from the list gives index -1, and the check fails.
        assertEquals(tabs.indexOf(part) * pager.getWidth(), pager.getScrollX());

        // The tab's text view is wrapped by its clickable parent. Tapping the whole-face tab goes
        // back to page 0.
        TestSupport.click((View) TestSupport.text(detect.findViewById(R.id.fl_headTabContainer), "全脸").getParent());
        assertEquals("全脸", text(detect, R.id.tv_jct_part_name));
        assertEquals(0, pager.getScrollX());
        TestSupport.click(detect.findViewById(R.id.iv_jct_help));
        assertEquals("拍照时请保持正脸、光线均匀、素颜无遮挡。", text(detect, R.id.tv_jct_standard));

        // A half-width left swipe moves one page on, from index 0 to index 1, and both the part
        // name and the standard text follow it.
        swipeLeft(pager);
        TestSupport.settle(300);
        assertEquals("黑头", text(detect, R.id.tv_jct_part_name));
        assertEquals("鼻部比周围明显偏暗的细小区域记为黑头。", text(detect, R.id.tv_jct_standard));
        // the count of the spots lies over their detect image
        ViewGroup page = (ViewGroup) ((ViewGroup) detect.findViewById(R.id.ll_jiancetu_image_list)).getChildAt(5);
        // The last child is drawn on top, so the count label must be the topmost view of that
        // page.
        View top = page.getChildAt(page.getChildCount() - 1);
        assertTrue(top instanceof TextView && ((TextView) top).getText().toString().matches("色斑 · \\d+处"));
    }

    @Test
    public void detectImagesWithoutAReportStayBlank() {
        TestSupport.login("13911113002");
        // The route carries only partType and no report id.
        ARouter.getInstance().build("/skin/detect").withString("partType", "pore").navigation();
        SkinJiancetuActivity detect = TestSupport.next(SkinJiancetuActivity.class).get();
        TestSupport.settle(500);
        // With no report to show, neither the tab row nor the image list gets any children.
        assertEquals(0, ((ViewGroup) detect.findViewById(R.id.fl_headTabContainer)).getChildCount());
        assertEquals(0, ((ViewGroup) detect.findViewById(R.id.ll_jiancetu_image_list)).getChildCount());
    }

    @Test
    public void historyListsTheReportsOpensOneAndADeletedOneIsGone() {
        TestSupport.login("13911113003");
        // Two tests are taken so the history has two records and a change between them. last is
        // the newer report's id.
        TestSupport.skinTest();
        String last = TestSupport.skinTest();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "我的" label's parent is the clickable tab.
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "我的").getParent());
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_skin_history) != null);
        TestSupport.click(main.findViewById(R.id.tv_mine_skin_history));
        SkinHistoryActivity history = TestSupport.next(SkinHistoryActivity.class).get();
        RecyclerView list = TestSupport.list(history);
        // a month header and the two records, under the change between the two tests
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        TestSupport.waitFor(() -> "最近两次测肤相比，肌肤的变化如下".equals(text(history, R.id.tv_skin_history_tip)));

        // Position 2 holds the newer record, so tapping it must open the report whose id is last.
        TestSupport.click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(last, TestSupport.next(SkinReportActivity.class).get().getIntent().getStringExtra("id"));
        // A long press asks for confirmation, and the dialog's right button deletes the record.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_right));
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The server list is used as the failure message. It must show one record left and no
        // trace of the deleted id.
        String left = TestSupport.call("GET", "api/skin/list", null);
        assertTrue(left, left.contains("\"total\":1,") && !left.contains("\"id\":\"" + last + "\""));
        // With one record left, the tip changes from the comparison to a prompt to test again.
        TestSupport.waitFor(() -> "再测一次，就能看到肌肤的变化啦~".equals(text(history, R.id.tv_skin_history_tip)));
    }

    @Test
    public void solutionProductsTakeALikeAndTheTopicAReply() {
        TestSupport.login("13911113004");
        // The solution link sits in the card's button container. part is that card's title.
        String part = tapOnCard(report(), "解决方案", R.id.ll_reportButtonContainer);
        SkinSolutionActivity solution = TestSupport.next(SkinSolutionActivity.class).get();
        // Product names here are the card title followed by a numbered suffix.
        TestSupport.waitFor(() -> TestSupport.text(solution.getWindow().getDecorView(), part + "护理产品1") != null);
        View product = (View) TestSupport.text(solution.getWindow().getDecorView(), part + "护理产品1").getParent();
        // The like button sits in the product row found above. One tap makes its count read 1.
        TestSupport.click(product.findViewById(R.id.ll_zhongcao));
        TestSupport.waitFor(() -> "种草·1".contentEquals(((TextView) product.findViewById(R.id.iv_zhongcao_count)).getText()));
        String partType = solution.partType;
        // The backend's solution list for this part must hold the product with an image URL on the
        // local backend.
        assertTrue(TestSupport.call("GET", "api/solution/find?partType=" + partType, null)
                .contains("\"name\":\"" + part + "护理产品1\",\"imageUrl\":\"http://localhost"));

        // an earlier reply with one answer, and three answers to that answer, which name whom they answer
        String topic = "api/solution/topic/reply/new?topicId=t-" + partType;
        // early is the id taken from the new reply's response, used as replyId for the answer.
        // That answer then takes three answers of its own.
        String early = TestSupport.id(TestSupport.call("POST", topic + "&content=early", null));
        String answer = TestSupport.id(TestSupport.call("POST", topic + "&replyId=" + early + "&content=yes", null));
        for (int i = 0; i < 3; i++) {
            TestSupport.call("POST", topic + "&replyId=" + answer + "&content=to-yes", null);
        }

        EditText reply = solution.findViewById(R.id.et_solution_reply);
        // Sending with an empty field shows a toast.
        TestSupport.click(solution.findViewById(R.id.tv_solution_reply_send));
        assertEquals("回复内容不能为空~", ShadowToast.getTextOfLatestToast());
        reply.setText("坚持护理，有效果");
        TestSupport.click(solution.findViewById(R.id.tv_solution_reply_send));
        // The sent reply must appear in the reply list and in the backend's list for the topic.
        TestSupport.waitFor(() -> TestSupport.text(solution.findViewById(R.id.rv_solution_topic_replies), "坚持护理，有效果") != null);
        assertTrue(TestSupport.call("GET", "api/solution/topic/reply/list?topicId=t-" + partType, null).contains("坚持护理，有效果"));

        // three answers to the reply: two show under it, all in its own list
        RecyclerView replies = solution.findViewById(R.id.rv_solution_topic_replies);
        // Each pass taps the top row, which is the reply just sent, then types an answer and sends
        // it. Waiting for the field to clear makes sure the send finished before the next pass.
        for (int i = 1; i <= 3; i++) {
            TestSupport.click(replies.getChildAt(0));
            reply.setText("同感" + i);
            TestSupport.click(solution.findViewById(R.id.tv_solution_reply_send));
            TestSupport.waitFor(() -> reply.getText().length() == 0);
        }
        // The reply just sent now carries a count link for its three answers.
        TestSupport.waitFor(() -> TestSupport.text(replies, "共3条回复") != null);
        RecyclerView subReplies = solution.findViewById(R.id.rv_sub_replies);
        // The earlier reply's link reads 4: its one direct answer plus the three answers to that
        // answer.
        TestSupport.click(TestSupport.text(replies, "共4条回复"));
        TestSupport.waitFor(() -> TestSupport.text(subReplies, "to-yes") != null);
        // An answer to an answer shows the arrow that names whom it answers.
        assertTrue(up(TestSupport.text(subReplies, "to-yes"), R.id.rl_topic_sub_reply_item_view).findViewById(R.id.iv_reply_arrow).isShown());
        TestSupport.click(solution.findViewById(R.id.tv_sub_reply_close));
        // Opening the sub-replies of the reply with three answers shows them under a "3条回复"
        // header.
        TestSupport.click(TestSupport.text(replies, "共3条回复"));
        TestSupport.waitFor(() -> TestSupport.text(subReplies, "同感3") != null);
        assertNotNull(TestSupport.text(subReplies, "3条回复"));
        for (int i = 0; i < subReplies.getChildCount(); i++) { // rows that showed a reply to someone show none now
            View arrow = subReplies.getChildAt(i).findViewById(R.id.iv_reply_arrow);
            assertTrue(arrow == null || !arrow.isShown());
        }

        // a new reply takes the top row from the one with three answers, but not its count link
        TestSupport.click(solution.findViewById(R.id.tv_sub_reply_close));
        reply.setText("新的回复");
        TestSupport.click(solution.findViewById(R.id.tv_solution_reply_send));
        // The new reply takes row 0, which the reply with three answers held before.
        TestSupport.waitFor(() -> TestSupport.text(replies.getChildAt(0), "新的回复") != null);
        // The reused row must hide the count link it showed earlier, while that reply's link still
        // shows further down.
        assertFalse(replies.getChildAt(0).findViewById(R.id.tv_topic_sub_reply_count).isShown());
        assertNotNull(TestSupport.text(replies, "共3条回复"));
    }
}
