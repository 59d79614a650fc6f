package com.BPApp.Services;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the KakaoLink SDK: hands the message to KakaoTalk with an intent. */
public class KakaoLink
{
	public static final String PACKAGE = "com.kakao.talk";

	public static void Send(Activity activity, String text, String imageUrl)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if(imageUrl != null)
			intent.putExtra("imageUrl", imageUrl);
		activity.startActivity(intent);
	}
}
