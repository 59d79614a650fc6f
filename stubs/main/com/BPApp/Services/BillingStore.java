package com.BPApp.Services;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the app store's billing service. It answers unpaid: a purchase fails, a restore
 * finds nothing and a consume has nothing to consume, unless a test's own call to MarkPaid has
 * made a product paid.
 */
public class BillingStore
{
	private static final HashSet<String> m_Paid = new HashSet<String>();

	/** For tests only. */
	public static synchronized void MarkPaid(String product)
	{
		m_Paid.add(product);
	}

	/** The purchase token of a paid product, or null. */
	public synchronized String Purchase(String product)
	{
		return m_Paid.contains(product) ? "token." + product : null;
	}

	public synchronized List<String> Restore()
	{
		return new ArrayList<String>(m_Paid);
	}

	public synchronized boolean Consume(String product)
	{
		return m_Paid.remove(product);
	}
}
