/*
 * Exercises post browsing under Robolectric against the local Backend: the home feed, a category's
 * feed, the tutorial list, eyebrow guides, a web page, an article and the video pager. The helpers
 * chain together: openFeed builds MainActivity and waits via feedIn, which searches the view tree
 * for a shown HomeListAdapter list. tap then scrolls that list to a post by id and clicks it, and
 * TestSupport.next confirms which screen started. Counts and clip URLs are read from the backend's
 * raw JSON with regexes, so the tests depend on those field names in its answers.
 */
package ai.syrezo.beauty;

import ai.syrezo.beauty.adapter.HomeListAdapter;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.detail.ChapterDetailActivity;
import ai.syrezo.beauty.module.eyebrow.EyebrowFacingPictureActivity;
import ai.syrezo.beauty.module.eyebrow.EyebrowTutorialActivity;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.main.MoreTutorialActivity;
import ai.syrezo.beauty.module.video.VideoPlayerActivity;
import ai.syrezo.beauty.module.web.WebAppActivity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts: the tutorial list, reading and liking an article, watching videos, comments. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Test
    public void tutorialListOpensFromTheFeedWithItsTagsPostsUnderItsName() {
        // Only the backend is started here; this test does no login of its own.
        TestSupport.startBackend();
        // Post 11 in the 修眉 category opens the tutorial list rather than a detail screen.
        tap(openFeed("修眉", "11"), "11");
        Activity list = TestSupport.next(MoreTutorialActivity.class).get();
        RecyclerView rv = loadedFeed(list);
        assertNotNull(TestSupport.text(list.getWindow().getDecorView(), "更多修眉教程"));
        List<String> ids = new ArrayList<>();
        for (HomeListItemEntity item : ((HomeListAdapter) rv.getAdapter()).getData()) {
            ids.add(item.getId());
        }
        // Comparing the exact list checks both which posts belong to the tag and the order in
        // which the backend returns them.
        assertEquals(Arrays.asList("8", "3", "5", "10", "11", "12", "13"), ids);
    }

    @Test
    public void eyebrowGuidesAndAWebPageOpenFromTheFeed() throws Exception {
        TestSupport.login("13900007009");
        tap(openFeed("修眉", "12"), "12");
        TestSupport.next(EyebrowTutorialActivity.class);
        tap(openFeed("修眉", "13"), "13");
        TestSupport.next(EyebrowFacingPictureActivity.class);
        tap(openFeed("护肤", "14"), "14");
        // The web post's page view is found by id, and shadowOf reports the last URL it was asked
        // to load.
        WebView page = TestSupport.next(WebAppActivity.class).get().findViewById(R.id.wv_webApp);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(Backend.start() + "media/page-14.html", url);
        // Cutting the base URL off gives a path that call accepts again, so the served page's
        // heading is checked as well as its address.
        assertTrue(TestSupport.call("GET", url.substring(Backend.start().length()), null).contains("<h1>看懂防晒霜上的SPF和PA</h1>"));
    }

    @Test
    public void readsAnArticleFromTheFeedAndLikesIt() {
        TestSupport.login("13900007001");
        // Both counts are read before the screen opens, so the later checks compare against a
        // fresh baseline whatever earlier tests did to post 6.
        int likes = count("api/post/item/6", "likeCount");
        int reads = count("api/post/item/6", "viewCount");
        RecyclerView feed = openFeed();
        HomeListItemEntity item = tap(feed, "6");
        Activity detail = TestSupport.next(ChapterDetailActivity.class).get();
        // The title is filled after the detail request returns, so the test waits for non-empty
        // text before comparing.
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_chapter_title)).getText().length() > 0);
        TextView title = detail.findViewById(R.id.tv_chapter_title);
        assertEquals("防晒霜要涂多少才够", title.getText().toString());
        // Opening the detail screen must add exactly one read on the backend.
        assertEquals(reads + 1, count("api/post/item/6", "viewCount"));

        TestSupport.click(detail.findViewById(R.id.tv_chapter_like));
        TextView like = detail.findViewById(R.id.tv_chapter_like);
        // The like label must show the old count plus one, for example 4 becoming 5.
        TestSupport.waitFor(() -> like.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, count("api/post/item/6", "likeCount"));
        // tap returns the entity the feed adapter holds, so these checks prove the like also
        // updated the feed's own item in place.
        assertTrue(item.isLiked());
        assertEquals(likes + 1, item.getLikeCount());
    }

    @Test
    public void playsAVideoFromTheFeedAndTheNextOneOnASwipe() {
        TestSupport.login("13900007002");
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is recorded in creation order, so index 0 is the first
        // video's player and index 1 is the next one's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        tap(openFeed(), "7");
        ActivityController<VideoPlayerActivity> video = TestSupport.next(VideoPlayerActivity.class);
        TestSupport.waitFor(() -> players.size() == 1 && players.get(0).isPlaying());
        // The first player's source must be the first URL in post 7's videos array.
        assertEquals(clip(7), shadowOf(players.get(0)).getDataSource());

        RecyclerView pages = video.get().findViewById(R.id.rv_page_video);
        // Swiping to page 1 must create a second playing player for post 8's clip.
        pages.smoothScrollToPosition(1);
        TestSupport.waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
        assertEquals(clip(8), shadowOf(players.get(1)).getDataSource());
        // The first player must have reached END, so the swipe released it rather than leaving two
        // players alive.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // Pausing and resuming the activity must stop and restart the current page's player.
        video.pause();
        assertFalse(players.get(1).isPlaying());
        video.resume();
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void writesAndDeletesACommentOnAVideo() {
        TestSupport.login("13900007003");
        tap(openFeed(), "7");
        Activity video = TestSupport.next(VideoPlayerActivity.class).get();
        RecyclerView pages = video.findViewById(R.id.rv_page_video);
        // The pager needs a second page before it can be scrolled to.
        TestSupport.waitFor(() -> pages.getAdapter().getItemCount() > 1);
        pages.smoothScrollToPosition(1); // the comments are the shown video's
        // Waiting for an idle scroll with page 1's top at 0 ensures page 1 is the one fully shown,
        // which is post 8, the post whose comment list is checked below.
        TestSupport.waitFor(() -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && pages.findViewHolderForAdapterPosition(1) != null
                && pages.findViewHolderForAdapterPosition(1).itemView.getTop() == 0);
        TestSupport.click(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_comment));
        ViewGroup panel = video.findViewById(R.id.fl_fragment_container);
        TestSupport.waitFor(() -> panel.findViewById(R.id.et_comment_input) != null);
        RecyclerView comments = panel.findViewById(R.id.rv_comment_list);

        // Sending empty input must be refused with a toast.
        TestSupport.click(panel.findViewById(R.id.tv_comment_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) panel.findViewById(R.id.et_comment_input)).setText("学到了");
        TestSupport.click(panel.findViewById(R.id.tv_comment_send));
        TestSupport.waitFor(() -> TestSupport.text(comments, "学到了") != null);
        assertTrue(TestSupport.get("api/post/comment/list/8").contains("学到了"));

        // The new comment is expected as the first row, and its delete control removes it from
        // both the list and the backend.
        TestSupport.click(comments.getChildAt(0).findViewById(R.id.tv_comment_delete));
        TestSupport.waitFor(() -> TestSupport.text(comments, "学到了") == null);
        assertFalse(TestSupport.get("api/post/comment/list/8").contains("学到了"));

        // Closing the panel must leave its fragment container empty.
        TestSupport.click(panel.findViewById(R.id.tv_comment_close));
        TestSupport.waitFor(() -> panel.getChildCount() == 0);
    }

    private static DataSource clip(int id) {
        // (?s) lets .* span line breaks, and the group keeps the first quoted entry of "videos";
        // if nothing matches, replaceFirst returns the whole answer unchanged.
        return DataSource.toDataSource(TestSupport.get("api/post/item/" + id).replaceFirst("(?s).*\"videos\":\\[\"([^\"]+)\".*", "$1"));
    }

    private static int count(String path, String key) {
        // Takes the first occurrence of the key followed by digits, for example "likeCount":12
        // gives 12; the assertion fails when the key is missing or its value is not a plain
        // non-negative integer.
        Matcher m = Pattern.compile("\"" + key + "\":(\\d+)").matcher(TestSupport.get(path));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The home tab's feed, as the app shows it after its start. */
    private static RecyclerView openFeed() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab label's parent is the tappable tab item.
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "首页").getParent());
        return loadedFeed(main);
    }

    /** The home tab's feed of a category, as a user picks it, once it lists the post. */
    private static RecyclerView openFeed(String category, String id) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "首页").getParent());
        // Category labels appear only after the feed's categories load, so the test waits before
        // tapping.
        TestSupport.waitFor(() -> TestSupport.text(main.getWindow().getDecorView(), category) != null);
        TestSupport.click(TestSupport.text(main.getWindow().getDecorView(), category));
        // The one-element array lets the lambda hand the found list out of the wait.
        RecyclerView[] feed = new RecyclerView[1];
        TestSupport.waitFor(() -> (feed[0] = feedIn(main.getWindow().getDecorView(), id)) != null);
        return feed[0];
    }

    private static RecyclerView loadedFeed(Activity activity) {
        RecyclerView[] feed = new RecyclerView[1];
        // A null id accepts any shown feed, but the wait also requires at least one loaded item.
        TestSupport.waitFor(() -> (feed[0] = feedIn(activity.getWindow().getDecorView(), null)) != null && feed[0].getAdapter().getItemCount() > 0);
        return feed[0];
    }

    /** The shown feed that lists the post (any feed for null). */
    private static RecyclerView feedIn(View view, String id) {
        // isShown skips feeds on pages or tabs that are not visible, so only the list a user sees
        // can match.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeListAdapter && view.isShown()
                && (id == null || ((HomeListAdapter) ((RecyclerView) view).getAdapter()).getData().stream().anyMatch(p -> id.equals(p.getId())))) {
            return (RecyclerView) view;
        }
        // The search is depth-first in child order and returns the first match; a view that is not
        // a ViewGroup runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = feedIn(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the feed to the post and taps it; returns the feed's item. */
    private static HomeListItemEntity tap(RecyclerView feed, String id) {
        List<HomeListItemEntity> data = ((HomeListAdapter) feed.getAdapter()).getData();
        int position = 0;
        // The id must be present in the data; the loop has no end check.
        while (!data.get(position).getId().equals(id)) {
            position++;
        }
        // Adapter positions count header views first, so a post at data index 2 under one header
        // sits at adapter position 3.
        int at = position + ((HomeListAdapter) feed.getAdapter()).getHeaderLayoutCount();
        feed.scrollToPosition(at);
        // scrollToPosition only requests a layout, so the test waits until a view holder is bound
        // at that position.
        TestSupport.waitFor(() -> feed.findViewHolderForAdapterPosition(at) != null);
        TestSupport.click(feed.findViewHolderForAdapterPosition(at).itemView);
        // This is the same object the adapter holds, so later assertions see changes made to it by
        // the screens.
        return data.get(position);
    }
}
