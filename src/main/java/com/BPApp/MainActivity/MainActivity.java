/*
 * Hosts the native engine. It loads the native library, stacks a GL surface at the bottom of a
 * frame layout and gives the native side Java handlers for the socket, effect sounds, text fields,
 * web views and video. Most public methods are called by the engine. They forward to ad units,
 * billing, game services, sharing and preferences, and report each outcome back through Natives
 * callbacks. Lifecycle events go on to the GL view, the renderer and the native engine. Everything
 * reaches the activity through the static instance that onCreate sets, so none of it may run
 * before onCreate.
 */
package com.BPApp.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import com.BPApp.Services.AdUnit;
import com.BPApp.Services.BillingStore;
import com.BPApp.Services.KakaoLink;
import com.BPApp.Services.KinsightSession;
import com.BPApp.Services.NaverCafe;
import com.BPApp.Services.PlayGames;
import com.GalroRen.EffectSound.BpEffectSound;
import com.GalroRen.JNI.Natives;
import com.GalroRen.NDKRender.ViewGLSurface;
import com.GalroRen.NDKRender.ViewRenderer;
import com.GalroRen.Network.BpNetwork;
import com.GalroRen.TextField.BpTextField;
import com.GalroRen.VideoPlayer.BpVideoPlayer;
import com.GalroRen.WebView.BpWebView;

public class MainActivity extends Activity
{
	/**
	 * Set in onCreate and never cleared. GetResID, GetResString and the other classes dereference
	 * it through GetInstance.
	 */
	private static MainActivity m_Instance = null;
	/** Holds the GL view; text fields, web views and the video player are laid over it. */
	public FrameLayout m_FrameLayout = null;
	private ViewGLSurface m_GLSurface = null;
	/** The hash of the app's signing signature, read at start; the engine compares it. */
	public int m_SignatureValue = 0;
	public static KinsightSession kinsightSession = new KinsightSession();
	/**
	 * Lets onActivityResult tell the gallery pick apart from any other result.
	 */
	private static final int REQUEST_GALLERY = 1;
	/**
	 * Null until SaveData_Open and again after SaveData_Close. SaveData_Save and SaveData_Load
	 * dereference it, so they need an open first.
	 */
	private SharedPreferences m_SaveData = null;
	/**
	 * The banner is added at the bottom of the frame in onCreate and is taken away by hideAdmob.
	 */
	public AdUnit m_AdBanner = null;
	public AdUnit m_Interstitial = null;
	public AdUnit m_Rewarded = null;
	public AdUnit m_Vungle = null;
	public AdUnit m_OfferWall = null;
	public final BillingStore m_Billing = new BillingStore();
	public final PlayGames m_PlayGames = new PlayGames();

	public static MainActivity GetInstance()
	{
		return m_Instance;
	}

	public static void JAVALOG(String msg)
	{
		Log.d("BPApp", msg);
	}

	/**
	 * Looks a resource up by name and type in this package. getIdentifier gives 0 when there is no
	 * such resource.
	 */
	public static int GetResID(String name, String type)
	{
		return m_Instance.getResources().getIdentifier(name, type, m_Instance.getPackageName());
	}

	/**
	 * An id of 0 makes getString throw Resources.NotFoundException, so an unknown name never
	 * yields null.
	 */
	public static String GetResString(String name, String type)
	{
		return m_Instance.getString(GetResID(name, type));
	}

	/** Layout parameters that place a view at x, y with that size over the GL view. */
	public static FrameLayout.LayoutParams LayoutParams_Get(int x, int y, int width, int height)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		return params;
	}

	/**
	 * Always true.
	 */
	public boolean IsUseExitDialog()
	{
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first, because the handlers and the renderer callbacks created below reach the
		// activity through GetInstance.
		m_Instance = this;
		// The library must be loaded before any Natives call, and the first of those calls come a
		// few lines below.
		System.loadLibrary("BPApp");
		// The GL surface is added to the frame first, so it stays beneath every view added later.
		m_GLSurface = new ViewGLSurface(this, new ViewRenderer());
		m_FrameLayout = new FrameLayout(this);
		m_FrameLayout.addView(m_GLSurface);
		setContentView(m_FrameLayout);
		m_AdBanner = new AdUnit(this);
		m_AdBanner.Load();
		// The banner is 100 pixels high, spans the full width and sits at the bottom over the GL
		// view.
		m_FrameLayout.addView(m_AdBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100, Gravity.BOTTOM));
		// The interstitial and rewarded units start unloaded and load on the engine's request
		// through readyInterstitialAD and loadRewardedVideoAd. The other two load at once.
		m_Interstitial = new AdUnit(this);
		m_Rewarded = new AdUnit(this);
		m_Vungle = new AdUnit(this);
		m_Vungle.Load();
		m_OfferWall = new AdUnit(this);
		m_OfferWall.Load();
		// The native side posts its requests to these handlers. The text field, web view and video
		// player handlers are made only here, once each.
		Natives.BpNetwork_Handler_Set(BpNetwork.GetInstance().m_SendHandler);
		Natives.EffectSound_Hander_Set(BpEffectSound.GetInstance().m_Handler);
		Natives.BPTouchKeyboard_Hander_Set(new BpTextField());
		Natives.BPWebBanner_Hander_Set(new BpWebView());
		Natives.BpVideoPlayer_Handler_Set(new BpVideoPlayer());
		try
		{
			// Hash of the first signing signature. On any failure the value stays 0 and only a log
			// line is written.
			m_SignatureValue = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].hashCode();
		}
		catch(Exception e)
		{
			JAVALOG("No package signature : " + e);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the GL thread's drawing, then tells the engine. onResume does the same two steps
		// in the same order.
		m_GLSurface.onPause();
		ViewRenderer.GetInstance().onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_GLSurface.onResume();
		ViewRenderer.GetInstance().onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// onStop calls nativeStop, while onDestroy calls nativeRelease.
		Natives.nativeStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Natives.nativeRelease();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back never reaches the default handling, which would end the activity. Rendering is
		// paused, the engine's exit dialog is shown, and returning true consumes the key.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			ViewRenderer.GetInstance().onPause();
			Natives.DialogExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public String AndroidID_Get()
	{
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The battery level in percent, from the battery's sticky broadcast; 0 when there is none. */
	public int BatteryRate_Get()
	{
		// A null receiver registers nothing; the call only returns the last sticky battery intent.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if(battery == null)
			return 0;
		// Level 45 with scale 100 gives 45, and level 90 with scale 200 also gives 45. Integer
		// division drops the fraction.
		return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}

	/** Rooted: an su binary in the usual system paths. */
	public boolean GetPhoneRooted()
	{
		// Only the existence of these files is checked.
		for(String path : new String[] { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su" })
			if(new File(path).exists())
				return true;
		return false;
	}

	/** With that program installed, the game does not go on. */
	public void HackCheckToName(String programName)
	{
		// finish ends the activity.
		if(InstallCheck(programName))
			finish();
	}

	public boolean InstallCheck(String appID)
	{
		try
		{
			// Flag 0 fetches only basic info. NameNotFoundException means the package is not
			// installed, and any other exception propagates.
			getPackageManager().getPackageInfo(appID, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public void GLSurface_ScreenSize_Set(final int x, final int y, final int width, final int height)
	{
		// Layout changes must run on the UI thread, while the engine may call from its own thread.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				m_GLSurface.setLayoutParams(LayoutParams_Get(x, y, width, height));
			}
		});
	}

	public String getExternalFilePath()
	{
		return getExternalFilesDir(null).getPath();
	}

	public void SaveData_Open()
	{
		// A private preferences file in which the whole save is one string under the key
		// "SaveData".
		m_SaveData = getSharedPreferences("SaveData", MODE_PRIVATE);
	}

	public void SaveData_Save(String value)
	{
		// commit writes synchronously, so the caller waits until the save reaches storage.
		m_SaveData.edit().putString("SaveData", value).commit();
	}

	public String SaveData_Load()
	{
		// Empty string before anything has been saved.
		return m_SaveData.getString("SaveData", "");
	}

	public void SaveData_Close()
	{
		m_SaveData = null;
	}

	/** Starts the system's pick-an-image activity; the picked image reaches nativeGalleryResult. */
	public boolean openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try
		{
			// When no app handles the pick, startActivityForResult throws, and that gives false.
			startActivityForResult(intent, REQUEST_GALLERY);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, cancelled picks and empty results return here, and the engine hears
		// nothing.
		if(requestCode != REQUEST_GALLERY || resultCode != RESULT_OK || data == null)
			return;
		try
		{
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// ARGB ints row by row with a stride of width, so a 640×480 image gives 307,200 ints.
			// An image that cannot be decoded leaves bitmap null; getWidth then throws, the catch
			// logs it and the engine gets no call.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			Natives.nativeGalleryResult(width, height, pixels);
		}
		catch(Exception e)
		{
			JAVALOG("Gallery image not read : " + e);
		}
	}

	public void hideAdmob()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				m_FrameLayout.removeView(m_AdBanner);
			}
		});
	}

	public void readyInterstitialAD()
	{
		m_Interstitial.Load();
	}

	public boolean showInterstitialAD()
	{
		// When AdUnit calls back, the engine is told the ad finished and then resets its
		// interstitial state. Show's result goes back to the caller unchanged.
		return m_Interstitial.Show(reward -> {
			Natives.nativeAdsComplete();
			Natives.nativeInterstitialADReset();
		});
	}

	public void loadRewardedVideoAd()
	{
		m_Rewarded.Load();
	}

	public boolean canRewarded()
	{
		return m_Rewarded.IsLoaded();
	}

	/** nativeRewardedCB(1) once the reward is earned, (0) when no ad could show. */
	public void showRewarded()
	{
		// Both outcomes go through the same native call: 1 from the callback, 0 at once when Show
		// returns false.
		if(!m_Rewarded.Show(reward -> Natives.nativeRewardedCB(1)))
			Natives.nativeRewardedCB(0);
	}

	public boolean Vungle_Check()
	{
		return m_Vungle.IsLoaded();
	}

	public void Vungle_Show()
	{
		// Whether or not the ad showed, the unit loads again, so a later Vungle_Check can find it
		// ready.
		if(!m_Vungle.Show(reward -> Natives.nativeVungleAdsComplete()))
			Natives.nativeAdsError();
		m_Vungle.Load();
	}

	public void TNK_ShowList()
	{
		// The callback's reward value goes to the engine as it is. A failed show is reported at
		// once, and the unit loads again either way.
		if(!m_OfferWall.Show(reward -> Natives.nativeOfferWallComplete(reward)))
			Natives.nativeOfferWallNothing();
		m_OfferWall.Load();
	}

	public void Inapp_setBuy(String product)
	{
		// A null token counts as a failure; any other token goes to the engine with the product.
		String token = m_Billing.Purchase(product);
		if(token == null)
			Natives.nativePurchaseFail(product, "not purchased");
		else
			Natives.nativePurchaseComplete(product, token);
	}

	public void Inapp_Restore()
	{
		List<String> products = m_Billing.Restore();
		// An empty list brings one failure callback. Otherwise each product is reported on its
		// own, then all of them as one comma-joined string, for example "a,b".
		if(products.isEmpty())
		{
			Natives.nativeRestoreFail("nothing to restore");
			return;
		}
		for(String product : products)
			Natives.nativeRestoreItem(product);
		Natives.nativeRestoreSuccess(String.join(",", products));
	}

	public boolean Inapp_Consume(String product)
	{
		return m_Billing.Consume(product);
	}

	public void Playgame_Login()
	{
		// SignIn's result goes straight to the engine.
		Natives.nativePlayGameConnect(m_PlayGames.SignIn());
	}

	public void Playgame_Score(String key, int score)
	{
		m_PlayGames.SubmitScore(key, score);
	}

	/**
	 * This method and the two below are SubmitScore with the fixed keys "score", "stage" and
	 * "sward".
	 */
	public void Playgame_SendScore(int score)
	{
		m_PlayGames.SubmitScore("score", score);
	}

	public void Playgame_SendStage(int stage)
	{
		m_PlayGames.SubmitScore("stage", stage);
	}

	public void Playgame_SendSward(int level)
	{
		m_PlayGames.SubmitScore("sward", level);
	}

	public void Playgame_ShowLeaderBoard()
	{
		m_PlayGames.Show(this, PlayGames.ACTION_LEADERBOARD);
	}

	public void Playgame_ShowAchivement()
	{
		m_PlayGames.Show(this, PlayGames.ACTION_ACHIEVEMENTS);
	}

	public void Playgame_SendAchievement(String key)
	{
		m_PlayGames.Unlock(key);
	}

	public void Playgame_SavedGame_Save(String data)
	{
		m_PlayGames.SaveGame(data);
	}

	public void SendKakaoLink()
	{
		// The text comes from a string resource, and no image is sent.
		KakaoLink.Send(this, GetResString("KakaoLinkText", "string"), null);
	}

	public void SendKakaoLinkImageStringButton(String imageUrl, String text)
	{
		KakaoLink.Send(this, text, imageUrl);
	}

	public void Naver_Open()
	{
		// The address comes from a string resource.
		NaverCafe.Open(this, GetResString("NaverCafeUrl", "string"));
	}
}
