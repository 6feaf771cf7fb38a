/*
 * Plain stand-in for MNNKit's InstanceCreatedListener (com.alibaba.android.mnnkit), part of a
 * face-detection engine that is not rebuilt: told when a detector is ready or could not be made.
 */
package com.alibaba.android.mnnkit.intf;

public interface InstanceCreatedListener<T> {

    void onSucceeded(T instance);

    void onFailed(int code, Error error);
}
