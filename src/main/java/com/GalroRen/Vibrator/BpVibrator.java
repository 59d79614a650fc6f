/*
 * A single shared object makes a fixed 100-millisecond vibration through the vibrator service of
 * the running main activity.
 */
package com.GalroRen.Vibrator;

import android.content.Context;
import android.os.Vibrator;

import com.BPApp.MainActivity.MainActivity;

public class BpVibrator
{
	private static BpVibrator m_Instance = null;

	/**
	 * Synchronized so callers racing on first use still get one instance.
	 */
	public static synchronized BpVibrator GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpVibrator();
		return m_Instance;
	}

	/** A short vibration. */
	@SuppressWarnings("deprecation")
	public void Vibrator_Play()
	{
		((Vibrator)MainActivity.GetInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
	}
}
