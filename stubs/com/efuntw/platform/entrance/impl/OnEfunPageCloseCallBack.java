package com.efuntw.platform.entrance.impl;

/**
 * Stand-in for the callback of the platform's personal page closing.
 */
public interface OnEfunPageCloseCallBack {
    void callBack();
}
