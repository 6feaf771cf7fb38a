/*
 * Sets up the app's libraries when the process starts and configures the shared Retrofit client.
 * Every request the client sends passes through one interceptor. The interceptor adds the app
 * version as a query parameter and, while a login token is stored, an authorization header.
 * onCreate also keeps the application context in a static field for code that has no context of
 * its own.
 */
package ai.syrezo.beauty;

import ai.syrezo.beauty.constant.HeaderConstant;
import ai.syrezo.beauty.constant.ParamsConstant;
import ai.syrezo.beauty.util.KeySpManager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.util.FastUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class App extends Application {

    /**
     * Set in onCreate, so getContext returns null if it is called before the application has been
     * created.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        FastManager.init(this);
        ARouter.init(this);
        String baseUrl = getString(R.string.api_base_url);
        String versionName = FastUtil.getVersionName(this);
        // The version name is read once at start-up and captured by the interceptor, so each
        // request in this process carries that value.
        FastRetrofit.getInstance()
                .setBaseUrl(baseUrl)
                .putHeaderBaseUrl("api_base_login", baseUrl)
                .setInterceptor(chain -> {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    // 每个请求都带上 App 版本（公共参数 ver），服务端据此判断是否有新版本
                    HttpUrl url = chain.request().url();
                    // The version is added only when the request has no such parameter yet, so a
                    // value set by the caller is kept and not duplicated.
                    if (url.queryParameter(ParamsConstant.APP_VER) == null) {
                        requestBuilder.url(url.newBuilder().addQueryParameter(ParamsConstant.APP_VER, versionName).build());
                    }
                    // The token is read again for each request, so logging in or out takes effect
                    // without rebuilding the client; a null or empty token sends no header.
                    String token = KeySpManager.getInstance().getAuthorToken();
                    if (!TextUtils.isEmpty(token)) {
                        requestBuilder.header(HeaderConstant.AUTHORIZATION, token);
                    }
                    return chain.proceed(requestBuilder.build());
                });
    }
}
