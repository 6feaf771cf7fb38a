/*
 * ARouter interceptor run on navigations. For activity routes it refuses a repeat jump to the same
 * activity class within one second. It pops an already open instance of the bind phone, video
 * detail or skin analyze page, so the page opens again fresh. For routes whose extra carries the
 * LOGIN bits, it continues only when a stored auth token exists. Otherwise it asks
 * AliComAuthHelper for a login token and interrupts. Each path calls exactly one of onContinue or
 * onInterrupt.
 */
package ai.syrezo.beauty.arouter;

import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.util.KeySpManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.aries.library.fast.util.FastStackUtil;

@Interceptor(name = "LoginInterceptor", priority = 1)
public class LoginInterceptor implements IInterceptor {

    /**
     * Context from init(), handed to AliComAuthHelper when a login is needed.
     */
    Context context;
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Simple class name and time of the last jump checked, shared by all navigations through this
     * interceptor.
     */
    private String mActivityJumpTag;
    private long mClickTime;

    /**
     * Returns false when the destination's simple name equals the last one and no more than 1000
     * ms have passed. For example, two jumps to the same class 400 ms apart: the second is
     * refused. Every call with a non-null class records the tag and time, so a refused tap also
     * restarts the window. A null class is allowed.
     */
    protected boolean checkDoubleClick(Class destination) {
        boolean allowed = true;
        if(destination != null) {
            String tag = destination.getSimpleName();
            long time = System.currentTimeMillis() - this.mClickTime;
            Log.i("x-start-activity", "checkDoubleClick tag = " + tag + "; t = " + time);
            if(tag.equals(this.mActivityJumpTag) && time <= 1000L) {
                allowed = false;
            }
            this.mActivityJumpTag = tag;
            this.mClickTime = System.currentTimeMillis();
        }
        return allowed;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        int extra = postcard.getExtra();
        // True only when every bit of LOGIN is set in the route's extra, so extras that combine
        // LOGIN with other bits still require a login.
        boolean loginCheck = (extra & RouterPathConstant.PathExtras.LOGIN) == RouterPathConstant.PathExtras.LOGIN;
        Log.i("x-start-activity", "LoginInterceptor.process arouter.path = " + postcard.getPath());
        if(postcard!=null && postcard.getDestination() != null) {
            // Only activity routes get the double-tap check. Other route types go straight to the
            // open-page handling.
            if(postcard.getType() != null && postcard.getType().getId() == RouteType.ACTIVITY.getId()
                    && !checkDoubleClick(postcard.getDestination())) {
                Log.i("x-start-activity", "LoginInterceptor.process [fail] arouter.path = " + postcard.getPath());
                callback.onInterrupt(new Exception("xDoubleClick!!"));
                return;
            }
            // close an already open instance of these pages before opening it again
            Activity act = FastStackUtil.getInstance().getActivity(postcard.getDestination());
            // Only a live instance from the activity stack is popped, and only for the three paths
            // below, compared ignoring case.
            if(act != null && !act.isDestroyed() && !act.isFinishing()) {
                if(postcard.getPath().equalsIgnoreCase("/activity/bind.phone.activity")) {
                        Log.i("x-start-activity", "LoginInterceptor.process found phoneActivity exit it first !! path = " + postcard.getPath());
                    FastStackUtil.getInstance().pop(act, true);
                } else if(postcard.getPath().equalsIgnoreCase("/video/detail")) {
                    Log.i("x-start-activity", "LoginInterceptor.process found video page. exit it first !! path = " + postcard.getPath());
                    FastStackUtil.getInstance().pop(act, true);
                } else if(postcard.getPath().equalsIgnoreCase("/skin/analyze")) {
                    Log.i("x-start-activity", "LoginInterceptor.process found camera skin page. exit it first !! path = " + postcard.getPath());
                    FastStackUtil.getInstance().pop(act, true);
                }
            }
        }

        if (!loginCheck) {
            callback.onContinue(postcard);
        } else {
            String token = KeySpManager.getInstance().getAuthorToken();
            if (TextUtils.isEmpty(token)) {
                // With no token, login is started and this jump is interrupted. It is not resumed
                // by this code.
                AliComAuthHelper.getInstance().getLoginToken(context, 0);
                callback.onInterrupt(new Exception("未登录"));
            } else {
                callback.onContinue(postcard);
            }
        }

    }
}
