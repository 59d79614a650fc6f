/*
 * Runs effect-sound requests on the main thread. The native side posts messages to m_Handler, and
 * handleMessage unpacks msg.obj as an Object array and calls the inherited player methods on this
 * separate instance. Load results go back with the caller's id.
 */
package com.GalroRen.EffectSound;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.GalroRen.Audio.BpAudioTrack;
import com.GalroRen.JNI.Natives;

/**
 * The game's effect sounds, played like the music (one player a sound, so a sound's maximum
 * number of plays at once is one) but apart from it. Natives posts loads, plays and the like to
 * m_Handler: 0 load, 1 load from a path, 2 unload, 3 play, 4 stop, 5 pause, 6 resume, 7 volume.
 */
public class BpEffectSound extends BpAudioTrack implements Handler.Callback
{
	private static BpEffectSound m_Instance = null;
	/**
	 * Built on the main looper, so requests run one at a time, in the order they were posted.
	 */
	public final Handler m_Handler = new Handler(Looper.getMainLooper(), this);

	public static synchronized BpEffectSound GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpEffectSound();
		return m_Instance;
	}

	public boolean handleMessage(Message msg)
	{
		// args[0] is always the name; the other slots depend on msg.what.
		Object[] args = (Object[])msg.obj;
		String name = (String)args[0];
		switch(msg.what)
		{
			// args[2] holds the volume and args[3] the id that comes back with 1 or 0.
			case 0:
				boolean loaded = LoadSound(name);
				if(loaded)
					VolumeSet(name, (Float)args[2]);
				Natives.nativeBpEffectSoundLoadCompleteCallback((Integer)args[3], loaded ? 1 : 0);
				break;
			case 1:
				// args[1] is the directory, args[2] the loop flag, args[3] the volume and args[5]
				// the id.
				boolean loadedExtra = LoadSoundExtra(name, (String)args[1], (Boolean)args[2], (Float)args[3]);
				Natives.nativeBpEffectSoundLoadCompleteCallback((Integer)args[5], loadedExtra ? 1 : 0);
				break;
			case 2:
				UnloadSound(name);
				break;
			// Loop and volume are set before start, so playback begins with them.
			case 3:
				LoopSet(name, (Boolean)args[1]);
				VolumeSet(name, (Float)args[2]);
				PlaySound(name);
				break;
			case 4:
				StopSound(name);
				break;
			case 5:
				PauseSound(name);
				break;
			case 6:
				ResumeSound(name);
				break;
			case 7:
				VolumeSet(name, (Float)args[1]);
				break;
		}
		// True for every code; unknown codes do nothing.
		return true;
	}
}
