package com.duanqu.qupai.auth;

import android.content.Context;

/**
 * Stand-in for the live SDK's licence check, whose server is not to be had. It always refuses
 * through onAuthError, so com.duanqu.qupai.utils.Contant.isAuth stays false.
 */
public class AuthService {
    public static final int ERROR_NO_LICENCE_SERVER = -1;

    private static final AuthService INSTANCE = new AuthService();
    private QupaiAuthListener mListener;

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public void setQupaiAuthListener(QupaiAuthListener listener) {
        mListener = listener;
    }

    public void startAuth(Context context, String appKey, String appSecret, String space) {
        if (mListener != null) {
            mListener.onAuthError(ERROR_NO_LICENCE_SERVER, "licence refused: no licence server for " + space);
        }
    }
}
