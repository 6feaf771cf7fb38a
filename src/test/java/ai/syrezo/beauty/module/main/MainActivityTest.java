/*
 * Checks the main screen against the test backend: the content each bottom tab loads, the redirect
 * of a logged-out mine tab, the update offer when the server publishes a newer version, and
 * opening a web page from a url extra. start brings the backend up, launches MainActivity with an
 * optional intent and lets it settle. tab taps a bottom tab and waits until a given text appears
 * anywhere in the window.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.web.WebViewActivity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.CommonTabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets startup requests settle, so the tests begin from the first loaded state.
        TestSupport.settle(500);
        return main;
    }

    private static void tab(MainActivity main, int index, String shows) {
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(index));
        View root = main.getWindow().getDecorView();
        TestSupport.waitFor(() -> TestSupport.text(root, shows) != null);
    }

    @Test
    public void eachTabShowsItsContentFromTheServer() {
        TestSupport.login("13700000001");
        MainActivity main = start(null);
        View root = main.getWindow().getDecorView();
        // Waits for a text of the first loaded page before switching to the feed.
        TestSupport.waitFor(() -> TestSupport.text(root, "祛痘追踪") != null);
        tab(main, 0, "眉笔和眉粉怎么选");
        // Taps the second category: child 0 of the sliding tab layout holds the category tabs, and
        // its child 1 is the tab at index 1.
        TestSupport.click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout_slidingContent)).getChildAt(0)).getChildAt(1));
        ViewPager pages = main.findViewById(R.id.vp_contentFastLib);
        // Page 1 of the pager must show its own post and not the first category's, which shows
        // that each category loads its own list.
        TestSupport.waitFor(() -> TestSupport.text(pages.getChildAt(1), "换季护肤三步走") != null);
        assertNull(TestSupport.text(pages.getChildAt(1), "眉笔和眉粉怎么选"));
        // The expected label is built from the server's own count and formatted with grouping; for
        // example, 12345 becomes 12,345 where the locale groups with commas.
        Matcher count = Pattern.compile("\"skinAnalyzeCount\":(\\d+)").matcher(TestSupport.get("api/skin/summary"));
        assertTrue(count.find());
        tab(main, 1, String.format("已有 %,d 人完成测肤", Integer.parseInt(count.group(1))));
        assertNotNull(TestSupport.text(root, "开始测肤"));
        tab(main, 3, "用户0001");
    }

    @Test
    public void aLoggedOutUserIsSentFromTheMineTabToTheMainKeyTab() {
        MainActivity main = start(null);
        // A logged-out tap on the mine tab ends on tab 1, whose login prompt is awaited.
        tab(main, 3, "登录后测肤");
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tabLayout_commonFastLib)).getCurrentTab());
    }

    @Test
    public void aNewerVersionPublishedOnTheServerIsOffered() throws Exception {
        start(null);
        // With nothing newer published, the first start must not show the update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        // Backend.start returns the server's base address, so the apk address points at the test
        // server.
        String apk = Backend.start() + "files/beauty-1.1.0.apk";
        Backend.publishVersion("1.1.0", apk, "修复已知问题");
        try {
            MainActivity main = start(null);
            // A second start makes a fresh version check, which now shows the dialog naming 1.1.0.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(TestSupport.text(dialog.getWindow().getDecorView(), "发现新版本 1.1.0"));
            TestSupport.click(dialog.findViewById(R.id.tv_update_now));
            // Update now hands the download to a VIEW intent on the published apk address.
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(apk, download.getDataString());
        } finally {
            // Restores the published version so that later starts see nothing newer.
            Backend.publishVersion("1.0.0", "", "");
        }
    }

    @Test
    public void aUrlExtraOpensTheWebView() {
        // The url extra makes MainActivity start WebViewActivity; that screen is then built by
        // hand from the captured intent to check the address it loads.
        MainActivity main = start(new Intent().putExtra("url", "https://www.app.example/news"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.wv_content);
        assertEquals("https://www.app.example/news", shadowOf(view).getLastLoadedUrl());
    }
}
