/*
 * Shows and edits the user's profile: avatar, nickname, sex and birthday. initView fetches the
 * profile, and doLoadUserInfo copies it into the fields and rows. Each row's click handler edits
 * one field in place and sets changed. Nickname edits go through another screen and come back
 * through onActivityResult. On back, saveUserInfo sends the values only if something changed,
 * uploading a newly picked avatar first. It then finishes, posting a UserInfoEvent on success;
 * with no changes the screen just closes.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.ImagesEntity;
import ai.syrezo.beauty.entity.UserEntity;
import ai.syrezo.beauty.eventbus.UserInfoEvent;
import ai.syrezo.beauty.helper.ImagePickerHelper;
import ai.syrezo.beauty.module.mine.view.SexDialog;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.PictureUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.BitmapUtil;
import com.aries.library.fast.util.FastFormatUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/user.info.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class UserInfoActivity extends FastTitleActivity {

    @BindView(R.id.stv_userAvatar)
    SuperTextView stvUserAvatar;
    @BindView(R.id.stv_userNick)
    SuperTextView stvUserNick;
    @BindView(R.id.stv_userSex)
    SuperTextView stvUserSex;
    @BindView(R.id.stv_userBirthday)
    SuperTextView stvUserBirthday;

    private ImagePickerHelper mImagePickerHelper;
    /**
     * Set by every edit (avatar, nickname, sex, birthday) and read by onBackPressed to decide
     * whether to save before closing.
     */
    boolean changed = false;
    /**
     * Avatar URL from the fetched profile; it is sent back unchanged when no new avatar was
     * picked.
     */
    private String avatarUrl;
    private String nickName;
    private String birthDay;
    /**
     * 1 shows the male label and any other value the female label. It defaults to 1 until the
     * profile loads, and sex - 1 picks the preselected item in the sex dialog.
     */
    private int sex = 1;

    /**
     * Local path of a newly picked avatar; a non-empty value makes saveUserInfo upload it before
     * updating the profile.
     */
    private String avatarFilePath;


    @Override
    public int getContentLayout() {
        return R.layout.activity_user_info;
    }

    /**
     * Copies the fetched profile into the fields that saveUserInfo later sends, then fills the
     * rows. An empty avatar, nickname or birthday leaves that row's text as laid out.
     */
    private void doLoadUserInfo(UserEntity userEntity) {
        avatarUrl = userEntity.getAvatar();
        nickName = userEntity.getNickname();
        sex = userEntity.getSex();
        birthDay = userEntity.getBirthday();
        if (!TextUtils.isEmpty(avatarUrl)) {
            // Loads the avatar circle-cropped at 25dp square and sets it as the background of the
            // row's right text view, which is made visible here.
            Glide.with(this)
                    .asDrawable()
                    .load(avatarUrl)
                    .transform(new CircleCrop())
                    .into(new CustomTarget<Drawable>(SizeUtil.dp2px(25), SizeUtil.dp2px(25)) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            TextView textView = stvUserAvatar.getRightTextView();
                            textView.setVisibility(View.VISIBLE);
                            textView.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        if (!TextUtils.isEmpty(nickName)) {
            stvUserNick.setRightString(nickName);
        }
        // Any value other than 1 falls to the female label.
        if (sex == 1) {
            stvUserSex.setRightString(getString(R.string.label_man));
        } else {
            stvUserSex.setRightString(getString(R.string.label_female));
        }
        if (!TextUtils.isEmpty(birthDay)) {
            stvUserBirthday.setRightString(birthDay);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // The back arrow routes through onBackPressed, so it also saves pending changes.
        titleBarView.setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleMainText(R.string.title_person_info);
    }

    @OnClick(R.id.stv_userAvatar)
    void OnClickUserAvatar() {
        // The same request code is passed to the picker and checked in the callback, so results
        // for other codes are ignored.
        mImagePickerHelper.selectPicture(GO_SINGLE_CHOICE_CODE, true, new ImagePickerHelper.OnImageSelect() {
            @Override
            public void onImageSelect(int requestCode, List<String> filePaths) {
                if (requestCode == GO_SINGLE_CHOICE_CODE) {
                    // Cancelling or an empty pick leaves changed and the current avatar untouched.
                    if (filePaths == null || filePaths.size() == 0) {
                        return;
                    }
                    changed = true;
                    avatarFilePath = filePaths.get(0);
                    // Only previews the local file; the upload waits until saveUserInfo.
                    Glide.with(UserInfoActivity.this)
                            .asDrawable()
                            .load(new File(avatarFilePath))
                            .transform(new CircleCrop())
                            .into(new CustomTarget<Drawable>(SizeUtil.dp2px(25), SizeUtil.dp2px(25)) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    TextView textView = stvUserAvatar.getRightTextView();
                                    textView.setVisibility(View.VISIBLE);
                                    textView.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        });
    }

    @OnClick(R.id.stv_userNick)
    void onClickUserNick() {
        // Opens the name editor with the current nickname; its result arrives in onActivityResult
        // under GO_NICK_CODE.
        ARouter.getInstance()
                .build("/activity/modify.name.activity")
                .withString("nick_name", nickName)
                .navigation(this, GO_NICK_CODE);
    }

    @OnClick(R.id.stv_userSex)
    void onClickUserSex() {
        new SexDialog.SexDialogBuilder(this)
                .setListener(new SexDialog.Listener() {
                    @Override
                    public void onConfirm(int index) {
                        changed = true;
                        // The dialog index is zero-based while sex is one-based: index 0 gives sex
                        // 1 (male label), and index 1 gives sex 2 (female label).
                        sex = index + 1;
                        if (sex == 1) {
                            stvUserSex.setRightString(getString(R.string.label_man));
                        } else {
                            stvUserSex.setRightString(getString(R.string.label_female));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create(sex - 1)
                .show();
    }

    @OnClick(R.id.stv_userBirthday)
    void onClickUserBirthday() {
        Calendar selectedDate = Calendar.getInstance();
        // This opens the wheel on 1 January 1995 whatever the stored birthday is.
        selectedDate.set(1995, Calendar.JANUARY, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        // Now, used as the upper bound so no future date can be chosen.
        Calendar endDate = Calendar.getInstance();
        BasePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changed = true;
                // Stored as text such as 1995-01-01, the same string that is later sent to the
                // server.
                birthDay = FastFormatUtil.formatTime(date.getTime(), "yyyy-MM-dd");
                if (!TextUtils.isEmpty(birthDay)) {
                    stvUserBirthday.setRightString(birthDay);
                }
            }
        }).setCancelText(getString(R.string.bt_cancel))
                .setSubmitText(getString(R.string.bt_confirm))
                .setCancelColor(getResources().getColor(R.color.colorTextLight)) //取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorTabSelected))//确定按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//对话框式样
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f) //条目间距
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isAlphaGradient(true) //透明度渐变
                .build();
        // Present because isDialog(true) was set. The container is stretched full-width with zero
        // side margins, and the window is pinned to the bottom with a light dim, so the picker
        // appears as a bottom sheet.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom，底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pickerView.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The helper must exist before onActivityResult forwards results to it, which is why that
        // call is null-checked.
        mImagePickerHelper = new ImagePickerHelper(mContext);
        fetchUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    static final int GO_NICK_CODE = RouterPathConstant.RequestCode.REQUEST_CODE_NAME;
    static final int GO_SINGLE_CHOICE_CODE = RouterPathConstant.RequestCode.REQUEST_CODE_CHOOSE;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is also passed to the picker helper before the nickname case is checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mImagePickerHelper) {
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Only a successful return from the name editor updates the nickname; cancelling leaves it
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == GO_NICK_CODE) {
            if (data == null) {
                return;
            }
            String name = data.getStringExtra("nick_name");
            // An empty name does not mark the screen as changed, and the stored name stays.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            nickName = name;
            stvUserNick.setRightString(nickName);
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // With edits pending, the screen stays open until saveUserInfo finishes it, whether the
        // request succeeds or fails.
        if (changed) {
            saveUserInfo();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends nickname, avatar URL, sex and birthday together in one update, whichever of them was
     * edited.
     */
    void saveUserInfo() {
        // 没有修改头像
        if (TextUtils.isEmpty(avatarFilePath)) {
            // No new avatar was picked, so the fetched URL is reused as is.
            ApiRepository.getInstance()
                    .updateUserInfo(nickName, avatarUrl, sex, birthDay)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseEntity<UserEntity>>() {

                        @Override
                        public void _onError(Throwable throwable) {
                            super._onError(throwable);
                            // Closes after the base observer handles the error, so the edits are
                            // not kept.
                            finish();
                        }

                        @Override
                        public void _onNext(BaseEntity<UserEntity> userEntityBaseEntity) {
                            // Posted only on success, just before closing.
                            EventBus.getDefault().post(new UserInfoEvent());
                            finish();
                        }
                    });
            return;
        }
        // The picked image is re-encoded as JPEG at quality 30 into a newly named upload file, and
        // that file is sent instead of the picked one.
        Bitmap bitmap = BitmapUtil.getOriginalBitmap(avatarFilePath);
        String filePath = PictureUtil.generateUploadPictureName();
        BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 30, filePath);
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Sent as the multipart form field imageFile, using the generated file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
        ApiRepository.getInstance()
                .uploadAvatar(part)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function<BaseEntity<ImagesEntity>, Observable<BaseEntity<UserEntity>>>() {
                    @Override
                    public Observable<BaseEntity<UserEntity>> apply(BaseEntity<ImagesEntity> entityBaseEntity) throws Exception {
                        // A null result from ResponseUtil becomes an error carrying the server
                        // message. This skips the profile update and ends in _onError, which
                        // closes the screen.
                        if (ResponseUtil.getResponseResult(entityBaseEntity) == null) {
                            return Observable.error(new Exception(entityBaseEntity.getMsg()));
                        }
                        // The update uses the URL returned by the upload instead of avatarUrl.
                        return ApiRepository.getInstance()
                                .updateUserInfo(nickName, entityBaseEntity.getResult().getUrl(), sex, birthDay);
                    }
                })
                .subscribe(new FastLoadingObserver<BaseEntity<UserEntity>>() {
                    @Override
                    public void _onError(Throwable throwable) {
                        super._onError(throwable);
                        finish();
                    }

                    @Override
                    public void _onNext(BaseEntity<UserEntity> entity) {
                        EventBus.getDefault().post(new UserInfoEvent());
                        finish();
                    }
                });
    }

    /**
     * Called once from initView. A response without a usable result leaves the rows as laid out
     * and the fields at their defaults.
     */
    void fetchUserInfo() {
        ApiRepository.getInstance()
                .getUserInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<UserEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<UserEntity> entity) {
                        if (ResponseUtil.getResponseResult(entity) == null) {
                            return;
                        }
                        doLoadUserInfo(entity.getResult());
                    }
                });
    }
}
