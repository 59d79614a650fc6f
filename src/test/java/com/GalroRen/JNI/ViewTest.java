/*
 * Checks that a web view and a video player created by the engine's named calls appear in the
 * frame layout and follow later calls. It reads the URL, colour and playback state through
 * Robolectric shadows, and the callbacks through ShadowNatives.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class ViewTest extends EngineTest
{
	/**
	 * Valid only right after the call that adds a view, before anything else is added.
	 */
	private View LastView()
	{
		return activity.m_FrameLayout.getChildAt(activity.m_FrameLayout.getChildCount() - 1);
	}

	@Test
	public void webViewFollowsTheEngine() throws Throwable
	{
		Call("BPWebView_Create", 0);
		// The rect is left, top, right, bottom: 110 minus 10 gives width 100, and 220 minus 20
		// gives height 200.
		Call("BPWebView_Rect_Set", 0, 10, 20, 110, 220);
		Call("BPWebView_URL_Set", 0, "https://example.com/");
		Idle();
		WebView view = (WebView)LastView();
		assertEquals("https://example.com/", shadowOf(view).getLastLoadedUrl());
		ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		assertEquals(100, rect.width);
		assertEquals(200, rect.height);
		assertEquals(20, rect.topMargin);
		Call("BPWebView_Active_Set", 0, false);
		Idle();
		assertEquals(View.GONE, view.getVisibility());
		Call("BPWebView_Active_Set", 0, true);
		// Colour here is red, green, blue, alpha as doubles from 0 to 1, unlike the text field's
		// ints from 0 to 255 with alpha first; 1,0,0,1 gives opaque red.
		Call("BpWebView_BackgroundColor_Set", 0, 1.0, 0.0, 0.0, 1.0);
		Call("BPWebView_LocalURL_Set", 0, "page.html", 9);
		Idle();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(0xFFFF0000, shadowOf(view).getBackgroundColor());
		assertEquals("file:///android_asset/page.html", shadowOf(view).getLastLoadedUrl());

		// This add takes the width and height as given: the width is 30, not 30 minus 5. The
		// button is a child of the web view itself.
		Call("BPWebView_Button_Add", 0, "image.png", "image.png", 5.0, 6.0, 30.0, 40.0, 1);
		Idle();
		View button = view.getChildAt(view.getChildCount() - 1);
		assertEquals(30, button.getLayoutParams().width);
		button.performClick();
		assertArrayEquals(new Object[] { "nativeBpWebViewCallback", 0, 0, view.getUrl() }, ShadowNatives.last("nativeBpWebViewCallback"));

		// Disable hides the view with GONE, the same way deactivating does.
		Call("BpWebView_Util_OpenBrowser", "https://example.com/b");
		Call("BpWebView_Disable", 0);
		Idle();
		assertEquals("https://example.com/b", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(View.GONE, view.getVisibility());
		Call("BPWebView_Delete", 0);
		Idle();
		assertNull(view.getParent());
	}

	@Test
	public void videoPlayerFollowsTheEngine() throws Throwable
	{
		// Initialize gets the folder and the file name separately, and the player's path joins
		// them.
		File video = new File(activity.getExternalFilePath(), "intro.mp4");
		Call("BpVideoPlayer_Initialize", video.getParent(), "intro.mp4", 2, 1, 0);
		Idle();
		VideoView view = (VideoView)LastView();
		ShadowVideoView player = shadowOf(view);
		assertEquals(video.getPath(), player.getVideoPath());
		Call("BpVideoPlayer_Start");
		Idle();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		Call("BpVideoPlayer_Pause");
		Idle();
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		Call("BpVideoPlayer_Resume");
		Idle();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// Completion is simulated through the listener the player registered, and it reaches the
		// engine without Idle.
		player.getOnCompletionListener().onCompletion(null);
		assertArrayEquals(new Object[] { "nativeBpVideoPlayerSystemCallback", 0, true }, ShadowNatives.last("nativeBpVideoPlayerSystemCallback"));
		Call("BpVideoPlayer_Stop");
		Idle();
		assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
		Call("BpVideoPlayer_Release");
		Idle();
		assertNull(view.getParent());
	}
}
