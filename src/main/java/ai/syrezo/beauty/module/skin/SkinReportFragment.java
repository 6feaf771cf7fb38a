/*
 * Builds one page of the skin report as a RecyclerView list of card rows, chosen by mode, from the
 * report that the host supplies through FragmentCallback. initView reads the mode, sets up or
 * hides the group tabs, and then appends rows in order: part results, problem groups, closing
 * cards. addProblemGroups records where each group starts in groupStarts, and the tab listener
 * scrolls to those positions. Each row holds a SkinType index and the whole report. A child click
 * maps that index back to a SkinType to find the entity whose action it opens.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SkinReportAdapter;
import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.entity.SkinReportRecyclerItemEntity;
import ai.syrezo.beauty.entity.WentiGroupItemEntity;
import ai.syrezo.beauty.module.skin.callback.FragmentCallback;
import ai.syrezo.beauty.module.skin.setting.ReportNoWentiSetting;
import ai.syrezo.beauty.module.skin.util.ReportSettingUtil;
import ai.syrezo.beauty.module.skin.view.InfoDialog;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.basis.BasisFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the skin report: 1 all cards, 2 the problems in their groups (with group tabs),
 * 3 the sample report (the part results between the sample header and footer).
 */
public class SkinReportFragment extends BasisFragment {
    /**
     * The modes are compared directly, so any other number gives part results and problem groups
     * but no closing cards.
     */
    public static final int MODE_ALL = 1;
    public static final int MODE_PROBLEMS = 2;
    public static final int MODE_SAMPLE = 3;

    @BindView(R.id.tl_skinReportNames)
    TabLayout slidingTabLayout;
    @BindView(R.id.rv_contentFastLib)
    RecyclerView recyclerView;

    private int mode;
    private SkinReportEntity report;
    /**
     * Rows in display order; an adapter position indexes this list directly.
     */
    private final List<SkinReportRecyclerItemEntity> rows = new ArrayList<>();
    /**
     * Adapter position of each problem group's first row, in GROUPS order; it stays empty unless
     * addProblemGroups ran, which happens only in MODE_ALL and MODE_PROBLEMS.
     */
    private final List<Integer> groupStarts = new ArrayList<>();

    /**
     * The only place the mode argument is set; initView reads it from getArguments(), which is
     * null for a fragment made any other way.
     */
    public static SkinReportFragment newInstance(int mode) {
        SkinReportFragment fragment = new SkinReportFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_skin_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mode = getArguments().getInt("mode");
        // The hosting context must implement FragmentCallback, or this cast throws
        // ClassCastException.
        report = ((FragmentCallback) mContext).retrieveSkinReportEntity();
        // Tabs are set up before the null check, so with no report the problems page still shows
        // its tabs and the other pages still hide them. The list then gets no adapter, and
        // groupStarts stays empty.
        settingGroupTabs();
        if (report == null) return;
        if (mode == MODE_SAMPLE) {
            addRow(SkinType.TYPE_SKIN_SAMPLE_HEADER);
        }
        // Each part result that maps to a SkinType gets a row; entries that map to null are
        // dropped.
        if (mode != MODE_PROBLEMS && report.getPartResults() != null) {
            for (PartResultsEntity item : report.getPartResults()) {
                SkinType type = ReportSettingUtil.getSkinTypeByEntity(item);
                if (type != null) addRow(type);
            }
        }
        // Example: MODE_ALL with three mapped part results gives rows 0 to 2, then the groups from
        // row 3, then the full-face row if that problem exists, then the footer.
        if (mode == MODE_SAMPLE) {
            addRow(SkinType.TYPE_SKIN_SAMPLE_FOOTER);
        } else {
            addProblemGroups();
        }
        if (mode == MODE_ALL) {
            if (ReportSettingUtil.findProblemEntity(report, SkinType.TYPE_FULLFACE) != null) {
                addRow(SkinType.TYPE_FULLFACE);
            }
            addRow(SkinType.TYPE_SKIN_FOOTER);
        }
        SkinReportAdapter adapter = new SkinReportAdapter(rows);
        // position indexes rows, whose item type is the SkinType index stored by addRow.
        adapter.setOnItemChildClickListener((a, view, position) -> onClickCardChild(view, rows.get(position).getItemType()));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void addRow(SkinType type) {
        rows.add(new SkinReportRecyclerItemEntity(type.getIndex(), report));
    }

    /**
     * Problems go to groups by level: moderate or heavy to 继续解决, light to 有待提高, none to
     * 注意保养. The first card of a group shows its title; an empty group gets a "no problem" row.
     */
    private void addProblemGroups() {
        // Each pass scans all problems again and keeps those whose level falls in this group, so
        // problems keep the report's order within a group. Example: levels 3, 0, 2 give group 0
        // the first and third, group 1 a no-problem row, and group 2 the second.
        for (int group = 0; group < ReportNoWentiSetting.GROUPS.length; group++) {
            // Taken before any row is added, so an empty group's start points at its no-problem
            // row.
            groupStarts.add(rows.size());
            boolean empty = true;
            if (report.getProblems() != null) {
                for (ProblemsEntity item : report.getProblems()) {
                    SkinType type = ReportSettingUtil.getSkinTypeByEntity(item);
                    int level = PubFuncUtil.parseInt(item.getType());
                    // Level 2 or more goes to group 0, exactly 1 to group 1, and anything else to
                    // group 2. A problem with no SkinType is skipped and leaves the group empty.
                    if (type == null || (level >= 2 ? 0 : level == 1 ? 1 : 2) != group) continue;
                    // Only the first kept problem of a group gets the title fields, set on the
                    // report's own entity for its card to read.
                    if (empty) ReportNoWentiSetting.setGroupTitle(mContext, item, group);
                    empty = false;
                    addRow(type);
                }
            }
            if (empty) addRow(ReportNoWentiSetting.GROUPS[group]);
        }
    }

    private void settingGroupTabs() {
        if (mode != MODE_PROBLEMS) {
            slidingTabLayout.setVisibility(View.GONE);
            return;
        }
        // The listener comes before the tabs because TabLayout selects the first tab added, so
        // that tab gets its selected icon. groupStarts is still empty then, so no scroll happens.
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                WentiGroupItemEntity group = (WentiGroupItemEntity) tab.getTag();
                tab.setIcon(group.getSelectId());
                // The bound check skips scrolling when groupStarts is empty; offset 0 puts the
                // group's first row at the top.
                if (group.getTabIndex() < groupStarts.size()) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(groupStarts.get(group.getTabIndex()), 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(((WentiGroupItemEntity) tab.getTag()).getNormalId());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its group's start.
                onTabSelected(tab);
            }
        });
        List<WentiGroupItemEntity> groups = new ArrayList<>();
        for (int group = 0; group < ReportNoWentiSetting.GROUPS.length; group++) {
            WentiGroupItemEntity.appendNewGroupItemToList(groups, getString(ReportNoWentiSetting.GROUP_TITLES[group]),
                    R.drawable.ic_wenti_tab_normal, ReportNoWentiSetting.GROUP_ICONS[group]);
        }
        for (WentiGroupItemEntity group : groups) {
            slidingTabLayout.addTab(slidingTabLayout.newTab().setText(group.getTitle()).setIcon(group.getNormalId()).setTag(group));
        }
    }

    /**
     * The dark circle's help shows its kinds; a card's action button opens the action of the
     * card's part.
     */
    private void onClickCardChild(View view, int itemType) {
        // Any card's iv_help opens the dark-circle explanation; the settings shown here hide that
        // view.
        if (view.getId() == R.id.iv_help) {
            new InfoDialog.HintBuilder(mContext).create(R.layout.dialog_dark_circle_info).show();
            return;
        }
        for (SkinType type : SkinType.values()) {
            if (type.getIndex() != itemType) continue;
            // Part results are looked up first, then problems, which fit the same variable.
            PartResultsEntity item = ReportSettingUtil.findPartResultEntity(report, type);
            if (item == null) item = ReportSettingUtil.findProblemEntity(report, type);
            // Navigates only when the entity has more data with a non-empty action, parsed as a
            // route URI.
            if (item != null && item.getMore() != null && !TextUtils.isEmpty(item.getMore().getAction())) {
                ARouter.getInstance().build(Uri.parse(item.getMore().getAction())).navigation();
            }
        }
    }

    void setSlidingTabLayoutVisible(boolean visible) {
        // The bar can show only on the problems page; elsewhere it stays hidden whatever the
        // argument.
        slidingTabLayout.setVisibility(visible && mode == MODE_PROBLEMS ? View.VISIBLE : View.GONE);
    }
}
