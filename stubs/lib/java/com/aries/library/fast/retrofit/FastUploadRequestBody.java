/*
 * Replacement for FastLib's FastUploadRequestBody (com.aries.library.fast), which no registry
 * serves: a RequestBody that reports the bytes written (on OkHttp's thread).
 */
package com.aries.library.fast.retrofit;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class FastUploadRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final FastUploadRequestListener mListener;

    public FastUploadRequestBody(RequestBody requestBody, FastUploadRequestListener listener) {
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                mListener.onProgress(total > 0 ? (float) mWritten / total : 0, mWritten, total);
            }
        });
        try {
            mRequestBody.writeTo(counting);
            counting.flush();
        } catch (IOException e) {
            mListener.onFail(e);
            throw e;
        }
    }
}
