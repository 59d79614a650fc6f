/*
 * Hands out download objects by integer index. Each ID_Get call makes a new one under a rising
 * index. HttpDownload_Get gives null for an unknown or deleted index, and indices are never
 * reused.
 */
package com.GalroRen.Network;

import java.util.HashMap;

public class BpHttpDownloadManager
{
	private static BpHttpDownloadManager m_Instance = null;
	private final HashMap<Integer, BpHttpDownload> m_Downloads = new HashMap<Integer, BpHttpDownload>();
	/**
	 * Starts at 0 and only grows.
	 */
	private int m_NextIndex = 0;

	public static synchronized BpHttpDownloadManager GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpHttpDownloadManager();
		return m_Instance;
	}

	/** Makes a new download object and returns its index. */
	public synchronized int ID_Get()
	{
		m_Downloads.put(m_NextIndex, new BpHttpDownload());
		return m_NextIndex++;
	}

	public synchronized BpHttpDownload HttpDownload_Get(int index)
	{
		return m_Downloads.get(index);
	}

	public synchronized void DeleteOne(int index)
	{
		m_Downloads.remove(index);
	}
}
