/*
 * Stand-in for the carrier one-key sign-in service (its SDK is not rebuilt): no carrier can vouch
 * for the device's number here, so every one-key request reports the service unavailable and the
 * caller falls back to the phone login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    public interface TokenResultListener {
        void onTokenSuccess(String accessToken);

        void onTokenFailed(String reason);
    }

    private final TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void getLoginToken(Context context, int timeout) {
        mListener.onTokenFailed("一键登录不可用");
    }
}
