package com.BPApp.Services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the Naver community SDK: opens the community page with an intent. */
public class NaverCafe
{
	public static void Open(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
