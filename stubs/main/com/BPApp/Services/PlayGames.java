package com.BPApp.Services;

import java.util.HashMap;
import java.util.HashSet;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Play Games services: signs in one local player and keeps what is sent to it;
 * its screens are asked for with an intent.
 */
public class PlayGames
{
	public static final String ACTION_LEADERBOARD = "com.BPApp.Services.PlayGames.LEADERBOARD";
	public static final String ACTION_ACHIEVEMENTS = "com.BPApp.Services.PlayGames.ACHIEVEMENTS";
	public final HashMap<String, Long> m_Scores = new HashMap<String, Long>();
	public final HashSet<String> m_Achievements = new HashSet<String>();
	public String m_SavedGame = null;
	private boolean m_SignedIn = false;

	public boolean SignIn()
	{
		m_SignedIn = true;
		return m_SignedIn;
	}

	public void SubmitScore(String leaderboard, long score)
	{
		m_Scores.put(leaderboard, score);
	}

	public void Unlock(String achievement)
	{
		m_Achievements.add(achievement);
	}

	public void SaveGame(String data)
	{
		m_SavedGame = data;
	}

	/** Opens a screen of its: a leaderboard or the achievements. */
	public void Show(Activity activity, String action)
	{
		activity.startActivity(new Intent(action));
	}
}
