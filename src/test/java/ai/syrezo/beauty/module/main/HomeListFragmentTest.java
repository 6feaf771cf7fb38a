/*
 * Checks liking a post in the home feed. A logged-in like is applied to the post, counted and
 * listed again on the mine tab, while a refused like is rolled back. Both tests go through
 * likeFirstPost, which leaves the main activity and the prior like count in fields for the
 * assertions.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.module.mine.MineFragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    private MainActivity main;
    /**
     * Like count of the first post before the tap, recorded by likeFirstPost.
     */
    private int countBefore;

    /** The list of the mine tab or of the feed's first category, once it shows items. */
    private RecyclerView list(Class<? extends Fragment> type) {
        // A one-element array, because the lambda cannot assign a local; the wait repeats the
        // whole scan until the list found has items.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Feed fragments are told apart by their recommend_tag argument, with 0 marking
                // the first category; any MineFragment matches without that check.
                if (type.isInstance(f) && (f instanceof MineFragment || "0".equals(f.getArguments().getString("recommend_tag")))) {
                    list[0] = f.getView().findViewById(R.id.rv_contentFastLib);
                }
            }
            return list[0] != null && !items(list[0]).isEmpty();
        });
        return list[0];
    }

    @SuppressWarnings("unchecked")
    private static List<HomeListItemEntity> items(RecyclerView list) {
        return ((BaseQuickAdapter<HomeListItemEntity, ?>) list.getAdapter()).getData();
    }

    /** Opens the home tab and taps the like of its first post. */
    private HomeListItemEntity likeFirstPost() {
        TestSupport.startBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(0));
        RecyclerView feed = list(HomeListFragment.class);
        countBefore = items(feed).get(0).getLikeCount();
        TestSupport.click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_home_item_like));
        // Gives the like request time to finish, so the item read next shows the outcome and not
        // just the tap.
        TestSupport.settle(1000);
        return items(feed).get(0);
    }

    @Test
    public void aLikeInTheFeedIsStoredAndListedOnTheMineTab() {
        TestSupport.login("13700000002");
        HomeListItemEntity post = likeFirstPost();
        assertTrue(post.isLiked());
        assertEquals(countBefore + 1, post.getLikeCount());
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(3));
        HomeListItemEntity liked = items(list(MineFragment.class)).get(0);
        assertEquals(post.getId(), liked.getId());
        assertTrue(liked.isLiked());
        assertEquals(countBefore + 1, liked.getLikeCount());
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() {
        HomeListItemEntity post = likeFirstPost();
        assertFalse(post.isLiked());
        assertEquals(countBefore, post.getLikeCount());
    }
}
