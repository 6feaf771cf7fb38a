/*
 * Screen where the user starts a new trace: a list with a date-picking header, product rows, and a
 * footer that adds rows or submits. On submit, the end date and the product name typed in the
 * adapter's edit text are checked. If the adapter holds a picture path, that file is uploaded
 * first and its returned URL is sent with the trace; otherwise the trace is posted straight away.
 * Both requests are bound to the activity's lifetime. A successful save opens the skin analysis
 * route and closes this screen. traceType arrives as a routing extra injected before the views are
 * built.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.StartNewTrackAdapter;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.ImagesEntity;
import ai.syrezo.beauty.entity.NewTraceResultEntity;
import ai.syrezo.beauty.entity.NewTrackItemEntity;
import ai.syrezo.beauty.module.track.view.StartNewTrackFooterView;
import ai.syrezo.beauty.module.track.view.StartNewTrackHeaderView;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The LOGIN extra is attached to this route for the router to read when navigating here.
 */
@Route(path = "/activity/start.new.track.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class StartNewTrackActivity extends FastTitleActivity {

    @BindView(R.id.rv_contentFastLib)
    RecyclerView recyclerView;

    @BindView(R.id.smartLayout_rootFastLib)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView; submitTrack and onActivityResult read it afterwards, and
     * submitTrack returns early if it is null.
     */
    StartNewTrackAdapter adapter;

    // header
    StartNewTrackHeaderView headerView;

    // footer
    StartNewTrackFooterView footerView;
    /**
     * Holds the validated product name between the image upload and the follow-up trace post,
     * because the upload callback runs later and reads it from here.
     */
    private String mProductName;

    /**
     * Set by ARouter.inject in beforeInitView from the intent extra of the same name, and sent
     * unchanged as the trace's type.
     */
    @Autowired(name = "traceType")
    public String traceType;


    /**
     * Formats the header's next date with the year padded to four digits and the month and day to
     * two, so month 3 becomes 03. It returns an empty string when the header or date is unset, and
     * submitTrack treats that as no date chosen.
     */
    private String getEndDay() {
        String endDay = "";
        if (headerView != null && headerView.nextCalendar != null) {
            endDay = String.format("%04d-%02d-%02d",
                    headerView.nextCalendar.getYear(),
                    headerView.nextCalendar.getMonth(),
                    headerView.nextCalendar.getDay());
        }
        return endDay;
    }

    /**
     * Same format for the header's currentDay, but the start day is never validated, so an unset
     * value posts an empty startDay.
     */
    private String getStartDay() {
        String startDay = "";
        if (headerView != null && headerView.currentDay != null) {
            startDay = String.format("%04d-%02d-%02d",
                    headerView.currentDay.getYear(),
                    headerView.currentDay.getMonth(),
                    headerView.currentDay.getDay());
        }
        return startDay;
    }

    /**
     * Builds the trace JSON with the start and end days, the trace type and a one-element products
     * array, then posts it. imageUrl is added only when non-empty, so a trace without a photo
     * carries just the name.
     */
    private void postDataToService(String productName, String imageUrl) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("startDay", getStartDay());
            jsonObject.put("endDay", getEndDay());
            jsonObject.put("traceType", traceType);

            JSONArray products = new JSONArray();

            JSONObject object = new JSONObject();

            object.put("name", productName);
            if (!TextUtils.isEmpty(imageUrl)) {
                object.put("imageUrl", imageUrl);
            }
            products.put(object);

            jsonObject.put("products", products);

            // Sent as a raw JSON body with an explicit UTF-8 charset so that non-ASCII product
            // names are encoded as UTF-8.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());

            // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
            // these callbacks do not run on a destroyed screen.
            ApiRepository.getInstance()
                    .postOneNewTrace(requestBody)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<NewTraceResultEntity>>() {

                        @Override
                        public void _onError(Throwable e) {
                            // The base observer's error handling runs first, then the save-failed
                            // toast is shown.
                            super._onError(e);
                            ToastUtil.show("保存数据失败，请稍后再试～");
                        }

                        @Override
                        public void _onNext(BaseEntity<NewTraceResultEntity> entity) {

                            // A null result from ResponseUtil is treated as a failed save even
                            // though the request itself completed.
                            NewTraceResultEntity responseResult = ResponseUtil.getResponseResult(entity);

                            if (responseResult != null) {
                                ARouter.getInstance()
                                        .build("/skin/analyze")
                                        .navigation();
                                // Finishing after navigating removes this form from the back
                                // stack, so going back from the analysis screen does not return
                                // here.
                                StartNewTrackActivity.this.finish();
                            } else {
                                ToastUtil.show("保存数据失败，请稍后再试～");
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Injects traceType before initView, so the field is already set when the views are built
        // and any later submit reads it.
        ARouter.getInstance().inject(this);
    }

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView() {

        // The refresh layout is used only for elastic overscroll: pull-to-refresh is disabled and
        // pure scroll mode leaves just the bounce.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        adapter = new StartNewTrackAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.closeLoadAnimation();
        adapter.setListener(new StartNewTrackAdapter.Listener() {

            @Override
            public void onClickAddProductImage() {
            }
        });

        // header
        headerView = new StartNewTrackHeaderView(this);
        headerView.setListener(new StartNewTrackHeaderView.Listener() {

            @Override
            public void onClickCalendar() {
            }
        });
        // The header holds the currentDay and nextCalendar values that getStartDay and getEndDay
        // read.
        adapter.addHeaderView(headerView);

        // footer
        footerView = new StartNewTrackFooterView(this);
        footerView.setListener(new StartNewTrackFooterView.Listener() {

            @Override
            public void onClickAddProduct() {

                // getData counts only product rows, not the header or footer, so the list is
                // capped at five products: with four rows a tap adds a fifth, and with five rows
                // the tap is refused.
                if (adapter.getData().size() >= 5) {
                    ToastUtil.show("最多只能录入5个产品～");
                } else {
                    NewTrackItemEntity newItem = new NewTrackItemEntity();
                    // Rows added from the footer can be removed, unlike the initial row.
                    newItem.setRemoveable(true);
                    adapter.addData(newItem);
                }
            }

            @Override
            public void onClickFinishAndGotoCefu() {
                // The tap is recorded for statistics before validation, so it is logged even when
                // submitTrack stops on an error.
                ZMStatManager.getInstance().set_kEventId_trace_new_done_click();
                submitTrack();

            }
        });
        adapter.addFooterView(footerView);

        // A child click on the remove icon deletes that row if it is removable; clicks on other
        // child ids are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                NewTrackItemEntity item = (NewTrackItemEntity) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_remove_product:
                        removeProduct(item, position);
                        break;
                    default:
                        break;
                }
            }
        });


        // Starts with a single non-removable row, and removeProduct skips non-removable rows, so
        // the list keeps at least one product entry.
        List<NewTrackItemEntity> dataList = new ArrayList<>();
        NewTrackItemEntity item = new NewTrackItemEntity();
        item.setRemoveable(false);
        dataList.add(item);

        adapter.setNewData(dataList);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper may be null, in which case the result is not forwarded.
        if (adapter.getImagePickerHelper() != null) {
            adapter.getImagePickerHelper().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The back icon is sized at 25 dp, converted to pixels for the current screen density.
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setTitleMainText(R.string.activity_title_start_new_track);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_start_new_track;
    }

    /**
     * 提交从产品录入页面录入的据
     */
    void submitTrack() {

        // Checks run in order and stop at the first failure with a toast: date chosen, edit text
        // present, name non-empty, name length.
        if (adapter == null) {
            return;
        }

        String endDay = getEndDay();
        if (TextUtils.isEmpty(endDay)) {
            ToastUtil.show("请选择日期~");
            return;
        }

        // Only the adapter's single edit text is read, so one product name is submitted even if
        // more rows were added.
        EditText xEditText = adapter.getxEditText();
        if (xEditText == null) {
            ToastUtil.show("产品名称不能为空~");
            return;
        }

        mProductName = xEditText.getText().toString();
        if (TextUtils.isEmpty(mProductName)) {
            ToastUtil.show("产品名称不能为空~");
            return;
        }

        // length counts UTF-16 units, so ten Chinese characters pass and eleven are rejected.
        if (mProductName.length() > 10) {
            ToastUtil.show("产品名称长度最大为10个字符，请重新输入~");
            return;
        }




        // An empty path posts at once with no imageUrl. Otherwise the file is uploaded first, and
        // the trace is posted from the upload callback with the returned URL.
        String picturePath = adapter.getPicturePath();
        if (TextUtils.isEmpty(picturePath)) {
            postDataToService(mProductName, picturePath);
        } else {
            File file = new File(picturePath);
            // The file is sent as a multipart part named imageFile, with its own file name as the
            // filename.
            RequestBody body = RequestBody.create(MultipartBody.FORM, file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("imageFile", file.getName(), body);

            ApiRepository.getInstance()
                    .feedbackUpImage(formData)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<ImagesEntity>>() {

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            ToastUtil.show("保存数据失败，请稍后再试～");
                        }

                        @Override
                        public void _onNext(BaseEntity<ImagesEntity> entity) {
                            ImagesEntity responseResult = ResponseUtil.getResponseResult(entity);
                            if (responseResult != null) {
                                // Reads mProductName from the field, which was set before the
                                // upload began.
                                postDataToService(mProductName, responseResult.getUrl());
                            } else {
                                ToastUtil.show("保存数据失败，请稍后再试～");
                            }
                        }
                    });
        }
    }

    /**
     * Null items and the non-removable first row are left in place, so only rows added through the
     * footer are removed.
     */
    void removeProduct(NewTrackItemEntity item, int position) {

        if (item == null) {
            return;
        }

        if (item.isRemoveable()) {
            adapter.remove(position);
        }
    }

}
