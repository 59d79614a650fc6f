/*
 * Base for the engine tests. Before each test it clears the recorded engine calls and builds
 * MainActivity through its whole setup. It gives helpers that call Natives by name, drain the main
 * looper and poll the recorded calls.
 */
package com.GalroRen.JNI;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.BPApp.MainActivity.MainActivity;

/** Starts the app, then lets a test call Natives as the engine does: by name, through reflection. */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTest
{
	protected ActivityController<MainActivity> app;
	protected MainActivity activity;

	@Before
	public void Start()
	{
		ShadowNatives.calls.clear();
		// Calls made during setup are recorded after the clear, so each test starts with only its
		// own startup calls.
		app = Robolectric.buildActivity(MainActivity.class).setup();
		activity = app.get();
	}

	/** Static methods run on the class, the others on a Natives object, as the engine holds one. */
	protected static Object Call(String name, Object... args) throws Throwable
	{
		for(Method method : Natives.class.getDeclaredMethods())
		{
			// Name and argument count pick the method. With two or more arguments, whether the
			// second is a String also splits overloads, as sendLog(name, 5L) from sendLog(name,
			// "bob").
			if(!method.getName().equals(name) || method.getParameterCount() != args.length
					|| (args.length > 1 && (method.getParameterTypes()[1] == String.class) != (args[1] instanceof String)))
				continue;
			method.setAccessible(true);
			try
			{
				return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : new Natives(), args);
			}
			catch(InvocationTargetException e)
			{
				// Rethrows what the method itself threw instead of the reflection wrapper.
				throw e.getCause();
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** Runs what is posted to the main thread. */
	protected static void Idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest engine call of that name, waited for up to ten seconds (it may come from another thread). */
	protected static Object[] Await(String name) throws InterruptedException
	{
		// 200 tries at 50 ms make the ten seconds; null comes back if the call never arrives.
		for(int i = 0; i < 200 && ShadowNatives.last(name) == null; i++)
			Thread.sleep(50);
		return ShadowNatives.last(name);
	}
}
