/*
 * Unwraps server responses by business code: getResponseResult yields the payload only for
 * CODE_20000 and null otherwise, while needBindPhone reports whether the code is CODE_40018.
 */
package ai.syrezo.beauty.util;

import ai.syrezo.beauty.constant.HttpBusinessCode;

import com.aries.library.fast.entity.BaseEntity;

/**
 * 网络请求数据解析工具类
 */

public class ResponseUtil {
    public static <T> T getResponseResult(BaseEntity<T> baseEntity) {
        T result = null;
        if (null == baseEntity) {
            return null;
        }
        if (baseEntity.getCode() == HttpBusinessCode.CODE_20000.code) {
            result = baseEntity.getResult();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * A null response counts as not needing binding.
     */
    public static <T> boolean needBindPhone(BaseEntity<T> baseEntity) {
        if (null == baseEntity) {
            return false;
        }
        if (baseEntity.getCode() == HttpBusinessCode.CODE_40018.code) {
            return true;
        } else {
            return false;
        }
    }

}
