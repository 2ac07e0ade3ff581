package com.talnora.core.callback;

/**
 * Marker for every callback handed to the Efun SDK.
 */
public interface EfunCallBack {
}
