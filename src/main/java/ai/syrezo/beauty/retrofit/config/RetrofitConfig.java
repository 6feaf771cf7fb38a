/*
 * Shared request setup. responseTransformer hands the stream on unchanged. addCommonParamToMap
 * adds app, device, time and random fields to a caller's map and then signs all of it, the
 * caller's own entries included.
 */
package ai.syrezo.beauty.retrofit.config;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.constant.ParamsConstant;

import android.os.Build;
import android.provider.Settings;

import com.aries.library.fast.util.FastUtil;

import io.reactivex.ObservableTransformer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 网络请求公共配置：响应处理与公共参数
 */
public class RetrofitConfig {

    /**
     * 业务码由调用方经 ResponseUtil 判断，这里原样交给下游
     */
    public static <T> ObservableTransformer<T, T> responseTransformer() {
        return upstream -> upstream;
    }

    /**
     * 公共参数，sign 为其余参数按键排序后拼接的 MD5
     */
    public static void addCommonParamToMap(Map<String, Object> params) {
        params.put(ParamsConstant.APP_ID, App.getContext().getPackageName());
        params.put(ParamsConstant.APP_VER, FastUtil.getVersionName(App.getContext()));
        params.put(ParamsConstant.CHANNEL, "official");
        // A random UUID without its dashes gives 32 hex characters, so two identical requests
        // still differ.
        params.put(ParamsConstant.NONCE, UUID.randomUUID().toString().replace("-", ""));
        params.put(ParamsConstant.OS_TYPE, "android");
        params.put(ParamsConstant.OS_VER, Build.VERSION.RELEASE);
        params.put(ParamsConstant.TIMESTAMP, System.currentTimeMillis());
        params.put(ParamsConstant.UUID, Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        StringBuilder plain = new StringBuilder();
        // The TreeMap sorts the keys so the string does not depend on the caller's map order. A
        // null key would throw here.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // For example, {b=2, a=1} becomes "a=1&b=2&", trailing '&' included. A null value is
            // written as "null".
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.toString().getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032x pads it to 32 lowercase hex digits so
            // leading zeros are kept.
            params.put(ParamsConstant.SIGN, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // Checked errors from getInstance or getBytes are rethrown unchecked, so callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }
}
