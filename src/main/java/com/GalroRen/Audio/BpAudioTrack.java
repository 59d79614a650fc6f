/*
 * Keeps one prepared MediaPlayer for each loaded sound name and drives play, pause, resume, stop,
 * seek, loop and volume through it. Every public method is synchronized on the instance, so calls
 * from different threads never interleave. m_Paused records which sounds PauseSound paused, so
 * ResumeSound restarts only those. Any call other than a load needs its name loaded first:
 * otherwise the map lookup gives null and the call throws NullPointerException.
 */
package com.GalroRen.Audio;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.BPApp.MainActivity.MainActivity;

/** The game's music: one MediaPlayer a sound, keyed by the sound's file name. */
public class BpAudioTrack
{
	/**
	 * Only this class's own singleton. BpEffectSound keeps a separate instance with its own maps.
	 */
	private static BpAudioTrack m_Instance = null;
	/**
	 * At most one player per name. Prepare replaces and releases the old one.
	 */
	private final HashMap<String, MediaPlayer> m_Players = new HashMap<String, MediaPlayer>();
	/**
	 * Names paused by PauseSound and not since played, stopped, resumed or unloaded.
	 */
	private final HashSet<String> m_Paused = new HashSet<String>();

	/**
	 * Lazy creation under a lock, so two first calls cannot make two instances.
	 */
	public static synchronized BpAudioTrack GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpAudioTrack();
		return m_Instance;
	}

	/** Loads the sound from the assets; returns whether it loaded. */
	public synchronized boolean LoadSound(String name)
	{
		MediaPlayer player = new MediaPlayer();
		try
		{
			// The descriptor's offset and length pick the asset's bytes out of the package file it
			// points into.
			AssetFileDescriptor fd = MainActivity.GetInstance().getAssets().openFd(name);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			return Prepare(name, player);
		}
		catch(Exception e)
		{
			MainActivity.JAVALOG("LoadSound failed : " + name + " " + e);
			// On failure the new player is released. Any player already loaded under that name
			// stays, because Prepare never ran.
			player.release();
			return false;
		}
	}

	/** Loads the sound from the file of that name under extraPath; returns whether it loaded. */
	public synchronized boolean LoadSoundExtra(String name, String extraPath, boolean loop, float volume)
	{
		MediaPlayer player = new MediaPlayer();
		try
		{
			// For example "/data/x" + "/" + "bgm.ogg".
			player.setDataSource(extraPath + File.separator + name);
			player.setLooping(loop);
			player.setVolume(volume, volume);
			return Prepare(name, player);
		}
		catch(Exception e)
		{
			MainActivity.JAVALOG("LoadSoundExtra failed : " + name + " " + e);
			player.release();
			return false;
		}
	}

	private boolean Prepare(String name, MediaPlayer player) throws Exception
	{
		// prepare blocks and throws on failure. Only after it succeeds is the old player for the
		// name unloaded and replaced, so reloading a name swaps players.
		player.prepare();
		UnloadSound(name);
		m_Players.put(name, player);
		return true;
	}

	public synchronized void PlaySound(String name)
	{
		m_Players.get(name).start();
		// Playing clears any pause mark.
		m_Paused.remove(name);
	}

	public synchronized void PauseSound(String name)
	{
		// Only a playing sound is marked. A stopped one is left unmarked, so ResumeSound will not
		// start it.
		if(m_Players.get(name).isPlaying())
		{
			m_Players.get(name).pause();
			m_Paused.add(name);
		}
	}

	public synchronized void ResumeSound(String name)
	{
		// remove returns whether the name was marked, so only a sound paused by PauseSound starts
		// again.
		if(m_Paused.remove(name))
			m_Players.get(name).start();
	}

	/** Stops and rewinds, so that the next play starts from the beginning. */
	public synchronized void StopSound(String name)
	{
		m_Players.get(name).pause();
		m_Players.get(name).seekTo(0);
		m_Paused.remove(name);
	}

	public synchronized void LoopSet(String name, boolean loop)
	{
		m_Players.get(name).setLooping(loop);
	}

	public synchronized boolean IsPlaying(String name)
	{
		return m_Players.get(name).isPlaying();
	}

	public synchronized boolean IsPaused(String name)
	{
		return m_Paused.contains(name);
	}

	public synchronized void VolumeSet(String name, double volume)
	{
		m_Players.get(name).setVolume((float)volume, (float)volume);
	}

	/** Seeks by that many seconds from where the sound is. */
	public synchronized void PlayOffset_Move(String name, double seconds)
	{
		MediaPlayer player = m_Players.get(name);
		// Seconds become milliseconds. At 4000 ms, -2.5 seeks to 1500.
		player.seekTo(player.getCurrentPosition() + (int)(seconds * 1000));
	}

	/** Seeks to that many seconds from the start. */
	public synchronized void PlayOffset_Set(String name, double seconds)
	{
		// Fractions of a millisecond are dropped, so 2.0004 s becomes 2000.
		m_Players.get(name).seekTo((int)(seconds * 1000));
	}

	/** The play position in milliseconds. */
	public synchronized int PlayTime_Get(String name)
	{
		return m_Players.get(name).getCurrentPosition();
	}

	public synchronized void UnloadSound(String name)
	{
		// An unknown name does nothing beyond clearing its pause mark.
		MediaPlayer player = m_Players.remove(name);
		m_Paused.remove(name);
		if(player != null)
			player.release();
	}
}
