/*
 * Replacement for FastLib's FastUploadRequestListener (com.aries.library.fast), which no registry
 * serves: upload progress of a FastUploadRequestBody.
 */
package com.aries.library.fast.retrofit;

public interface FastUploadRequestListener {

    void onProgress(float percent, long current, long total);

    void onFail(Throwable e);
}
