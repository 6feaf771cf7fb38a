/*
 * Collects feedback text, an optional contact and at most one picture, and sends them when the
 * title bar's right text is tapped. initView attaches a character-count watcher and creates the
 * image-picker helper. The picker callback stores the chosen path in imagePath, and submitFeedback
 * reads it to pick one of two paths: a direct feedback call, or an upload followed by feedback
 * that carries the returned image address. onActivityResult must pass results to the helper for
 * the picker callback to run, and onDestroy removes the watcher.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.FeedBackEntity;
import ai.syrezo.beauty.entity.ImagesEntity;
import ai.syrezo.beauty.helper.ImagePickerHelper;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.beauty.util.SpannableUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe：反馈
 */
@Route(path = "/activity/feed.back.activity")
public class FeedbackActivity extends FastTitleActivity {

    @BindView(R.id.et_suggestionContent)
    RadiusEditText retSuggestionContent;
    @BindView(R.id.et_contact)
    RadiusEditText retContact;
    @BindView(R.id.tv_textCount)
    TextView tvCount;
    @BindView(R.id.tv_titleProblem)
    TextView tvProblem;
    @BindView(R.id.iv_addPicture)
    ImageView ivAddPicture;

    ImagePickerHelper imagePickerHelper;
    /**
     * Holds the first picked path; null or empty means the feedback goes out without a picture. A
     * later pick replaces it.
     */
    String imagePath;
    private static final int REQUEST_CODE_CHOOSE = RouterPathConstant.RequestCode.REQUEST_CODE_CHOOSE;

    TextWatcher textCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over the field's max ems; for example, 37 characters with
            // max ems of 200 reads "37/200".
            tvCount.setText(retSuggestionContent.length() + "/" + retSuggestionContent.getMaxEms());
            // From 100 characters on the counter turns red, and at 99 it goes back to grey,
            // because the check runs on every change.
            if (retSuggestionContent.length() >= 100) {
                tvCount.setTextColor(Color.RED);
            } else {
                tvCount.setTextColor(Color.parseColor("#9F9F9F"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reads both inputs at tap time. Empty content stops with a toast and sends no request, while
     * an empty contact is sent as it is.
     */
    void submitFeedback() {
        final String content = retSuggestionContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.msg_send_empty);
            return;
        }
        final String contact = retContact.getText().toString();
        // With no picture, the feedback call is made with an empty image address.
        if (TextUtils.isEmpty(imagePath)) {
            //没有图片
            ApiRepository.getInstance().feedback(content, contact, "")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<FeedBackEntity>>() {
                        @Override
                        public void _onNext(BaseEntity<FeedBackEntity> entity) {
                            // The screen closes only when a non-null result comes back; otherwise
                            // it stays open with the typed content intact.
                            FeedBackEntity result = ResponseUtil.getResponseResult(entity);
                            if (result != null) {
                                ToastUtil.show(R.string.msg_feed_back);
                                finish();
                            }
                        }
                    });
        } else {
            //带有图片
            File file = new File(imagePath);
            // Wraps the file as a multipart form part named "imageFile" with the file's own name;
            // the server's field name must match.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM,file);
            MultipartBody.Part body =MultipartBody.Part.createFormData("imageFile",file.getName(),requestBody);
            ApiRepository.getInstance().feedbackUpImage(body)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .flatMap(new Function<BaseEntity<ImagesEntity>, Observable<BaseEntity<FeedBackEntity>>>() {
                        @Override
                        public Observable<BaseEntity<FeedBackEntity>> apply(BaseEntity<ImagesEntity> entity) throws Exception {
                            ImagesEntity image = ResponseUtil.getResponseResult(entity);
                            if (image != null) {
                                return ApiRepository.getInstance().feedback(content, contact, entity.getResult().getUrl());
                            } else {
                                return Observable.error(new Exception(entity.getMsg()));
                            }
                        }
                    })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<FeedBackEntity>>() {
                        @Override
                        public void _onNext(BaseEntity<FeedBackEntity> entity) {
                            FeedBackEntity result = ResponseUtil.getResponseResult(entity);
                            if (result != null) {
                                ToastUtil.show(R.string.msg_feed_back);
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Submission is triggered by the bar's right text, not by a button in the layout.
        titleBar
                .setTitleMainText(R.string.title_feedback)
                .setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setRightText(R.string.bt_commit)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitFeedback();
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        retSuggestionContent.addTextChangedListener(textCountWatcher);
        // Recolours the existing problem title light and appends a red " *" to mark the field as
        // required.
        SpannableUtil.getBuilder(tvProblem.getText())
                .setForegroundColor(getResources().getColor(R.color.colorTextLight))
                .append(" *")
                .setForegroundColor(Color.RED)
                .into(tvProblem);
        imagePickerHelper=new ImagePickerHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the helper, which matches it to its own pick request; the null
        // check covers calls before initView has created the helper.
        if (imagePickerHelper!=null){
            imagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_addPicture})
    void onAddPicture() {
        imagePickerHelper.selectPicture(REQUEST_CODE_CHOOSE,new ImagePickerHelper.OnImageSelect() {
            @Override
            public void onImageSelect(int requestCode, List<String> imgList) {
                // Ignores other request codes and null or empty lists, so a cancelled pick keeps
                // the previous picture; only the first path is used.
                if (requestCode==REQUEST_CODE_CHOOSE&&imgList!=null&&imgList.size()!=0){
                    imagePath=imgList.get(0);
                    if(TextUtils.isEmpty(imagePath)) {return;}
                    // Shows the chosen picture in the add button itself as a preview.
                    GlideManager.loadImg(imagePath,ivAddPicture);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets this field to null, so it is checked before the watcher is removed.
        if (retSuggestionContent != null) {
            retSuggestionContent.removeTextChangedListener(textCountWatcher);
        }
    }


}
