/*
 * Supplies the shared base type for repositories, with a helper that turns a wrapped response into
 * its result or an error.
 */
package ai.syrezo.beauty.retrofit.repository;

import android.accounts.NetworkErrorException;

import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastNullException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class BaseRepository {

    // Unwraps a response: the result on success, an error otherwise
    private static <T> ObservableSource<T> unwrapEntity(BaseEntity<T> entity) throws Exception {
        // A success with a null result yields FastNullException. A null or failed entity yields
        // NetworkErrorException instead.
        if(entity == null) return Observable.error(new NetworkErrorException());
        if(entity.isSuccess()) return entity.getResult() != null ? Observable.just(entity.getResult())
                    : Observable.error(new FastNullException());
        return Observable.error(new NetworkErrorException());
    }

}
