/*
 * Callback contract for the bind-state check: each finished request passes one of the three state
 * strings below to stateCallback.
 */
package com.talnora.phone;

import com.talnora.core.callback.EfunCallBack;

public interface OnEfunBindPhoneStateCallback extends EfunCallBack{
	public static final String ALRESDY_BIND="ALRESDY_BIND";
	public static final String NOT_BIND="NOT_BIND";
	public static final String REQUERT_ERROR="REQUERT_ERROR";
	
	public void stateCallback(String state);
}
