package com.efuntw.platform.entrance.impl;

/**
 * Stand-in for the callback of the platform's summary page closing.
 */
public interface OnSummaryPageCloseCallBack {
    void callBack();
}
