package com.BPApp;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.ShadowNatives;
import com.GalroRen.NDKRender.ViewRenderer;

/**
 * Starts the app the way Android does, under Robolectric, and plays the GPU's part: Robolectric
 * creates no GL surface, so this calls the renderer's surface and frame callbacks itself. Prints
 * what the engine stand-in received, one call a line. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	/** A GL10 that does nothing; each call returns null (only void calls are made on it). */
	public static GL10 NoGL()
	{
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> null);
	}

	@Test
	public void run()
	{
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		GL10 gl = NoGL();
		// GLSurfaceView passes its EGLConfig and calls these on its render thread; here the config
		// is null and the test thread calls them.
		ViewRenderer.GetInstance().onSurfaceCreated(gl, null);
		ViewRenderer.GetInstance().onSurfaceChanged(gl, 1280, 720);
		for(int i = 0; i < 3; i++)
			ViewRenderer.GetInstance().onDrawFrame(gl);
		app.pause().resume();
		app.pause().stop().destroy();
		synchronized(ShadowNatives.calls)
		{
			for(Object[] call : ShadowNatives.calls)
				System.out.println("engine <- " + java.util.Arrays.deepToString(call));
		}
	}
}
