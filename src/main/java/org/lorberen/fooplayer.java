/*
 * Full-screen landscape activity that plays one video file and then finishes. Intent extras give
 * the file name, a skip delay in seconds and two directory parts. Playback starts once the surface
 * is created, reading the joined file path if that file exists and the app's assets otherwise. The
 * player is released on pause, stop, completion, error and zero video size. Completion, error,
 * zero size, a failed load and an allowed skip press all finish the activity. The Skip button only
 * acts once the configured delay has passed since playback started.
 */
package org.lorberen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talnora.twwxzz.R;

import java.io.File;
import java.io.IOException;

public class fooplayer extends Activity  
	implements OnCompletionListener, OnErrorListener, OnInfoListener,
	OnPreparedListener, OnSeekCompleteListener, OnVideoSizeChangedListener,
	OnClickListener, SurfaceHolder.Callback {

	private MediaPlayer         mMediaPlayer;	
	private SurfaceView         mSurfaceView = null;
	private SurfaceHolder       mSurfaceHolder = null;

	private Display             currDisplay;
	private int                 mVideoWidth;
	private int                 mVideoHeight;
	
	private int                  mVideoScaleMode; //缩放类型
	private int                  mVideoControlMode;

	private String mVideoPath = "";
	private String mAbsPath = "";
	private String mUpdatePath = "";

	private  Button btnSkip; // 退出按钮
	/**
	 * Playback position in milliseconds captured on pause or stop, sought back to on the next
	 * prepare when positive.
	 */
	int userPauseTime;
	/**
	 * Wall-clock milliseconds at which playback started, set in onPrepared.
	 */
	long userStartTime;
	/**
	 * Skip delay in seconds; onClick multiplies it by 1000.
	 */
	long userSkipTime;
	
	private VirtualKeyAdjust m_pVirtualKeyAdjust = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Sets the windows layout parameters to full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Set the main layout we want to use
		setContentView(R.layout.video_surface);
		// Set a SurfaceHolder for the Video
		mSurfaceView = findViewById(R.id.video_surface);
		mSurfaceView.setVisibility(View.VISIBLE);			
		mSurfaceView.setFocusable(true);
		mSurfaceView.requestFocus();
		// Set the related vaiables, in case they must be changed for a specifical result
		// Gets the Uri String from the Bundled extras
		String strUri = getIntent().getExtras().getString("strFilename");
		userSkipTime = getIntent().getExtras().getInt("intSkipTime");
		userPauseTime = 0;
		mVideoPath = strUri;
		mAbsPath = getIntent().getExtras().getString("absolutePath");
		mUpdatePath = getIntent().getExtras().getString("updatePath");

		// Sets the SurfaceHolders type and the callbacks to this class
		// Set the default orientation to be landscape
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// Sets the onscreen control Skip to workactivity
		userStartTime += 10000;
		btnSkip = findViewById(R.id.ButtonSkip);
		if (btnSkip != null) {
			btnSkip.setOnClickListener(this);
		}
		
		
		// 要看4.0及以上才有支持
		// 视频播放用的是在surfaceView层
		// Hides the virtual device.
		m_pVirtualKeyAdjust = VirtualKeyAdjust.assistView(this, mSurfaceView, "fooplayer", 0);
		if (m_pVirtualKeyAdjust != null) {
			m_pVirtualKeyAdjust.hideNavigationBar();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Records the position before releasing, so a later surface creation can resume from it.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			userPauseTime = mMediaPlayer.getCurrentPosition();
		}

		clearVideo();
	}

	/**
	 * Safe to call repeatedly: nulling the field makes later calls and null checks skip the
	 * player.
	 */
	public void clearVideo() {
		/*
		 * Clear the MediaPlayer to make it available for other applications
		 */
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	
	public void stopVideo() {
		clearVideo();
		this.finish();
	}

	@Override
	protected void onPause() {
		/*
		 * If the Video Activity is gone, we release the MediaPlayer.
		 */
		super.onPause();
		
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			userPauseTime = mMediaPlayer.getCurrentPosition();
		}

		clearVideo();

	}

	/**
	 * Called on every surface creation, so the player is rebuilt each time; all listeners route
	 * back to this activity.
	 */
	public void playMedia() {
		/*
		 * Clear the MediaPlayer to make it available for other applications
		 */
		clearVideo();
		/*
		 * Sets up the MediaPlayer
		 */
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnInfoListener(this);
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.reset();
		mMediaPlayer.setDisplay(mSurfaceHolder);
		try {
			// 优先播放更新目录中的文件，不存在时从 assets 读取
			String strAdd = "";
			// Adds a slash only between the absolute and update paths; e.g. "/data/x", "upd/" and
			// "a.mp4" give "/data/x/upd/a.mp4", so the update path must end with its own
			// separator.
			int nAbsPathLength = mAbsPath.length();
			if (nAbsPathLength > 0 && !"/".equals(mAbsPath.substring(nAbsPathLength - 1, nAbsPathLength))) {
				strAdd = "/";
			}
			String fileName = mAbsPath + strAdd + mUpdatePath + mVideoPath;
			File file = new File(fileName);
			if (file.exists()) {
				mMediaPlayer.setDataSource(fileName);
			} else {
				// The asset fallback uses the file name alone, without the directory parts.
				AssetFileDescriptor fileDescriptor = getAssets().openFd(mVideoPath);
				// Offset and length are needed because the asset's bytes lie inside a larger
				// packaged file.
				mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
				// The player keeps its own copy of the descriptor, so ours is closed at once.
				fileDescriptor.close();
			}

			// Returns at once; onPrepared starts playback when loading completes.
			mMediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			stopVideo();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			stopVideo();
		} catch (IOException e) {
			e.printStackTrace();
			stopVideo();
		} catch (Exception e) {
			System.out.println(e);
			stopVideo();
		}

		currDisplay = getWindowManager().getDefaultDisplay();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.playMedia();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {        
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// A zero dimension means there is no video track to show, so the player is released and
		// the activity closes.
		if (width == 0 || height == 0) {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			this.finish();
		}
				
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {		
		/*
		 * Starts the video playback as soon as the MediaPlayer has been prepared.
		 */
		mMediaPlayer.start();
		mMediaPlayer.setDisplay(mSurfaceHolder);
		
		// Resumes from the position saved when the activity was last paused or stopped.
		if (userPauseTime > 0) {
			mMediaPlayer.seekTo(userPauseTime);
		}
		
		// Starts the skip-delay clock only once playback has begun.
		userStartTime = System.currentTimeMillis();
	}

	private void setFitToFillAspectRatio(MediaPlayer mp, int videoWidth, int videoHeight) {
		if (mp != null) {
						
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			if (mVideoWidth == 0 || mVideoHeight == 0) {
				stopVideo();
				return;
			}

			Point p = new Point();
			Display display = getWindowManager().getDefaultDisplay();  
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
				display.getRealSize(p);  
			} else {
				DisplayMetrics dm = new DisplayMetrics();  
				display.getMetrics(dm);
				p.x = dm.widthPixels;
				p.y = dm.heightPixels;
			}
			
			int screenWidth = p.x;
			int screenHeight = p.y;

			// Fits the video inside a landscape screen; e.g. screen 2400x1080 (2.22) with video
			// 1920x1080 (1.78): the screen is wider, so width becomes 1920*(1080/1080) = 1920,
			// giving 1920x1080 centred vertically. Portrait screens keep the full screen size.
			float videoAspec = (float)mVideoWidth / mVideoHeight;
			float screenAspec = (float)screenWidth / screenHeight;
			
			if (screenWidth > screenHeight) {				
				if (screenAspec > videoAspec) {
					screenWidth = (int)(mVideoWidth * ((float)screenHeight / mVideoHeight));
				} else {
					screenHeight = (int)(mVideoHeight * ((float)screenWidth / mVideoWidth));
				}
			}
							
			RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
			videoParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			
			// Reset the MediaPlayer SurfaceSize
			mMediaPlayer.reset();
			mSurfaceView.setLayoutParams(videoParams);
			return;	
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		switch (whatInfo) {
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			break;
		case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			break;
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			break;
		}
		// false: every info event is ignored.
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
		// Every error code is handled the same way; returning false lets MediaPlayer also call
		// onCompletion, whose cleanup then finds the player already null.
		switch (whatError) {
		default:
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			this.finish();
			break;
		}
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopVideo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonSkip:	
			long time = System.currentTimeMillis();
			// E.g. with a skip time of 5, presses count only 5000 ms or more after onPrepared.
			if (time > (userStartTime + (userSkipTime*1000))) {
				stopVideo();				
			}
			break;
		}
	}
}
