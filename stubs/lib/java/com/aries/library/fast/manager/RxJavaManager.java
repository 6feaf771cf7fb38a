/*
 * Replacement for FastLib's RxJavaManager (com.aries.library.fast), which no registry serves:
 * a timer that emits once on the main thread.
 */
package com.aries.library.fast.manager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxJavaManager {

    private static final RxJavaManager sInstance = new RxJavaManager();

    public static RxJavaManager getInstance() {
        return sInstance;
    }

    public Observable<Long> setTimer(long delayMillis) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
