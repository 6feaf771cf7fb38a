/*
 * Replacement for FastLib's FastTransformer (com.aries.library.fast), which no registry serves:
 * requests run on the IO scheduler and report on the main thread.
 */
package com.aries.library.fast.retrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FastTransformer {

    public static <T> Observable<T> switchSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
