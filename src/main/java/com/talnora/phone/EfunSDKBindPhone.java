/*
 * Singleton entry point for bind-phone features. Two methods open platform pages through
 * PlatformManager with a close callback, and one starts the asynchronous bind-state check in
 * EfunCheckBindPhone.
 */
package com.talnora.phone;

import android.app.Activity;
import android.content.Context;

import com.efuntw.platform.entrance.PlatformManager;
import com.efuntw.platform.entrance.impl.OnEfunPageCloseCallBack;
import com.efuntw.platform.entrance.impl.OnSummaryPageCloseCallBack;

public class EfunSDKBindPhone {

	private static EfunSDKBindPhone mSDK;

	private EfunSDKBindPhone(){
		
	}
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static EfunSDKBindPhone getInstance(){
		if(null==mSDK){
			mSDK=new EfunSDKBindPhone();
		}
		return mSDK;
	}
	/**
	 * 打开平台概要页面
	 */
	public void efunStartBindPhone(Activity activity,OnSummaryPageCloseCallBack callBack){
		PlatformManager.getInstance().startSummaryPage(activity, callBack);
	}
	//发起个人中心   
	public void efunStartPersionPage(Activity activity,OnEfunPageCloseCallBack callBack){
		PlatformManager.getInstance().startPersionPage(activity, callBack);
	}
	/**
	 * Returns at once; the state arrives later through callback, on the main thread.
	 */
	public void efunCheckBindPhoneState(Context context,String userid,OnEfunBindPhoneStateCallback callback){
		EfunCheckBindPhone.checkBainPhone(context,userid,callback);
	}
}
