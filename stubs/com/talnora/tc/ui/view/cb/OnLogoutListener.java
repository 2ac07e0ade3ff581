package com.talnora.tc.ui.view.cb;

import com.talnora.core.callback.EfunCallBack;

/**
 * Stand-in for the Efun SDK's settings page callback: the index of the function clicked.
 */
public interface OnLogoutListener extends EfunCallBack {
    void onFunctionClick(int index);
}
