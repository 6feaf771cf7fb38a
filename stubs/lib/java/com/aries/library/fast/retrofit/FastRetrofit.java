/*
 * Replacement for FastLib's FastRetrofit (com.aries.library.fast), which no registry serves:
 * Retrofit (Gson, RxJava2) over OkHttp. A request's BASE_URL_NAME header picks a base URL put with
 * putHeaderBaseUrl and is removed before sending; setInterceptor lets the app add its headers.
 */
package com.aries.library.fast.retrofit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FastRetrofit {

    private static final String BASE_URL_NAME = "BASE_URL_NAME";
    private static final FastRetrofit sInstance = new FastRetrofit();

    private final Map<String, String> mHeaderBaseUrls = new HashMap<>();
    private String mBaseUrl;
    private Interceptor mInterceptor;
    private Retrofit mRetrofit;

    public static FastRetrofit getInstance() {
        return sInstance;
    }

    public synchronized FastRetrofit setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = null;
        return this;
    }

    public synchronized FastRetrofit putHeaderBaseUrl(String key, String baseUrl) {
        mHeaderBaseUrls.put(key, baseUrl);
        return this;
    }

    public synchronized FastRetrofit setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
        mRetrofit = null;
        return this;
    }

    public <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            final String defaultUrl = mBaseUrl;
            OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String name = request.header(BASE_URL_NAME);
                if (name == null) {
                    return chain.proceed(request);
                }
                Request.Builder builder = request.newBuilder().removeHeader(BASE_URL_NAME);
                String baseUrl = mHeaderBaseUrls.get(name);
                String url = request.url().toString();
                if (baseUrl != null && url.startsWith(defaultUrl)) {
                    builder.url(baseUrl + url.substring(defaultUrl.length()));
                }
                return chain.proceed(builder.build());
            });
            if (mInterceptor != null) {
                client.addInterceptor(mInterceptor);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(defaultUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
