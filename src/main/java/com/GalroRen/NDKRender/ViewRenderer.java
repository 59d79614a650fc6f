/*
 * Drives the native engine from the GL thread. Surface creation initialises it with the app's
 * files directory and SDK level, each size change resizes it, and each frame updates it with the
 * elapsed milliseconds and then renders it. MainActivity forwards pause and resume to it.
 */
package com.GalroRen.NDKRender;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ViewRenderer implements GLSurfaceView.Renderer
{
	private static ViewRenderer m_Instance = null;
	/** The GL of the latest callback; screen capture reads from it. */
	public static GL10 m_gl10 = null;
	private int m_Width = 0;
	private int m_Height = 0;
	/**
	 * Uptime of the previous frame. Frames at 1000 and 1016 ms give an update of 16.
	 */
	private long m_LastFrameTime = 0;

	public static ViewRenderer GetInstance()
	{
		return m_Instance;
	}

	public ViewRenderer()
	{
		m_Instance = this;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		m_gl10 = gl;
		Natives.nativeInit(MainActivity.GetInstance().getFilesDir().getPath(), Build.VERSION.SDK_INT);
		// Reset here, so the first frame's delta does not include the time before the surface
		// existed.
		m_LastFrameTime = SystemClock.uptimeMillis();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		m_gl10 = gl;
		// Only a change of the long side between width and height counts as an orientation change.
		boolean orientationChange = m_Width != 0 && (m_Width > m_Height) != (width > height);
		// For example 1080×1920 followed by 1920×1080 counts as a change. The very first call,
		// with m_Width still 0, never does.
		m_Width = width;
		m_Height = height;
		Natives.nativeResize(0, 0, width, height, orientationChange);
	}

	public void onDrawFrame(GL10 gl)
	{
		m_gl10 = gl;
		long now = SystemClock.uptimeMillis();
		// The width goes in as the first argument, followed by the elapsed milliseconds.
		Natives.nativeUpdate(m_Width, now - m_LastFrameTime);
		m_LastFrameTime = now;
		Natives.nativeRender();
	}

	public void onPause()
	{
		Natives.nativePause();
	}

	public void onResume()
	{
		Natives.nativeResume();
	}
}
