package com.pririzo.activity;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pririzo.util.YHLog;

import java.io.IOException;

/**
 * Plays the bundled startup video full screen, then hands control to mUiMgr.FlashOver when it
 * ends, or at once when it can't be opened.
 */
public class YHFlashActivity extends YHActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
{
	SurfaceHolder holder;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		YHLog.i("YHLogJava", "YHFlashActivity onCreate~~");
		mUiMgr.StartBackService();
		SurfaceView surface = new SurfaceView(this);
		holder = surface.getHolder();
		holder.addCallback(this);
		// Push buffers are required for video output on older Android versions; newer versions
		// ignore this setting.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setContentView(surface);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		YHLog.i("YHLogJava", "YHFlashActivity surfaceCreated");
		// A surface made again (the app back from the background) is given to the player that
		// already plays the video.
		if (mp != null)
		{
			mp.setDisplay(holder);
			return;
		}
		try
		{
			YHLog.i("YHLogJava", "YHFlashActivity is surfaceCreated");
			AssetFileDescriptor assetFileDescriptor = getAssets()
					.openFd("Movies/startup.3gp");
			// The player is built only once the surface exists, since setDisplay needs a live
			// holder.
			mp = new MediaPlayer();
			mp.setDataSource(
					assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			mp.setDisplay(holder);
			mp.setOnPreparedListener(this);
			mp.setOnCompletionListener(this);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.prepare();
		} 
		catch (IOException e1)
		{
			e1.printStackTrace();
			// Without the video the start goes on as when it has ended.
			FlashOver();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// mp stays null if the surface was never created.
		if (mp != null)
		{
			mp.release();
			mp = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		YHLog.i("YHLogJava", "YHFlashActivity surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		YHLog.i("YHLogJava", "YHFlashActivity surfaceDestroyed");
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		// Sizes the surface to the video's own pixel size.
		holder.setFixedSize(mp.getVideoWidth(), mp.getVideoHeight());
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		YHLog.i("YHLogJava", "YHFlashActivity onCompletion");
		FlashOver();
	}
	
	private void FlashOver()
	{
		mUiMgr.FlashOver();
	}
}
