/*
 * A GLSurfaceView that asks for an OpenGL ES 2.0 context and draws with the given renderer. The
 * latest one made is reachable through GetInstance.
 */
package com.GalroRen.NDKRender;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ViewGLSurface extends GLSurfaceView
{
	private static ViewGLSurface m_Instance = null;

	public static ViewGLSurface GetInstance()
	{
		return m_Instance;
	}

	public ViewGLSurface(Context context, ViewRenderer renderer)
	{
		super(context);
		m_Instance = this;
		setEGLContextClientVersion(2);
		setRenderer(renderer);
	}
}
