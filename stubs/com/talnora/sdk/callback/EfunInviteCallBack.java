package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * Stand-in for the Efun SDK's invitation page callback.
 */
public interface EfunInviteCallBack extends EfunCallBack {
    void onCloseInvite(Bundle bundle);
}
