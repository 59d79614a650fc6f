package com.BPApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.ShadowNatives;
import com.GalroRen.NDKRender.ViewGLSurface;
import com.GalroRen.NDKRender.ViewRenderer;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startRunsTheEngineThroughTheRendererAndLifecycle()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, MainActivity.GetInstance());
		assertSame(ViewGLSurface.GetInstance(), activity.m_FrameLayout.getChildAt(0));
		assertNotNull(ShadowNatives.last("nativeResume"));
		GL10 gl = AppLauncher.NoGL();
		ViewRenderer.GetInstance().onSurfaceCreated(gl, null);
		ViewRenderer.GetInstance().onSurfaceChanged(gl, 800, 480);
		ViewRenderer.GetInstance().onDrawFrame(gl);
		assertEquals(35, ShadowNatives.last("nativeInit")[2]);
		assertArrayEquals(new Object[] { "nativeResize", 0, 0, 800, 480, false }, ShadowNatives.last("nativeResize"));
		assertEquals(800, ShadowNatives.last("nativeUpdate")[1]);
		assertNotNull(ShadowNatives.last("nativeRender"));
		assertSame(gl, ViewRenderer.m_gl10);
		ViewRenderer.GetInstance().onSurfaceChanged(gl, 480, 800);
		assertEquals(true, ShadowNatives.last("nativeResize")[5]);
	}

	@Test
	public void stopAndDestroyReachTheEngine()
	{
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		assertNotNull(ShadowNatives.last("nativePause"));
		assertNotNull(ShadowNatives.last("nativeStop"));
		assertNotNull(ShadowNatives.last("nativeRelease"));
	}

	@Test
	public void backKeyAsksOnceAndNoResumes()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowNatives.calls.clear();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to quit the game?", ((TextView)dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNotNull(ShadowNatives.last("nativePause"));
		assertNotNull(ShadowNatives.last("nativeBpSystem_ExitRequestCallback"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertNull(ShadowNatives.last("nativeResume"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertNotNull(ShadowNatives.last("nativeResume"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}
}
