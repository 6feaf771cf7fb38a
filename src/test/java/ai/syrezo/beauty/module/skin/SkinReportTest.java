/*
 * Robolectric tests of the skin report, reached the way a user does: the Mine tab, skin history,
 * then the newest record. rows() scrolls through a report page and turns each row into "group
 * title/card title" or a bare title. Expected rows are rebuilt from the backend's stored report
 * JSON with regexes, so the assertions follow whatever scores the analysis produced. roughPhoto
 * uses a fixed-seed Random, so its pixels are the same on every run. A report's first opening
 * shows a status-mark dialog, which the tests either dismiss through skipMarking or answer.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.host.ShadowCameraView;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.camera.CameraSkinActivity;
import ai.syrezo.beauty.module.login.LoginActivity;
import ai.syrezo.beauty.module.login.VerifyCodeActivity;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.track.TrackTaskDetailActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.tab.CommonTabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The skin report: its header, cards and groups, the sample report, the status marks, help, and the way to tracking. */
@RunWith(RobolectricTestRunner.class)
public class SkinReportTest {
    /**
     * Card titles that come before the problem groups on page 0. The sample report shows them too.
     */
    private static final List<String> PART_RESULTS = Arrays.asList("综合评分", "肤质", "紧致度", "耐受度", "肤色");
    /**
     * Problem names that a full report must show somewhere in its rows.
     */
    private static final List<String> PROBLEMS = Arrays.asList("光滑度", "黑眼圈", "痘痘", "黑头", "毛孔", "色斑", "皱纹");

    private static void tab(MainActivity main, int index) {
        // Clicks the n-th child of the bottom tab layout. The tests use 1 for the tab with the
        // skin-test card, 2 for tracking and 3 for Mine.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(index));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Mine tab, skin history, the newest test. */
    private static SkinReportActivity fromHistory(MainActivity main) {
        tab(main, 3);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_skin_history) != null);
        TestSupport.click(main.findViewById(R.id.tv_mine_skin_history));
        SkinHistoryActivity history = TestSupport.next(SkinHistoryActivity.class).get();
        // Polls until the history list lays out a record row. record returns null until then.
        TestSupport.waitFor(() -> record(history.findViewById(R.id.rv_contentFastLib)) != null);
        TestSupport.click(record(history.findViewById(R.id.rv_contentFastLib)));
        return TestSupport.next(SkinReportActivity.class).get();
    }

    /** The newest test's row, scrolled into view. */
    private static View record(RecyclerView rows) {
        // Rows of view type 1 are records, and the first one found is taken. The row is scrolled
        // to before its holder is read, because findViewHolderForAdapterPosition gives null for
        // rows that are not laid out.
        for (int p = 0; rows != null && p < rows.getAdapter().getItemCount(); p++) {
            if (rows.getAdapter().getItemViewType(p) == 1) {
                rows.scrollToPosition(p);
                TestSupport.settle(100);
                return rows.findViewHolderForAdapterPosition(p).itemView;
            }
        }
        // Also null when there is no list yet, which lets the waitFor above keep polling.
        return null;
    }

    /** The rows of a report page (0 all or the sample, 1 problems) as a user scrolls down: each card's title, after its group's title if it shows one. */
    private static List<String> rows(Activity report, int page) {
        // The report's ViewPager fills its pages later, so this waits until the page with this
        // index exists.
        TestSupport.waitFor(() -> report.findViewById(R.id.vp_reportContent) != null
                && ((ViewGroup) report.findViewById(R.id.vp_reportContent)).getChildCount() > page);
        RecyclerView list = ((ViewGroup) report.findViewById(R.id.vp_reportContent)).getChildAt(page).findViewById(R.id.rv_contentFastLib);
        List<String> titles = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Every row is scrolled to and settled so its holder exists before it is read.
            list.scrollToPosition(p);
            TestSupport.settle(40);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            TextView title = row.findViewById(R.id.tv_title);
            View group = row.findViewById(R.id.ll_wenti_group_title_view);
            // A visible group title is prefixed with "/", as in "继续解决/光滑度". A row without tv_title
            // is read as a TextView itself and must be one.
            titles.add((group != null && group.getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(R.id.iv_wenti_group_title_text)).getText() + "/" : "")
                    + (title != null ? title : (TextView) row).getText());
        }
        return titles;
    }

    /** A face with rough, uneven skin: pores, wrinkles and spots all over. */
    private static BufferedImage roughPhoto() {
        BufferedImage photo = new BufferedImage(640, 800, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(3);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                // d runs from -45 to 44, giving red 193..237 (with the cap at 255 never reached),
                // green 125..214 and blue 105..194 per pixel.
                int d = random.nextInt(90) - 45;
                photo.setRGB(x, y, new java.awt.Color(Math.min(255, 215 + d / 2), 170 + d, 150 + d).getRGB());
            }
        }
        return photo;
    }

    private static String serverReport(String id) {
        return TestSupport.get("api/skin/report/" + id);
    }

    /** Cancels the status dialog the first opening of a report asks (its own test is below). */
    private static void skipMarking(Activity report) {
        // Waits for the dialog first, so a report whose dialog is still loading is handled as
        // well.
        TestSupport.click(markDialog(report).findViewById(R.id.tv_skinStatusCancel));
    }

    /** The report's own mark dialog once it shows; a report screen left from an earlier test may still show one of its own. */
    private static Dialog markDialog(Activity report) {
        // The dialog's context wraps the activity, so its base context identifies whose dialog it
        // is. The confirm button tells a mark dialog apart from other dialogs.
        Predicate<Dialog> own = d -> ((ContextWrapper) d.getContext()).getBaseContext() == report && d.isShowing() && d.findViewById(R.id.tv_skinStatusConfirm) != null;
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(own));
        return ShadowDialog.getShownDialogs().stream().filter(own).findFirst().get();
    }

    @Test
    public void aReportShowsItsHeaderScoreAndEveryCardWithTheProblemsInTheirGroups() {
        TestSupport.login("13900009001");
        // A rough photo is used so the problems spread over the levels, as the check below
        // requires.
        String id = TestSupport.skinTest(roughPhoto());
        SkinReportActivity report = fromHistory(Robolectric.setupActivity(MainActivity.class));
        skipMarking(report);
        String made = serverReport(id);
        // The expected user name ends in the last four digits of the login mobile.
        assertEquals("用户9001", text(report, R.id.tv_userName));
        // For the user's first test, the time line ends with "本月 第1次 测肤". The help icon stays
        // hidden with no earlier result to compare.
        assertTrue(text(report, R.id.tv_skinTime).endsWith("本月 第1次 测肤"));
        assertEquals(View.GONE, report.findViewById(R.id.iv_help_info).getVisibility());
        // The summary score is read from the stored report, and the header must show the same
        // number.
        Matcher summary = Pattern.compile("\"partType\":\"summary\",[^}]*\"score\":(\\d+)").matcher(made);
        assertTrue(summary.find());
        TestSupport.waitFor(() -> report.findViewById(R.id.tv_summaryScore) != null);
        assertEquals(summary.group(1), text(report, R.id.tv_summaryScore));

        // problems group by level: moderate or heavy, light, none; an empty group says so
        List<List<String>> groups = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // The search starts at "problems" so part results earlier in the JSON are not taken. The
        // type digit is the problem's level.
        Matcher problem = Pattern.compile("\"partName\":\"([^\"]+)\",\"score\":\\d+,\"type\":\"(\\d)\"").matcher(made.substring(made.indexOf("\"problems\"")));
        while (problem.find()) {
            int level = Integer.parseInt(problem.group(2));
            // Levels 2 and up go to group 0, level 1 to group 1, and 0 to group 2, so a type of
            // "3" lands in group 0. The whole-face entry is left out here and appended after the
            // groups.
            if (!"全脸".equals(problem.group(1))) groups.get(level >= 2 ? 0 : level == 1 ? 1 : 2).add(problem.group(1));
        }
        List<String> grouped = new ArrayList<>();
        String[] names = {"继续解决/", "有待提高/", "注意保养/"};
        for (int g = 0; g < 3; g++) {
            // An empty group shows a single placeholder row.
            if (groups.get(g).isEmpty()) groups.get(g).add("暂无此类问题，继续保持");
            // Only a group's first row shows its group title, so only that entry gets the prefix.
            groups.get(g).set(0, names[g] + groups.get(g).get(0));
            grouped.addAll(groups.get(g));
        }
        // the rough skin leaves a group empty and fills another
        assertTrue(grouped.toString(), grouped.size() > 3 && grouped.stream().anyMatch(row -> row.endsWith("继续保持")));
        // Page 0 holds the part results, the grouped problems, the whole-face card and the
        // disclaimer. Page 1 holds only the grouped problems.
        List<String> all = new ArrayList<>(PART_RESULTS);
        all.addAll(grouped);
        all.add("全脸");
        all.add("*本报告仅供参考，不作为医学诊断依据");
        assertEquals(all, rows(report, 0));
        assertEquals(grouped, rows(report, 1));
    }

    @Test
    public void aLoggedOutTestShowsTheSampleAndLoggingInOpensTheFullReport() throws Exception {
        // No login here: the backend runs, but the user stays logged out.
        TestSupport.startBackend();
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        tab(tabs.get(), 1);
        // Logged out, the card button first leads to the login screen.
        TestSupport.click(tabs.get().findViewById(R.id.tv_mk_card_button));
        tabs.pause().stop(); // covered by the login screen
        // Backing out of login still leaves the camera to open, which the next lookup expects.
        TestSupport.next(LoginActivity.class).get().onBackPressed();
        tabs.restart().resume();
        CameraSkinActivity camera = TestSupport.next(CameraSkinActivity.class).get();
        // A temp JPEG is handed to the camera shadow as the picture the shutter takes.
        File file = File.createTempFile("face", ".jpg");
        ImageIO.write(TestSupport.facePhoto(800, 1000, false), "jpg", file);
        ShadowCameraView.setPicture(file.toPath());
        TestSupport.click(camera.findViewById(R.id.tv_shutter));
        TestSupport.next(SkinAnalysisActivity.class);
        SkinSimpleReportActivity sample = TestSupport.next(SkinSimpleReportActivity.class).get();
        // The sample shows a banner row first, then the part results, then a login row last.
        List<String> shown = new ArrayList<>(PART_RESULTS);
        shown.add(0, "这是一份样例报告，登录后查看你的专属报告");
        shown.add("登录查看完整报告");
        assertEquals(shown, rows(sample, 0));

        RecyclerView list = sample.findViewById(R.id.rv_contentFastLib);
        // The last row, at index shown.size() - 1, is the login button.
        TestSupport.click(list.findViewHolderForAdapterPosition(shown.size() - 1).itemView);
        LoginActivity login = TestSupport.next(LoginActivity.class).get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13900009005");
        TestSupport.click(login.findViewById(R.id.bt_sendVerify));
        VerifyCodeActivity verify = TestSupport.next(VerifyCodeActivity.class).get();
        ((TextView) verify.findViewById(R.id.et_verifyCode)).setText(Backend.sms("13900009005"));
        TestSupport.click(verify.findViewById(R.id.bt_login));
        SkinReportActivity report = TestSupport.next(SkinReportActivity.class).get();
        // Logging in replaces the sample with the full report of the same test.
        assertTrue(sample.isFinishing());
        assertEquals(sample.getReportId(), report.reportId);
        skipMarking(report);
        List<String> full = rows(report, 0);
        assertTrue(full.toString(), PROBLEMS.stream().allMatch(name -> full.stream().anyMatch(row -> row.endsWith(name))));
        TestSupport.settle(1100); // the repeat guard
        // The test taken while logged out is now the newest record in this user's history.
        assertEquals(report.reportId, fromHistory(tabs.get()).reportId); // now in this user's history
    }

    @Test
    public void aSampleReportThatArrivesWhileTheAppIsInTheBackgroundShowsOnReturn() {
        TestSupport.startBackend();
        // The sample is created with a report id, then paused, stopped and has its state saved, as
        // when the app goes to the background.
        ActivityController<SkinSimpleReportActivity> sample = Robolectric.buildActivity(SkinSimpleReportActivity.class,
                new Intent().putExtra("id", TestSupport.skinTest())).create().start().resume().pause().stop().saveInstanceState(new Bundle());
        // Time passes while stopped, so the report data arrives with the screen in the background.
        TestSupport.settle(1000);
        sample.restart().resume().visible();
        assertTrue(rows(sample.get(), 0).containsAll(PART_RESULTS));
    }

    @Test
    public void theStatusAndTagsMarkedAreStoredAndShownAndAnUnchangedAnswerSendsNothing() {
        TestSupport.login("13900009002");
        String id = TestSupport.skinTest();
        SkinReportActivity report = fromHistory(Robolectric.setupActivity(MainActivity.class));
        Dialog dialog = markDialog(report);
        // Confirming with no status chosen leaves the dialog open.
        TestSupport.click(dialog.findViewById(R.id.tv_skinStatusConfirm));
        assertTrue(dialog.isShowing());
        ((RadioGroup) dialog.findViewById(R.id.rg_skinStatus)).getChildAt(1).performClick();
        ViewGroup tags = dialog.findViewById(R.id.gl_skinTags);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        TestSupport.click(dialog.findViewById(R.id.tv_skinStatusConfirm));

        TestSupport.waitFor(() -> "状态一般".equals(text(report, R.id.tv_skin_status_tag_1)));
        assertEquals("熬夜", text(report, R.id.tv_skin_status_tag_2));
        assertEquals("换季", text(report, R.id.tv_skin_status_tag_3));
        // The fourth tag slot and the no-tags text are both hidden once two tags are marked.
        assertEquals(View.GONE, report.findViewById(R.id.tv_skin_status_tag_4).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.tv_no_skin_status_tag).getVisibility());
        String stored = serverReport(id);
        assertTrue(stored, stored.contains("\"skinStatus\":{\"id\":2,\"name\":\"状态一般\"},\"tags\":[{\"id\":1,\"name\":\"熬夜\"},{\"id\":3,\"name\":\"换季\"}]"));

        // The request count is taken so the unchanged confirm below can be shown to send nothing.
        int sent = Backend.REQUESTS.size();
        TestSupport.click(report.findViewById(R.id.iv_skin_status_tag_edit));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改肤况标记", ((TextView) dialog.findViewById(R.id.tv_skinStatusTitle)).getText().toString());
        // Reopening from the edit icon changes the title and shows the stored tags already
        // checked.
        assertTrue(((CheckBox) ((ViewGroup) dialog.findViewById(R.id.gl_skinTags)).getChildAt(0)).isChecked());
        TestSupport.click(dialog.findViewById(R.id.tv_skinStatusConfirm));
        assertFalse(dialog.isShowing());
        // Waits long enough for a request to show up before the count is compared.
        TestSupport.settle(300);
        assertEquals(sent, Backend.REQUESTS.size());
    }

    @Test
    public void aChangedResultOffersHelpAndTheInaccuratePageStartsANewTest() {
        TestSupport.login("13900009003");
        TestSupport.skinTest();
        // A second, rough test differs from the first, and with a change to explain the report
        // shows the help icon.
        TestSupport.skinTest(roughPhoto());
        SkinReportActivity report = fromHistory(Robolectric.setupActivity(MainActivity.class));
        skipMarking(report);
        assertEquals(View.VISIBLE, report.findViewById(R.id.iv_help_info).getVisibility());
        TestSupport.click(report.findViewById(R.id.iv_help_info));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing() && ShadowView.innerText(help.getWindow().getDecorView()).startsWith("测肤小贴士"));
        // The problem link leads to the inaccurate-result page, whose start button opens the
        // camera and finishes that page.
        TestSupport.click(report.findViewById(R.id.tv_skinProblem));
        SkinInaccurateActivity inaccurate = TestSupport.next(SkinInaccurateActivity.class).get();
        TestSupport.click(inaccurate.findViewById(R.id.tv_skinTestStart));
        TestSupport.next(CameraSkinActivity.class);
        assertTrue(inaccurate.isFinishing());
    }

    @Test
    public void goingToTrackingShowsTheTrackTabOrTheRunningTask() {
        TestSupport.login("13900009004");
        TestSupport.skinTest();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SkinReportActivity report = fromHistory(main);
        skipMarking(report);
        // Going to tracking with no task running finishes the report and selects tab 2 of the main
        // screen.
        TestSupport.click(report.findViewById(R.id.tv_reportGotoTrack));
        assertTrue(report.isFinishing());
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.tabLayout_commonFastLib)).getCurrentTab());

        // With a task running, the same button opens that task's detail screen instead. main is
        // still alive, so the history is reached through it again.
        TestSupport.startTrack("acne", 14);
        SkinReportActivity again = fromHistory(main);
        TestSupport.waitFor(() -> again.findViewById(R.id.tv_reportGotoTrack) != null);
        TestSupport.click(again.findViewById(R.id.tv_reportGotoTrack));
        TestSupport.next(TrackTaskDetailActivity.class);
    }
}
