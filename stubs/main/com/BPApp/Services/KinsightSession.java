package com.BPApp.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.util.Log;

/** Stand-in for the analytics session: keeps, and logs, the events it is given. */
public class KinsightSession
{
	public final List<Object[]> m_Events = new ArrayList<Object[]>();

	public synchronized void addEvent(String type, Map<String, Object> attributes)
	{
		Log.i("KinsightSession", type + " " + attributes);
		m_Events.add(new Object[] { type, attributes });
	}
}
