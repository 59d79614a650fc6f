/*
 * Keeps web views over the GL layer in a sparse array keyed by msg.arg1, handled on the main
 * looper so all view work runs on the UI thread. Code 0 must create a view at an index before the
 * other per-view codes use it; code 7 needs none. Buttons added by code 9 report clicks to the
 * engine with the view index, the button's order and the page then shown.
 */
package com.GalroRen.WebView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

import java.io.FileInputStream;
import java.io.InputStream;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

/**
 * The web views that the engine lays over the GL view, one an index, acting on Natives' web view
 * handler codes (see BPWebView_Create).
 */
@SuppressWarnings("deprecation")
public class BpWebView extends Handler
{
	private final SparseArray<WebView> m_Views = new SparseArray<WebView>();

	public BpWebView()
	{
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg)
	{
		MainActivity activity = MainActivity.GetInstance();
		WebView view = m_Views.get(msg.arg1);
		switch(msg.what)
		{
			case 0:
				view = new WebView(activity);
				m_Views.put(msg.arg1, view);
				activity.m_FrameLayout.addView(view);
				break;
			case 1:
				activity.m_FrameLayout.removeView(view);
				m_Views.remove(msg.arg1);
				break;
			case 2:
			case 3:
				view.setVisibility(msg.what == 2 ? View.VISIBLE : View.GONE);
				break;
			case 4:
				int[] rect = (int[])msg.obj;
				// The array holds left, top, right and bottom, passed on as position and size:
				// {10, 20, 110, 70} becomes x 10, y 20, width 100, height 50.
				view.setLayoutParams(MainActivity.LayoutParams_Get(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]));
				break;
			case 5:
				view.loadUrl((String)msg.obj);
				break;
			case 6:
				view.loadUrl("file:///android_asset/" + msg.obj);
				break;
			case 7:
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)msg.obj)));
				break;
			case 8:
				double[] color = (double[])msg.obj;
				// Components come as red, green, blue, alpha from 0 to 1, truncated to 0–255, so
				// 0.5 gives 127.
				view.setBackgroundColor(Color.argb((int)(color[3] * 255), (int)(color[0] * 255), (int)(color[1] * 255), (int)(color[2] * 255)));
				break;
			case 9:
				Button_Add((Object[])msg.obj);
				break;
		}
	}

	/** args: view index, normal image, pressed image, rect (x, y, width, height), file position (1 assets, 2 external files). */
	private void Button_Add(Object[] args)
	{
		final int index = (Integer)args[0];
		final WebView view = m_Views.get(index);
		// The child count before adding numbers buttons from 0 in the order they are added.
		final int buttonIndex = view.getChildCount();
		Rect rect = (Rect)args[3];
		StateListDrawable images = new StateListDrawable();
		// The pressed image goes first, because a StateListDrawable uses the first state that
		// matches and the empty set matches every state.
		images.addState(new int[] { android.R.attr.state_pressed }, Image_Get((String)args[2], (Integer)args[4]));
		images.addState(new int[0], Image_Get((String)args[1], (Integer)args[4]));
		ImageButton button = new ImageButton(MainActivity.GetInstance());
		button.setBackground(images);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Natives.nativeBpWebViewCallback(index, buttonIndex, view.getUrl());
			}
		});
		// The Rect holds x, y, width, height, so right and bottom fill the width and height slots
		// of AbsoluteLayout.LayoutParams and left and top its position.
		view.addView(button, new AbsoluteLayout.LayoutParams(rect.right, rect.bottom, rect.left, rect.top));
	}

	private static BitmapDrawable Image_Get(String fileName, int filePosition)
	{
		MainActivity activity = MainActivity.GetInstance();
		Bitmap bitmap = null;
		try
		{
			InputStream in = filePosition == 1 ? activity.getAssets().open(fileName)
					: new FileInputStream(activity.getExternalFilePath() + "/" + fileName);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch(Exception e)
		{
			MainActivity.JAVALOG("BpWebView image not loaded : " + fileName);
		}
		// On failure the bitmap stays null, yet a drawable is still returned.
		return new BitmapDrawable(activity.getResources(), bitmap);
	}
}
