/*
 * Replacement for FastLib's FastObserver (com.aries.library.fast), which no registry serves:
 * hands results to _onNext, turns FastNullException into _onNext(null) and lets the list control
 * of the screen (when given) show a request error before _onError.
 */
package com.aries.library.fast.retrofit;

import android.util.Log;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.i.IHttpRequestControl;

import io.reactivex.observers.DefaultObserver;

public abstract class FastObserver<T> extends DefaultObserver<T> {

    private IHttpRequestControl mHttpRequestControl;

    public FastObserver() {
    }

    public FastObserver(IHttpRequestControl httpRequestControl) {
        mHttpRequestControl = httpRequestControl;
    }

    @Override
    public void onNext(T entity) {
        _onNext(entity);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof FastNullException) {
            onNext(null);
            return;
        }
        if (mHttpRequestControl != null) {
            FastManager.getInstance().getHttpRequestControl().httpRequestError(mHttpRequestControl, e);
        }
        _onError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void _onNext(T entity);

    public void _onError(Throwable e) {
        Log.w("FastObserver", "request failed", e);
    }
}
