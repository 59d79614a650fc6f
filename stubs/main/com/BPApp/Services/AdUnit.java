package com.BPApp.Services;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad networks' SDKs (banner, interstitial, rewarded video, Vungle, offer wall):
 * an ad loads when asked and, once loaded, shows by finishing at once. As a banner it is a view.
 */
public class AdUnit extends View
{
	public interface Listener
	{
		/** The ad finished; reward is what the player earned by it (1 for a stand-in ad). */
		void onAdClosed(int reward);
	}

	private boolean m_Loaded = false;

	public AdUnit(Context context)
	{
		super(context);
	}

	public void Load()
	{
		m_Loaded = true;
	}

	public boolean IsLoaded()
	{
		return m_Loaded;
	}

	/** Shows a loaded ad, which finishes at once; returns false, showing nothing, when none is loaded. */
	public boolean Show(Listener listener)
	{
		if(!m_Loaded)
			return false;
		m_Loaded = false;
		listener.onAdClosed(1);
		return true;
	}
}
