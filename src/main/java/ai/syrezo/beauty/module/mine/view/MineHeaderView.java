/*
 * Header of the mine page, built in code. The constructor inflates its layout into this vertical
 * LinearLayout, keeps the avatar, nickname and ID views, and wires three clicks. Profile editing
 * and skin history go through a Listener set by the owner, while settings opens its route
 * directly. The owner switches the header between the logged-out look and a given user's data.
 */
package ai.syrezo.beauty.module.mine.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.UserEntity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.manager.GlideManager;

/**
 * 我的页头部：头像、昵称与 ID（点击编辑资料），设置入口，测肤记录入口
 */
public class MineHeaderView extends LinearLayout {

    public interface Listener {
        void onClickEditUserInfo();

        void onClickSkinHistoryInfo();
    }

    private Listener listener;
    private final ImageView ivAvatar;
    private final TextView tvNickname;
    private final TextView tvUserId;

    public MineHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_mine_header, this);
        ivAvatar = findViewById(R.id.iv_mine_avatar);
        tvNickname = findViewById(R.id.tv_mine_nickname);
        tvUserId = findViewById(R.id.tv_mine_user_id);
        // Clicks before setListener is called, or after it is set to null, do nothing.
        findViewById(R.id.ll_mine_user_info).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickEditUserInfo();
            }
        });
        findViewById(R.id.tv_mine_skin_history).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSkinHistoryInfo();
            }
        });
        findViewById(R.id.tv_mine_setting).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/setting.activity").navigation());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 未登录的样子
     */
    public void initOriginUserInfo() {
        ivAvatar.setImageResource(R.drawable.bg_mine_avatar_default);
        tvNickname.setText(R.string.label_mine_unlogin);
        // Cleared so no ID from an earlier user is left on screen.
        tvUserId.setText("");
    }

    public void handleUserInfo(UserEntity user) {
        // The avatar is loaded through GlideManager with a circle crop.
        GlideManager.loadCircleImg(user.getAvatar(), ivAvatar);
        tvNickname.setText(user.getNickname());
        // The id follows a fixed prefix, so an id of 42 shows as ID:42.
        tvUserId.setText(String.format("ID:%s", user.getId()));
    }
}
