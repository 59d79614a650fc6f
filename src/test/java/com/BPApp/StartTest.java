/*
 * Checks several things at startup. MainActivity registers itself and its GL surface, and the
 * static handler fields of Natives are filled. Renderer callbacks reach the engine with the
 * surface size, and pause, stop and destroy each leave their engine call. A second test walks the
 * back key through the quit dialog.
 */
package com.BPApp;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.EngineTest;
import com.GalroRen.JNI.ShadowNatives;
import com.GalroRen.NDKRender.ViewGLSurface;
import com.GalroRen.NDKRender.ViewRenderer;

public class StartTest extends EngineTest
{
	@Test
	public void startRunsTheEngineThroughTheRendererAndLifecycle() throws Exception
	{
		assertSame(activity, MainActivity.GetInstance());
		assertSame(ViewGLSurface.GetInstance(), activity.m_FrameLayout.getChildAt(0));
		// Names must match the declarations in Natives letter for letter, or getDeclaredField
		// throws.
		for(String handler : new String[] { "m_BpNetwork_Handler", "m_EffectSound_Hander", "m_BPTouchKeyboard_Handeler", "m_BPWebBanner_Handeler", "m_BpVideoPlayer_Handler" })
		{
			java.lang.reflect.Field field = com.GalroRen.JNI.Natives.class.getDeclaredField(handler);
			field.setAccessible(true);
			assertNotNull(handler, field.get(null));
		}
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
		// A surface taller than wide must turn the last argument of nativeResize from false to
		// true.
		ViewRenderer.GetInstance().onSurfaceChanged(gl, 480, 800);
		assertEquals(true, ShadowNatives.last("nativeResize")[5]);
		// Each lifecycle step leaves its own engine call: pause, stop, then release on destroy.
		app.pause().stop().destroy();
		assertNotNull(ShadowNatives.last("nativePause"));
		assertNotNull(ShadowNatives.last("nativeStop"));
		assertNotNull(ShadowNatives.last("nativeRelease"));
	}

	@Test
	public void backKeyAsksOnceAndNoResumes()
	{
		// Cleared so the nativeResume from startup can't satisfy the null check made while the
		// dialog is open.
		ShadowNatives.calls.clear();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to quit the game?", ((TextView)dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("Exit", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNotNull(ShadowNatives.last("nativePause"));
		assertNotNull(ShadowNatives.last("nativeBpSystem_ExitRequestCallback"));
		// A second back press while the dialog shows must neither open another dialog nor resume
		// the engine.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertNull(ShadowNatives.last("nativeResume"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs queued main-thread work, so a resume queued by the negative button lands before the
		// check.
		Idle();
		assertNotNull(ShadowNatives.last("nativeResume"));
		// Once the dialog is dismissed, the next back press builds a new one, which the following
		// line closes with its negative button.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}
}
