/*
 * Replacement for FastLib's FastRetryWhen (com.aries.library.fast), which no registry serves:
 * retries a request up to 3 times, 500 ms apart, when the network failed.
 */
package com.aries.library.fast.retrofit;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FastRetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {

    private int mRetryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(e -> {
            boolean network = e instanceof SocketException || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException || e instanceof TimeoutException;
            return network && ++mRetryCount <= 3
                    ? Observable.timer(500, TimeUnit.MILLISECONDS) : Observable.error(e);
        });
    }
}
