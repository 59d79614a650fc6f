/*
 * Plays one video at a time over the main activity's frame layout. The message code picks the
 * action. Because the handler runs on the main looper, any thread may post to it while all view
 * work stays on the UI thread. Code 0 must come first to build the view, since every other code
 * uses m_VideoView. Code 5 clears m_VideoView again until the next 0.
 */
package com.GalroRen.VideoPlayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

/**
 * The video player over the GL view, acting on Natives' video handler codes: 0 initialise, 1
 * start, 2 stop, 3 pause, 4 resume, 5 release. The engine hears of completion with
 * nativeBpVideoPlayerSystemCallback(0, true) and of a failure with (the error, false).
 */
public class BpVideoPlayer extends Handler
{
	public VideoView m_VideoView = null;

	public BpVideoPlayer()
	{
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 0:
				// values: absolute path, file name, file location mode, controller flag, scale type.
				// The file is always found under the absolute path, and the view always fills the
				// screen, whatever the location mode and scale type.
				String[] values = (String[])msg.obj;
				MainActivity activity = MainActivity.GetInstance();
				m_VideoView = new VideoView(activity);
				// Only the exact string "1" adds playback controls; any other value leaves the
				// view without them.
				if(values[3].equals("1"))
					m_VideoView.setMediaController(new MediaController(activity));
				m_VideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					public void onCompletion(MediaPlayer mp)
					{
						Natives.nativeBpVideoPlayerSystemCallback(0, true);
					}
				});
				m_VideoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
				{
					public boolean onError(MediaPlayer mp, int what, int extra)
					{
						Natives.nativeBpVideoPlayerSystemCallback(what, false);
						// Returning true marks the error handled, so the player does not go on to
						// call the completion listener and the engine hears only of the failure.
						return true;
					}
				});
				m_VideoView.setVideoPath(new File(values[0], values[1]).getPath());
				activity.m_FrameLayout.addView(m_VideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				break;
			case 1:
			// Resume shares start, since VideoView.start continues from the paused position.
			case 4:
				m_VideoView.start();
				break;
			case 2:
				m_VideoView.stopPlayback();
				break;
			case 3:
				m_VideoView.pause();
				break;
			case 5:
				m_VideoView.stopPlayback();
				MainActivity.GetInstance().m_FrameLayout.removeView(m_VideoView);
				m_VideoView = null;
				break;
		}
	}
}
