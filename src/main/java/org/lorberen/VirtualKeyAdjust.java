/*
 * Hides the system navigation and status bars on a view, choosing system UI flags by API level and
 * device model. assistView is the entry point: on API 14+ devices without a hardware menu key it
 * builds an instance and immediately requests hiding; otherwise, or after any throwable, it
 * returns null. hideNavigationBar posts the real work to the UI thread, so its return value only
 * reports that the work was queued. With nparam 1, visibility changes on the root view are
 * reported back to the activity.
 */
package org.lorberen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.AppActivity;

@SuppressLint("NewApi")
public class VirtualKeyAdjust {
	private Activity mAct = null;
	private boolean willHideNavBar = false;
	private String LOG_TAG = "";
	private int nParam = 0;
	private View mRootView = null; 

	public VirtualKeyAdjust(Activity act, String strLOG_TAG , int nparam, View rootView, boolean bwillhideNaviBar) {
		// nparam == 1 时把系统UI可见性的变化转给 AppActivity
		this.mAct = act;
		LOG_TAG = strLOG_TAG;	
		mRootView = rootView;
		
		// The listener casts mAct to AppActivity only when a change arrives, so a different
		// activity type fails at that moment with ClassCastException.
		if (nparam == 1) { 
			if (checkNeedHideNavigationBarOS() == true ){
				rootView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener(){
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						((AppActivity)mAct).setNeedCheckVirtualKey(visibility);
					}					
				});
			}
		}
	}
	
	@SuppressLint("NewApi")
	public static VirtualKeyAdjust assistView(Activity act, View rootView, String strLOG_TAG , int nparam) {
		// 只在没有实体菜单键的设备上隐藏虚拟键
		VirtualKeyAdjust pVirtualKeyAdjust = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

				ViewConfiguration vg = ViewConfiguration.get(act);
				if (vg.hasPermanentMenuKey() == false) {
					pVirtualKeyAdjust = new VirtualKeyAdjust(act, strLOG_TAG , nparam, rootView,
							false);				
					pVirtualKeyAdjust.hideNavigationBar();
				}
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
			pVirtualKeyAdjust = null;
		}

		return pVirtualKeyAdjust;
	}

	/**
	 * true from API 14 (ICE_CREAM_SANDWICH) upward.
	 */
	private boolean checkNeedHideNavigationBarOS() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        { 
            return false;
        }else{
        	return true;
        }   
    }
	
	/**
	 * Returns 1 when there is no view to act on, 2 when the immersive flags were applied (API
	 * 19+), and 3 in every other case, including after a caught throwable. Falls back to the
	 * Cocos2dx GL surface view when no root view was given.
	 */
	private int innerHideNavigationBar() {
		try {
			
			View hideView = this.mRootView;
			if (hideView == null) {
				hideView = Cocos2dxGLSurfaceView.getInstance();
			}
			try {
				if (hideView == null ) {
					return 1;
				}
				
				if (checkNeedHideNavigationBarOS()) {
					// API 14 and 15 get a low-profile full screen without hiding the navigation
					// bar.
					if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						hideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LOW_PROFILE );						
					} else {					
						// Greater than JELLY_BEAN_MR2 means KITKAT and up, where the immersive flag exists.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				        	hideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
			                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
			                    | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
			                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);                                     							
				        	this.willHideNavBar = true;//只有在3846的时候才要特殊的加flag的处理。所以打个此记号
				        	return 2;
				        } else {
				        	// API 16-18：部分华为和 Collpad8198T 机型用另一组标志
				        	if(Build.MANUFACTURER.trim().equalsIgnoreCase("huawei") && !Build.MODEL.equalsIgnoreCase("HUAWEI MT1-U06")
				        		|| Build.MODEL.equalsIgnoreCase("Collpad8198T")){
				        		// && binds tighter than ||, so any "Collpad8198T" model matches
				        		// regardless of manufacturer, and Huawei matches except MT1-U06;
				        		// these also get LAYOUT_HIDE_NAVIGATION.
				        		hideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
							}else{
		        				hideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LOW_PROFILE );
							}
				        }
					}
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
			}	
			return 3;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return 3;
	}
	
	public int hideNavigationBar() {
		// 隐藏虚拟导航才支持在4.0以上
		if (this.mAct == null) 
	 		return 1;

		// Runs later on the UI thread; the code returned by innerHideNavigationBar is discarded.
		this.mAct.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {	        	
	        	innerHideNavigationBar();
	        }
	    });
	
		
		return 3;
	}
}
