package com.talnora.platform.login.comm.callback;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * Stand-in for the Efun SDK's sign-in callback.
 */
public interface OnEfunLoginListener extends EfunCallBack {
    void onFinishLoginProcess(LoginParameters loginParameters);
}
