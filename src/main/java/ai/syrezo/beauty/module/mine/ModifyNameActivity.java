/*
 * Lets the user edit a nickname passed in through the "nick_name" intent extra and hands the
 * edited value back to the caller. beforeInitView reads the extra before initView runs, so the
 * field is ready when the XEditText is filled with it or shows a hint instead. The finish text on
 * the right of the title bar checks the input. A name of at least MIN_NUM characters is returned
 * with RESULT_OK, a shorter non-empty one shows a toast and keeps the screen open, and an empty
 * one closes without setting a result.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.xw.repo.XEditText;

/**
 * 设置昵称
 */
@Route(path = "/activity/modify.name.activity")
public class ModifyNameActivity extends FastTitleActivity {


    /**
     * Minimum accepted name length in chars: "ab" (2) is returned, while "a" (1) only triggers the
     * toast.
     */
    public static final int MIN_NUM = 2;

    @BindView(R.id.xet_nick)
    XEditText xEditText;

    private String nickName;


    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);

        // Read here rather than in initView so nickName is already set when initView decides
        // between text and hint.
        nickName = getIntent().getStringExtra("nick_name");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        if (!TextUtils.isEmpty(nickName)) {
            xEditText.setTextEx(nickName);
        } else {
            xEditText.setHint(R.string.hint_modify_name);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setTitleMainText(R.string.title_person_name)
                .setRightText(R.string.bt_finish)
                .setRightTextColor(getResources().getColor(R.color.colorTextBold))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String name = xEditText.getTextEx();
                        // Length counts UTF-16 chars, so a name of two characters outside the BMP
                        // has length 4 and passes.
                        if (!TextUtils.isEmpty(name) && name.length() >= MIN_NUM)//不为空却符合要去，才给返回昵称
                        {
                            Intent data = new Intent();
                            data.putExtra("nick_name", name);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        } else if (!TextUtils.isEmpty(name) && name.length() > 0 && name.length() < MIN_NUM)//不符合要求，讲提示
                        {
                            // Only reached for a one-char name, because the branch above takes
                            // every name of length 2 or more.
                            ToastUtil.show(R.string.hint_modify_name);
                        } else//为空跳过
                        {
                            // No setResult is called on this path, so the caller gets no
                            // "nick_name" data back.
                            finish();
                        }

                    }
                });

    }


}
