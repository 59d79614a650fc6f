/*
 * Bridges a native engine and Android in both directions. The `native` methods are entry points
 * into the native library, and Java calls them for lifecycle, input, network, purchase, ad and
 * media events. The static methods carry out native requests for files, bitmaps, text rendering,
 * networking, sound, text fields, web views and video. Java calls only a few of the private
 * methods, and JNI can reach them because it ignores access modifiers. Many requests are not run
 * in place: they become Handler messages whose `what` code and payload layout must match the
 * receiving handler. Every handler starts null and must be installed through its `_Set` method
 * before any request that posts to it.
 */
package com.GalroRen.JNI;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.Audio.BpAudioTrack;
import com.GalroRen.EffectSound.BpEffectSound;
import com.GalroRen.NDKRender.ViewGLSurface;
import com.GalroRen.NDKRender.ViewRenderer;
import com.GalroRen.Network.BpHttpDownloadManager;
import com.GalroRen.Network.BpNetwork;
import com.GalroRen.Sensor.BpAccelerometer;
import com.GalroRen.Vibrator.BpVibrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Silences warnings for the older APIs used throughout, such as `android.text.ClipboardManager`,
 * `NetworkInfo`, `StatFs.getBlockSize` and `Display.getWidth`.
 */
@SuppressWarnings("deprecation")
public class Natives 
{
	/**
	 * Non-null while an exit dialog has been built and not dismissed with NO. `DialogExit` uses it
	 * as a guard so repeated requests don't stack dialogs.
	 */
	private static AlertDialog.Builder m_alt_bld = null;
	/**
	 * Alignment codes the caller passes to `BpSystemFontInit`. Any other value skips both
	 * alignment switches, leaving `Paint`'s default alignment and x at 0.
	 */
	final static int BpSystemFont_Alignment_Left = 0;
	final static int BpSystemFont_Alignment_Center = 1;
	final static int BpSystemFont_Alignment_Right = 2;
    /**
     * Source codes for `BitmapDataGet`. Any other value reads nothing and makes it return null
     * instead of the broken icon.
     */
    private static final int e_BitmapPosition_Asset = 1;
    private static final int e_BitmapPosition_External = 2;
    
    /**
     * Each handler stays null until its setter runs. A request method that posts to a missing
     * handler throws `NullPointerException` on the calling thread.
     */
    static private Handler m_BpNetwork_Handler = null;
    static private Handler m_BpVideoPlayer_Handler = null;
    
    static private Handler m_Sound_Hander = null;
    static private Handler m_EffectSound_Hander = null;
    static private Handler m_BPTouchKeyboard_Handeler = null;
    static private Handler m_BPWebBanner_Handeler = null;
    static private Handler m_CustomInstantDialog_Hander = null;
    static private Handler m_IAP_Handler = null;
    
    /**
     * Must run before any `BPWebView_*` or `BpWebView_*` call, since each of them posts straight
     * to this handler.
     */
    public static void BPWebBanner_Hander_Set(Handler hander)
    {
    	m_BPWebBanner_Handeler = hander;
    }
    
    public static void Sound_Hander_Set(Handler hander)
    {
    	m_Sound_Hander = hander;
    }
    /**
     * Must run before any effect-sound load, play, pause, resume, stop, volume or unload request.
     * The query and offset calls bypass the handler and call `BpEffectSound` directly.
     */
    public static void EffectSound_Hander_Set(Handler hander)
    {
    	m_EffectSound_Hander = hander;
    }
    
    /**
     * Must run before any `TextField*` call, since every one of them posts to this handler.
     */
    public static void BPTouchKeyboard_Hander_Set(Handler hander)
    {
    	m_BPTouchKeyboard_Handeler = hander;
    }
    
    /**
     * Must run before `BpNetwork_Send`, which posts outgoing buffers here.
     */
    public static void BpNetwork_Handler_Set(Handler handler )
    {
    	m_BpNetwork_Handler = handler;
    }

	/**
	 * Must run before any `BpVideoPlayer_*` call.
	 */
	public static void BpVideoPlayer_Handler_Set(Handler handler )
	{
		m_BpVideoPlayer_Handler = handler;
	}
	
 	/**
 	 * Engine entry points implemented in the loaded native library. They are static, so Java calls
 	 * them without an instance.
 	 */
 	public native static int nativeAppVersion_Get();
    public native static void nativeAppScreenOn();
    public native static void nativeAppScreenOff();
    public native static int nativeUpdate(int width, long Delta);
    public native static void nativeRender();
    public native static int nativeRestoreItem(String sID);	
    public native static void nativeRestoreItemList(String sID, String sListName, String sPrice);
    public native static void nativeRestoreSuccess(String sID);
    public native static void nativeRestoreFail(String sContents);
    public native static void nativeInAppPurchaseFailed(int nMessage);
    public native static void nativeInAppPurchaseFinish();
    public native static void nativeInAppPurchaseReceiptSet(String sReceipt);
    public native static void nativeVungleAdsComplete();
    
    
    public native static void nativeList_ListSelect(int GroupIndex, int ListIndex, int x, int y);
    public native static int nativeList_GroupNum_Get();
    public native static int nativeList_GroupCellNum_Get(int GroupIndex);
    public native static String nativeList_SongName_Get(int GroupIndex, int ListIndex);
    public native static String nativeList_SingerName_Get(int GroupIndex, int ListIndex);
    public native static String nativeList_StarNum_Get(int GroupIndex, int ListIndex);
    
    // BpHttp Start
public native static int nativeBpHttpDownlaodRecvStart(int m_iObjectAdr, int nContentSize);   
public native static void nativeBpHttpDownloadRecving(int m_iObjectAdr, int nRecvedDataSize);
public native static void nativeBpHttpDownloadRecvEnd(byte[] pRecvData, int nRecvedDataSize, int m_iObjectAdr);
public native static void nativeBpHttpDownloadRecvFailed(int nFailedCode, int m_iObjectAdr);
public native static void nativeBpHttpDownloadRecvCancel(int m_iObjectAdr);

/**
 * Returns the ID from the download manager. The same index is later passed to `HttpDownload_Get`
 * by start, cancel and timeout requests, and to `BpHttpDownloadManager_ObjectDelete` when the slot
 * is no longer needed.
 */
public static int BpHttpDownloadManager_ObjectIndex_Get()
{
	return BpHttpDownloadManager.GetInstance().ID_Get();
}
public static void BpHttpDownloadManager_ObjectDelete(int ObjectIndex)
{
	BpHttpDownloadManager.GetInstance().DeleteOne(ObjectIndex);
}

/**
 * Queues the start on the GL surface's render thread with `queueEvent` instead of starting on the
 * caller's thread. All arguments are final so the anonymous `Runnable` can capture them, and they
 * are passed on unchanged.
 */
private static void BpHttpDownload_Download_Start(final String url, final String szPostString,
		final String szPostDataFileNameInServer, final int lengthOfPostData, 
		final int indexOfHttpObject, final int addressOfHttpObject, 
		final String strContentType, final String strHeaderKey, final String strHeaderValue
)
{
    ViewGLSurface.GetInstance().queueEvent(new Runnable() 
    {
        public void run() 
        {
        	BpHttpDownloadManager.GetInstance().HttpDownload_Get(indexOfHttpObject).Download_Start(url, szPostString,
					szPostDataFileNameInServer, lengthOfPostData, addressOfHttpObject, strContentType, strHeaderKey, strHeaderValue);
        }
    });
	
	
	
}
/**
 * Runs at once on the calling thread, unlike the queued start. A cancel issued right after a start
 * can therefore reach the object before the queued start runs.
 */
private static void BpHttpDownload_Download_Cancel(int indexOfHttpObject)
{
	BpHttpDownloadManager.GetInstance().HttpDownload_Get(indexOfHttpObject).Download_Cancel();
}

/**
 * Stores milliseconds: 30 seconds becomes 30000. The int product overflows above 2147483 seconds.
 */
private static void BpHttpDownload_TimeoutInterval_Set(final int second, int indexOfHttpObject)
{
	BpHttpDownloadManager.GetInstance().HttpDownload_Get(indexOfHttpObject).m_TimeoutInterval = second * 1000;
}

/**
 * Passes seconds on unconverted, unlike the HTTP timeout setter, which multiplies by 1000.
 */
private static void BpNetwork_TimeoutInterval_Set(final int second)
{
	BpNetwork.GetInstance().set_TimeOut(second);
}

private static boolean IsSocketConnectable()
{
	return BpNetwork.GetInstance().IsSocketConnectable();
}

/**
 * True only when an active network exists and reports connected or connecting. With no active
 * network (`getActiveNetworkInfo` returns null) the result is false.
 */
private static boolean IsInternetConnectable()
{
	ConnectivityManager cm = (ConnectivityManager)MainActivity.GetInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
	 NetworkInfo netInfo = cm.getActiveNetworkInfo();
	if (netInfo != null && netInfo.isConnectedOrConnecting()) 
	{
	    return true;
	}
	return false;
}

    /**
     * Lifecycle and system entry points into the native library.
     */
    public native static void nativeInit(String sPath, int nSdkVersion);
    public native static void nativeResize(int x, int y, int width, int height, boolean orientationChange);
    public native static void nativeStart();
    public native static void nativeResume();
    public native static void nativePause();
    public native static void nativeStop();
    public native static void nativeRelease();
    public native static void nativeOfferWallNothing();
    public native static void nativeOfferWallComplete(int count);
    public native static void nativeAppPresentAfterSceenOn();
    
    public native static void nativeNetwork_DataRecv(byte[] pRecvBuffer, int nRecvLength);
    public native static void nativeNetwork_Callback(int nCallBackState, byte[] pRecvBuffer, int nRecvLength);
    
    public native static void nativePurchaseComplete(String szProductID, String szToken);
    public native static void nativePurchaseFail(String szProductID, String szErrorMessage);
    public native static String nativePurchasePublicKey();

    public native static void nativeBpTextFieldSyncText(int AddressOfSystem,String sSyncPreviousText);
    public native static void nativeBpTextFieldCallback(int CallbackType, int nWillShowTime);
    public native static void nativeBpTextField_Active_Get(int bFlag, int AddressOfSystem, boolean bFlag2);
    public native static void nativeBpTextField_String_Get(String sSyncPreviousText, int FontSize, int Tag, int AddressOfSystem);

    public native static void nativeAccelerometerUpdate(float InitTime, float l_fPassTime, float time);
    
    public native static void nativeBpEffectSoundLoadCompleteCallback(int nUnitID, int nLoadResult);
    
    public native static void nativeInterstitialADReset();
    public native static void nativeAdsComplete();
    public native static void nativeAdsError();
    
    
    public native static void nativeNotification_Regist(String sRegistID);
    public native static void nativeGalleryResult(int nWidth, int nHeight, int[] pPixels);
    public native static void nativeBpVideoPlayerSystemCallback(int nCutomMessage, boolean bFlag);
    
    public native static void nativePlayGameConnect(boolean result);
    public native static void nativePlayGameResultString(String result);
    public native static void nativePlayGameSetState(int state);
    
    public native static void nativeRewardedCB(int state);
    
    public native static void nativeUnityAdsComplete();
    public native static void nativeUnityAdsFailed();
    public native static void nativeUnityAdsHide();
    
    public native static void nativeBpWebViewCallback(int nViewIndex, int ButtonIndex, String sMesageString);
    public native static void nativeCustomInstantDialog_SystemCallback_Touched(int nButtonIndex);
    
    
 /**
  * Instance method, unlike most bridges here, so a caller needs a `Natives` object to reach it.
  */
 private void BpNetwork_RecvStart()
 {
     BpNetwork.GetInstance().RecvStart();
 }
 
 
 /**
  * Copies in chunks of `bufferSize` until `read` returns 0 or -1. An `IOException` midway returns
  * false after a partial write. Neither stream is closed here; the caller owns both.
  */
 private boolean copyFileBuffer(InputStream in, OutputStream out, int bufferSize)
 {
	 byte[] buffer = new byte[bufferSize];
	 int read;
	 try 
	 {
		while((read = in.read(buffer)) > 0 )
		{
			out.write(buffer, 0, read);
		}
	} 
	 catch (IOException e) 
	 {
		e.printStackTrace();
		 return false;
	} 
	 return true;
 }
 

 private byte[] BpOGGDecoder(String FileName)
 {
	return null;
 }
 
 private void SoundTest(String File)
 {
	 MainActivity.JAVALOG("SoundTest");
	 MainActivity.JAVALOG("SoundTest2");
}
 
/**
 * When the activity wants an exit dialog and none is up, builds one whose YES ends the process. NO
 * resumes the renderer and clears `m_alt_bld` so a later request can show a new one. The native
 * exit callback runs on every call, whether or not a dialog was shown. It also runs right after
 * `show()` returns, before any button is pressed.
 */
static public void DialogExit()
{
    if(MainActivity.GetInstance().IsUseExitDialog() && m_alt_bld == null)
    {
    	m_alt_bld = new AlertDialog.Builder(MainActivity.GetInstance());
    	m_alt_bld.setMessage(MainActivity.GetResString("RequestAppExit", "string")).setCancelable(false)
        .setPositiveButton(MainActivity.GetResString("YES", "string"), new DialogInterface.OnClickListener()
        	{
            public void onClick(DialogInterface dialog, int id)
            {
                System.exit(0);
            }
        	}).setNegativeButton(MainActivity.GetResString("NO", "string"), new DialogInterface.OnClickListener()
       		{
        		
            public void onClick(DialogInterface dialog, int id) 
            		{
                         dialog.cancel();
                         ViewRenderer.GetInstance().onResume();
                         m_alt_bld = null;
                 	}
       		});
    	AlertDialog alert = m_alt_bld.create();
    	alert.setTitle(MainActivity.GetResString("Exit", "string"));  
        alert.show();
    }
	nativeBpSystem_ExitRequestCallback();
}
static public native void nativeBpSystem_ExitRequestCallback();

/**
 * Free bytes on external storage = available blocks × block size, computed in long. For example,
 * 250000 blocks × 4096 gives 1024000000. An int product would overflow.
 */
private static long BpSystem_Storage_GetFreeSpace_Get()
{
	
	File fileDir= Environment.getExternalStorageDirectory();
	StatFs stat = new StatFs(fileDir.getPath());
	long blockSize = stat.getBlockSize();
	long availableBlocks = stat.getAvailableBlocks();
	
	return availableBlocks * blockSize;
}

/**
 * Logs the Java runtime maximum for comparison, but returns the native heap size.
 */
private static long BpSystem_Memory_GetReal()
{
	MainActivity.JAVALOG("### getRuntime MaxMemory : "+Runtime.getRuntime().maxMemory());
	MainActivity.JAVALOG("### getNativeHeapSize : "+android.os.Debug.getNativeHeapSize());
	return android.os.Debug.getNativeHeapSize();
}
/**
 * Logs the Java runtime total, but returns the native heap bytes in use.
 */
private static long BpSystem_Memory_GetUsed()
{
	MainActivity.JAVALOG("### getRuntime TotalMemory : "+Runtime.getRuntime().totalMemory());
	MainActivity.JAVALOG("### getNativeHeapAllocatedSize : "+android.os.Debug.getNativeHeapAllocatedSize());
	return android.os.Debug.getNativeHeapAllocatedSize();
}
/**
 * Logs the Java runtime free memory, but returns the native heap free bytes.
 */
private static long BpSystem_Memory_GetFree()
{
	MainActivity.JAVALOG("### getRuntime FreeMemory : "+Runtime.getRuntime().freeMemory());
	MainActivity.JAVALOG("### getNativeHeapFreeSize : "+android.os.Debug.getNativeHeapFreeSize());
	
	return android.os.Debug.getNativeHeapFreeSize();
}

/**
 * `MemoryInfo` totals are in kB, so dividing by 1024.0 gives MB: a PSS of 51200 kB prints as 50.00
 * MB.
 */
private void ShowMemory() {
    android.os.Debug.MemoryInfo memoryInfo = new android.os.Debug.MemoryInfo();
    android.os.Debug.getMemoryInfo(memoryInfo);

    String memMessage = String.format("Memory: Pss=%.2f MB, Private=%.2f MB, Shared=%.2f MB", 
        memoryInfo.getTotalPss() / 1024.0, 
        memoryInfo.getTotalPrivateDirty() / 1024.0, 
        memoryInfo.getTotalSharedDirty() / 1024.0);
    MainActivity.JAVALOG("Memory_Check : " + memMessage);
}

/**
 * True only when the storage state string equals `MEDIA_MOUNTED`. A read-only mount reports a
 * different state and gives false.
 */
public static boolean externalMemoryAvailable() 
{
    return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
}

/**
 * True while the keyguard restricts input, meaning the lock screen is in front of the app.
 */
private static boolean BpSystem_GetLockScreen_State()
{
	KeyguardManager keyguardManager = (KeyguardManager)MainActivity.GetInstance().getSystemService( Context.KEYGUARD_SERVICE);
	return keyguardManager.inKeyguardRestrictedInputMode();
	
}

private static String BpSystem_IpAddress_Get() 
{
	String ipAddress = null;
	if(MainActivity.GetInstance() != null)
	{
		WifiManager wifiManager = (WifiManager)MainActivity.GetInstance().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo(); 
		int ipAdd = wifiinfo.getIpAddress(); 
		ipAddress = String.format("%d.%d.%d.%d", (ipAdd & 0xff),(ipAdd >> 8 & 0xff),(ipAdd >> 16 & 0xff),(ipAdd >> 24 & 0xff));  
	}
	return ipAddress;
}

/**
 * Renders white anti-aliased filled-and-stroked text into an ARGB_8888 bitmap and wraps it to the
 * width. Returns a 28-byte header followed by the raw pixels. `ByteBuffer` writes the header ints
 * big-endian: format code, bitmap width, bitmap height, then the text-bounds left, top, width and
 * height.
 */
private static byte[] BpSystemFontInit(String strData, int strLen, int width, int height, int alignment, String fontName, float fontSize, float fontStrokeWidth)
{
	Paint Pnt = new Paint();
	Pnt.setColor(Color.WHITE);
	Pnt.setTextSize(fontSize);
	Pnt.setStrokeWidth(fontStrokeWidth);
	Pnt.setStyle(Paint.Style.FILL_AND_STROKE);
	Pnt.setAntiAlias(true);
	Pnt.setTextScaleX(1.0f);
	Rect rect = new Rect();
	// Bounds are measured on the whole string before wrapping, so the header's rect describes the
	// unwrapped single-line extent, not the drawn rows.
	Pnt.getTextBounds(strData,0,strData.length(),rect);
   
// A requested width of 2048 is halved to 1024. Other widths are used as given, and the height is
// never changed.
if(width == 2048)
	width = 1024;

	Bitmap mBitmap = Bitmap.createBitmap(width, height,
			Bitmap.Config.ARGB_8888);
	Canvas mCanvas = new Canvas(mBitmap);

	int x = 0, y = 0;


	Pnt.setAntiAlias(true);
 
	// `drawText` takes a baseline y, so the first row's baseline sits `fontSize` pixels down: 20
	// for a 20-pixel font.
	y += (int)fontSize;
	StringBuffer sb = new StringBuffer();
	StringBuffer sbLine = new StringBuffer();
	sbLine.append(strData);
	String szEllipsis = "...............................................................";

	// Each newline-split line is cut into chunks with `breakText`, which returns how many
	// characters fit in the width. Each cut chunk is followed by a newline if the box holds at
	// least two rows, else by the dot run. For example, 25 characters at 10 per row in a 64-pixel
	// box with a 20-pixel font yield rows of 10, 10 and 5. If `breakText` returns 0, the loop
	// stops and the rest goes in unbroken.
	for (String line : strData.split("\n")) 
	{
		if (sb.length() != 0)
			sb.append('\n');
		int end;
		StringBuffer sbOneLine = new StringBuffer();
		sbOneLine.append(line);
		while (((end = Pnt.breakText(sbOneLine.toString(), true, width,
				null)) > 0) && (end < sbOneLine.length())) 
		{
			sb.append(sbOneLine.substring(0, end));
			sbOneLine.delete(0, end);
			// The cast binds before the multiply, so the test is `height >= 2*(int)fontSize`. A
			// 30-pixel box with a 20-pixel font fails it, and its chunks are joined by dots on one
			// row.
			if (sbOneLine.length() != 0 && (height >= (int)fontSize*2))
				sb.append('\n');
			else
				sb.append(szEllipsis);
		}
		sb.append(sbOneLine);
	}
	sb.toString().replace(szEllipsis, "");
	// 정렬
	switch (alignment) 
	{    
		case BpSystemFont_Alignment_Left:
			Pnt.setTextAlign(Paint.Align.LEFT);
			break;

		// Text holding the dot run is left-aligned so its start stays inside the bitmap. Only text
		// that wrapped cleanly is centred.
		case BpSystemFont_Alignment_Center:
			if(sb.toString().contains(szEllipsis))
				Pnt.setTextAlign(Paint.Align.LEFT);
			else
				Pnt.setTextAlign(Paint.Align.CENTER);
			break;

		case BpSystemFont_Alignment_Right:
			if(sb.toString().contains(szEllipsis))
				Pnt.setTextAlign(Paint.Align.LEFT);
			else
				Pnt.setTextAlign(Paint.Align.RIGHT);
			break;
		default:
			break;
	}

		// Draws each row at an x matching the paint's alignment: 0 for left, width/2 with CENTER,
		// width with RIGHT. The baseline moves down `fontSize` per row. With a 20-pixel font in a
		// 64-pixel box the baselines fall at 20, 40 and 60, and a fourth row at 80 lands outside
		// the bitmap.
		for (String line : sb.toString().split("\n"))
		{
			switch (alignment)
			{
				case BpSystemFont_Alignment_Left:
					x = 0;
					break;
				case BpSystemFont_Alignment_Center:
					if(sb.toString().contains(szEllipsis))
						x = 0;
					else
						x = width / 2;
					break;

				case BpSystemFont_Alignment_Right:
					if(sb.toString().contains(szEllipsis))
						x = 0;
					else
						x = width;
					break;
				default:
					break;
			}
	   		 
			mCanvas.drawText(line, x,  y, Pnt);
			y += (int)fontSize;
	 }
	// `bf` holds 4 bytes per pixel for the ARGB_8888 bitmap, and `bf2` adds the 28-byte header in
	// front. A 256×32 bitmap gives 32768 pixel bytes and a 32796-byte result.
	ByteBuffer bf = ByteBuffer.allocate(mBitmap.getHeight()
				* mBitmap.getWidth() * 4);
	ByteBuffer bf2 = ByteBuffer.allocate(mBitmap.getHeight()
			* mBitmap.getWidth() * 4 + 28);
	mBitmap.copyPixelsToBuffer(bf);
	
	// Texture type: 1 ARGB8888, 2 RGB565, 3 ARGB4444, 4 Alpha8
	if (mBitmap.getConfig() == Bitmap.Config.ARGB_8888)
		bf2.putInt(0, 1);
	else if( mBitmap.getConfig() == Bitmap.Config.RGB_565) 
		bf2.putInt(0, 2);
	else if( mBitmap.getConfig() == Bitmap.Config.ARGB_4444) 
		bf2.putInt(0, 3);
	else if( mBitmap.getConfig() == Bitmap.Config.ALPHA_8) 
		bf2.putInt(0, 4);
	else
		bf2.putInt(0, 5);
	// Absolute `putInt` calls fill the header without moving the position. The relative `put`
	// below therefore needs the explicit position of 28.
	bf2.putInt(4, mBitmap.getWidth());
	bf2.putInt(8, mBitmap.getHeight());
	bf2.putInt(12, rect.left);
	bf2.putInt(16, rect.top);
	bf2.putInt(20, rect.width());
	bf2.putInt(24, rect.height());
	bf2.position(28);
	bf2.put(bf.array());
	bf2.position(9);
	
	// The pixel bytes are already copied into `bf2`'s array, so the bitmap's memory can be
	// released before returning.
	mBitmap.recycle();
	return bf2.array();
    }
    

/**
 * Loads an image's bytes from assets or from the external files directory, decodes them and
 * returns the pixels followed by a 16-byte trailer. The trailer holds the format code, width,
 * height and row bytes at `ImageSize`+0, +4, +8 and +12. An unknown source code, or a loader that
 * returns null, yields null. A loader that throws, or a failed decode, yields the bundled broken
 * icon instead.
 */
private static byte[] BitmapDataGet(String fileName, int nBitmapPosition)
{   
	
	
    Log.i("BITMAP", "BITMAP LOAD : " + fileName);

    Bitmap bmp = null;
    byte[] aData = null;
    BitmapFactory.Options option = null;
    boolean bLoadFailed = false;
	  
    
    // Offset and length 0 ask each loader for the whole file.
    switch(nBitmapPosition)
    {
	    case e_BitmapPosition_Asset:  
	    	try
		    {
	    		aData = BpFile_Asset_Load(fileName, 0, 0);
	          
		    }
		    catch(Exception e)
		    {
		        e.printStackTrace();
		        bLoadFailed = true;
		    }
	    	break;
	    case e_BitmapPosition_External:  
	    	try
		    {
	    		aData = BpFile_External_Load(fileName, 0, 0);
	          
		    }
		    catch(Exception e)
		    {
		        e.printStackTrace();
		        bLoadFailed = true;
		    }
	    	break;
	}
   
    // A load that threw falls back to the broken icon below
    if(!bLoadFailed)
    {
    // Only reached when no exception was thrown. A null here means the source code matched no case
    // or the loader found nothing, and the caller gets null rather than the icon.
    if(aData == null)
    	return null;
    
    try
    {
   
 	   Log.i("BITMAP", "BITMAP LOAD size: " + aData.length);
        //참고로 두 번째 파라미터인 offset이 ByteBuffer 에 적용된 position()값은 적용되지 않고 0이 넘어간다.
 	   
 	   boolean bDecodeWithOption = false;
 	   
 	   // The extension is the text after the last dot: "ui.main.png" gives "png". A name with no
 	   // dot yields itself as the extension. A name made only of dots splits into an empty array
 	   // and skips to the plain decode.
 	   String []filenameArray = fileName.split("\\.");
 	    
 	   if(filenameArray.length-1 >= 0)
 	   {
 		  String extention = filenameArray[filenameArray.length - 1];
	 	   
	 	   // BMP and JPG decode to RGB_565; every other extension decodes to ARGB_8888.
	 	   if(extention.equals("bmp") || extention.equals("jpg"))
	 	   {
	 		  bDecodeWithOption = true;
	 		 option  = new BitmapFactory.Options();
	         // The bounds-only pass fills only the size fields of `option` and returns no bitmap.
	         // It reads `fileName` as a file path, not from the loaded bytes. The flag is cleared
	         // afterwards so the real decode below produces pixels.
	         option.inJustDecodeBounds = true;
	         
	         BitmapFactory.decodeFile(fileName, option);
	         
	         option.inPreferredConfig = Bitmap.Config.RGB_565;
	         option.inJustDecodeBounds = false;
	 	   }
	 	  else
	 	  {
	     		bDecodeWithOption = true;
                option  = new BitmapFactory.Options();
	            option.inJustDecodeBounds = true;
	            
	            BitmapFactory.decodeFile(fileName, option);
	            
	            Log.i("BITMAP", "BITMAP LOAD fileName: " + fileName);
	            
			    option.inPreferredConfig = Bitmap.Config.ARGB_8888;
			    option.inJustDecodeBounds = false;
	 	  } 
 	   }
 	  
        if(bDecodeWithOption && option != null)
        {
      	  bmp = BitmapFactory.decodeByteArray(aData, 0, aData.length, option);
         }
        else
        {
      	  bmp = BitmapFactory.decodeByteArray(aData, 0, aData.length);
        }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    }
    
     // Falls back to the drawable named `bp_broken_icon`, so from here on the caller always gets
     // an image.
     if (bmp == null)
    	 bmp = BitmapFactory.decodeResource(MainActivity.GetInstance().getResources(), MainActivity.GetResID("bp_broken_icon", "drawable"));


         // `ImageSize` is the pixel byte count the trailer offsets are based on. For a 100×50
         // ARGB_8888 image it is 20000, the trailer occupies bytes 20000–20015, and the array is
         // 20016 bytes. A config matched by none of these branches leaves it 0.
         int ImageSize = 0;
         if (bmp.getConfig() == Bitmap.Config.ARGB_8888)
     	{
     		ImageSize = bmp.getHeight() * bmp.getWidth() * 4;
     	}
         else  if (bmp.getConfig() == Bitmap.Config.RGB_565)
     	{
     		ImageSize = bmp.getHeight() * bmp.getWidth() * 3;
     	}
         else  if (bmp.getConfig() == Bitmap.Config.ARGB_4444)
     	{
     		ImageSize = bmp.getHeight() * bmp.getWidth() * 2;
     	}
         else  if (bmp.getConfig() == Bitmap.Config.ALPHA_8)
     	{
     		ImageSize = bmp.getHeight() * bmp.getWidth() * 1;
     	}
       
         
         ByteBuffer bf2 = ByteBuffer.allocate(ImageSize + 16);
          
         // `clear()` puts the position at 0 so the pixels start at the front of the array.
         bf2.clear();
         bmp.copyPixelsToBuffer(bf2);

	     if (bmp.getConfig() == Bitmap.Config.ARGB_8888)
	     	bf2.putInt(ImageSize + 0, 1);
	     else if( bmp.getConfig() == Bitmap.Config.RGB_565) 
	     	bf2.putInt(ImageSize + 0, 2);
	     else if( bmp.getConfig() == Bitmap.Config.ARGB_4444) 
	     	bf2.putInt(ImageSize + 0, 3);
	     else if( bmp.getConfig() == Bitmap.Config.ALPHA_8) 
	     	bf2.putInt(ImageSize + 0, 4);
	     else
	     	bf2.putInt(ImageSize + 0, 5);
	     
		 bf2.position(0);
        
         // Row bytes is the stride between rows: 400 for a 100-pixel ARGB_8888 row.
         bf2.putInt(ImageSize + 4, bmp.getWidth());
         bf2.putInt(ImageSize + 8, bmp.getHeight());
         bf2.putInt(ImageSize + 12, bmp.getRowBytes());
         
         bf2.position(0);
         bmp.recycle(); 
         
         return bf2.array();
     }

/**
 * Decodes an in-memory encoded image with default options and returns the same
 * pixels-plus-16-byte-trailer layout as `BitmapDataGet`. A null or undecodable buffer throws or
 * returns null inside the try. Either way the result is the broken icon.
 */
private static byte[] GetBitmapFromPngBuffer(byte[] aData)
{
    Bitmap bmp = null;
    try
    {
     bmp = BitmapFactory.decodeByteArray(aData, 0, aData.length);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      MainActivity.JAVALOG("GetBitmap Exception: " + e);
    }
    if (bmp == null)
    	bmp = BitmapFactory.decodeResource(MainActivity.GetInstance().getResources(), MainActivity.GetResID("bp_broken_icon", "drawable"));

    int ImageSize = 0;
    if (bmp.getConfig() == Bitmap.Config.ARGB_8888)
	{
		ImageSize = bmp.getHeight() * bmp.getWidth() * 4;
	}
    else  if (bmp.getConfig() == Bitmap.Config.RGB_565)
	{
		ImageSize = bmp.getHeight() * bmp.getWidth() * 3;
	}
    else  if (bmp.getConfig() == Bitmap.Config.ARGB_4444)
	{
		ImageSize = bmp.getHeight() * bmp.getWidth() * 2;
	}
    else  if (bmp.getConfig() == Bitmap.Config.ALPHA_8)
	{
		ImageSize = bmp.getHeight() * bmp.getWidth() * 1;
	}
    
       
    ByteBuffer bf2 = ByteBuffer.allocate(ImageSize + 16);
        
    bf2.clear();
    bmp.copyPixelsToBuffer(bf2);


    if (bmp.getConfig() == Bitmap.Config.ARGB_8888)
    	bf2.putInt(ImageSize + 0, 1);
    else if( bmp.getConfig() == Bitmap.Config.RGB_565) 
    	bf2.putInt(ImageSize + 0, 2);
    else if( bmp.getConfig() == Bitmap.Config.ARGB_4444) 
    	bf2.putInt(ImageSize + 0, 3);
    else if( bmp.getConfig() == Bitmap.Config.ALPHA_8) 
    	bf2.putInt(ImageSize + 0, 4);
    else
    	bf2.putInt(ImageSize + 0, 5);
    
	bf2.position(0);
       
    bf2.putInt(ImageSize + 4, bmp.getWidth());
    bf2.putInt(ImageSize + 8, bmp.getHeight());
    bf2.putInt(ImageSize + 12, bmp.getRowBytes());
        
    bf2.position(0);
    bmp.recycle();
    // Asks the runtime to collect after recycling. This runs on every call.
    System.gc();
    
    return bf2.array();
}



   /**
    * Downloads and decodes an image on the calling thread. Unlike the other bitmap loaders, it
    * returns a 12-byte header (format code, width, height) in front of the pixels. A stream or
    * decode failure substitutes the broken icon. The pixel buffer is always sized at 4 bytes per
    * pixel.
    */
   private static byte[] GetImageToURL(String strData)
   {
       URL url = null;
        MainActivity.JAVALOG("GetImageToURL URL : " + strData);
       try
       {
           url = new URL(strData);
       }
       catch (MalformedURLException e)
       {
           e.printStackTrace();
           MainActivity.JAVALOG("GetImageToURL Open Fail");
       }
       Bitmap bmp = null;
       try (InputStream is = url.openStream())
       {
           bmp = BitmapFactory.decodeStream(is);
       }
       catch (Exception e)
       {
           e.printStackTrace();
           MainActivity.JAVALOG("GetImageToURL Decode Fail");
       }
       if (bmp == null)
           bmp = BitmapFactory.decodeResource(MainActivity.GetInstance().getResources(), MainActivity.GetResID("bp_broken_icon", "drawable"));
       ByteBuffer bf = ByteBuffer.allocate(bmp.getHeight() * bmp.getWidth() * 4);
       ByteBuffer bf2 = ByteBuffer.allocate(bmp.getHeight() * bmp.getWidth() * 4 + 12);
       bmp.copyPixelsToBuffer(bf);
       
		if (bmp.getConfig() == Bitmap.Config.ARGB_8888)
		     	bf2.putInt(0, 1);
	     else if( bmp.getConfig() == Bitmap.Config.RGB_565) 
	     	bf2.putInt(0, 2);
	     else if( bmp.getConfig() == Bitmap.Config.ARGB_4444) 
	     	bf2.putInt(0, 3);
	     else if( bmp.getConfig() == Bitmap.Config.ALPHA_8) 
	     	bf2.putInt(0, 4);
	     else
	     	bf2.putInt(0, 5);
		 
        bf2.putInt(4, bmp.getWidth());
        bf2.putInt(8, bmp.getHeight());
        // Pixels follow the 12-byte header. Moving to position 12 makes the relative `put` skip
        // it.
        bf2.position(12);
        bf2.put(bf.array());
        bf2.position(9);
        return bf2.array();
   }
   
   /**
    * Returns `BpNetwork`'s connect result unchanged.
    */
   static private int BpNetwork_Connect(String IP, int port)
   {
	   MainActivity.JAVALOG("BpNetwork_Connect");
		return BpNetwork.GetInstance().Connect(IP, port);
   }
   static private int BpNetwork_ConnectWithDomain(String Domain, int port)
   {
	   MainActivity.JAVALOG("BpNetwork_Connect");
		return BpNetwork.GetInstance().ConnectWithDomainAdress(Domain, port);
   }
   
   /**
    * Posts the buffer with `what` 0 and the length in both int arguments, then returns 0 before
    * the handler sends anything. The array object itself is queued, so writes to it before the
    * handler runs change what is sent.
    */
   static private int BpNetwork_Send(byte[] buffer, int length)
   {
	   Message msg = m_BpNetwork_Handler.obtainMessage(0, length, length, buffer); 
	   m_BpNetwork_Handler.sendMessage(msg);
	   return 0;
   }
   
   static private void NetworkDisconnect()
   {
	   BpNetwork.GetInstance().Disconnecte();
   }
   
   /**
    * Returns local time as {year, month 1–12, day, hour 0–23, minute, second}. `MONTH` is 0-based,
    * hence the +1. `HOUR` is 0–11, so 12 is added for PM: 3:05 PM gives 15, and 12:30 AM gives 0.
    */
   static private int[] GregorianDate_Get()
   {
	   int[] GregorianDate_Now = new int[6];
	   GregorianCalendar calendar = new GregorianCalendar();

	   int year = calendar.get(Calendar.YEAR);
	   int month = calendar.get(Calendar.MONTH);
	   int date = calendar.get(Calendar.DATE);
	   int ampm = calendar.get(Calendar.AM_PM);
	   int hour = calendar.get(Calendar.HOUR);
	   int min = calendar.get(Calendar.MINUTE);
	   int sec = calendar.get(Calendar.SECOND);

	   GregorianDate_Now[0] = year;
	   GregorianDate_Now[1] = month+1;
	   GregorianDate_Now[2] = date;
	   if(ampm == Calendar.PM) {
	     ampm = 12;
	   } else {
	     ampm = 0;
	   }
	   GregorianDate_Now[3] = hour + ampm; // 24-hour clock
	   GregorianDate_Now[4] = min;
	   GregorianDate_Now[5] = sec;
	   
	   return GregorianDate_Now;
   }
    
	
	private static void IAP_Init()
	{
	}
   
	private static void IAP_Purcahse(String strProductID)
	{
	}
	
	
	private static void IAP_Init_Raven(int userIdx, int userNum, int marketType, String strUserID, String strApplicationID, String strRegistUrl, String strVerifyUrl, String strConsumeItemUrl, String strEncryptionKey)
	{
	}
	
	private static void IAP_Purcahse_Raven(String strProductID, String strGameDataInfo, int isGiftFriend)
	{
	}
	
	/**
	 * Returns the language part of the current configuration's locale, such as "en".
	 */
	private static String BpSystem_Language_GetString()
	{
		Locale locale = MainActivity.GetInstance().getResources().getConfiguration().locale;
	    return locale.getLanguage();
	}
	
	private static String BpSystem_Country_GetString()
	{
		return "";
	}
	
	/**
	 * Returns the literal string "NULL", not null, when the line number is unavailable.
	 */
	@SuppressWarnings("deprecation")
	private static String DeviceTelephoneNum_Get()
	{
		 TelephonyManager telManager = (TelephonyManager)MainActivity.GetInstance().getSystemService(Context.TELEPHONY_SERVICE);
		 if(telManager.getLine1Number() == null)
			 return "NULL";
		return telManager.getLine1Number();
	}
	private static String DeviceID_Get()
	{
		return MainActivity.GetInstance().AndroidID_Get();
	}
	
	private static String DeviceVersion_Get()
	{
		return Build.VERSION.RELEASE;
	}
	
	private static String DeviceName_Get()
	{
		return Build.MODEL;
	}
	
	private String DevicePhoneNumber_Get()
	{
		return null;
	}
	
	/**
	 * True registers the accelerometer listener; false unregisters it.
	 */
	private static void BpAccelerometer_SetActive(final boolean flag)
	{
		if(flag == true)
			BpAccelerometer.GetInstance().onResume_registerListener();
		else
			BpAccelerometer.GetInstance().onPause_unregisterListener();
	}
	
	
	 /**
	  * Wraps the raw data as a `ByteBuffer` and copies it into an ARGB_8888 bitmap. The data must
	  * therefore hold at least width × height × 4 bytes: 64×64 needs 16384. A missing directory is
	  * only logged, while an `IOException` from `close` reaches the caller. The quality value of
	  * 100 has no effect on lossless PNG.
	  */
	 private static void BpGraphicSavePngWithRawData(String sFileNameFullPath ,byte[] pRawData, int width , int height) throws IOException
	    {
		 	File file = new File(sFileNameFullPath);
		 	FileOutputStream outStream = null;
		       try
		       {
		          outStream = new FileOutputStream(file);
		          Bitmap bitmap = Bitmap.createBitmap(width, height,
		                Bitmap.Config.ARGB_8888);
		          ByteBuffer buffer = ByteBuffer.wrap(pRawData);
		          bitmap.copyPixelsFromBuffer(buffer);
		          bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		       }
		       catch (FileNotFoundException e)
		       {
		          e.printStackTrace();
		       }
		       finally
		       {
		          if (outStream != null)
		             outStream.close();
		       }
	    }

	 /**
	  * Reads the current GL framebuffer at display size into ints through the static GL handle, so
	  * it needs the GL context current on the calling thread. Returns raw ARGB_8888 pixel bytes
	  * with no header.
	  */
	 private byte[] BpScreenCaptureUnit_Capture()
	 {
		 Display display = MainActivity.GetInstance().getWindowManager().getDefaultDisplay();
		 int displayWidth = display.getWidth();
		 int displayHeight = display.getHeight();
		 int[] b = new int[displayWidth * displayHeight];
		 int[] bt = new int[displayWidth * displayHeight];
		 IntBuffer ib = IntBuffer.wrap(b);
		 ib.position(0);
		 ViewRenderer.m_gl10.glReadPixels(0, 0, displayWidth, displayHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
		 // Swap red and blue and flip the image vertically
		 for (int i = 0; i < displayHeight; i++)
		 {
			 for (int j = 0; j < displayWidth; j++)
			 {
				 int pix = b[i * displayWidth + j];
				 // Swaps bits 0–7 with bits 16–23 and keeps bits 8–15 and 24–31 through the mask:
				 // 0xFF0000FF becomes 0xFFFF0000.
				 int pb = (pix >> 16) & 0xff;
				 int pr = (pix << 16) & 0xff0000;
				 int pix1 = (pix & 0xff00ff00) | pr | pb;
				 // GL's first row is the bottom of the screen, so row i is stored at row
				 // height−i−1. On a 1080-row display, row 0 becomes row 1079.
				 bt[(displayHeight - i - 1) * displayWidth + j] = pix1;
			 }
		 }
		 Bitmap bmp = Bitmap.createBitmap(bt, displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
		 ByteBuffer bf = ByteBuffer.allocate(bmp.getHeight() * bmp.getWidth() * 4);
		 bmp.copyPixelsToBuffer(bf);
		 return bf.array();
	 }

	 private void GLSurface_ScreenSize_Set(int x, int y, int width, int height)
	 {
		 MainActivity.JAVALOG("========================= >>>>> GLSurface_ScreenSize_Set 0");
		 MainActivity.GetInstance().GLSurface_ScreenSize_Set(x, y, width, height);
	 }

	 private static void BpSystem_HackCheck(String programName)
	 {
		 MainActivity.GetInstance().HackCheckToName(programName);
	 }

	 /**
	  * Posts the write to the UI thread and returns true at once, before the clipboard changes.
	  */
	 private static boolean BpSystem_SetStringToClipBoard(final String sString)
	 {
		 MainActivity.GetInstance().runOnUiThread(new Runnable()
		 {
			 public void run()
			 {
				 ClipboardManager clipboardManager = (ClipboardManager)MainActivity.GetInstance()
						 .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				 if(clipboardManager != null)
					 clipboardManager.setText(sString);
			 }
		 });
		 return true;
	 }

	 /**
	  * Reads on the calling thread. Returns null when there is no clipboard service or no text.
	  */
	 private static String BpSystem_GetStringFromClipBoard()
	 {
		 ClipboardManager clipboardManager = (ClipboardManager)MainActivity.GetInstance().getApplicationContext()
				 .getSystemService(Context.CLIPBOARD_SERVICE);
		 if(clipboardManager != null && clipboardManager.hasText())
			 return clipboardManager.getText().toString();
		 return null;
	 }

	 private static String BpFile_ExternalCache_GetDirectory()
	 {
		 return MainActivity.GetInstance().getExternalCacheDir().toString();
		 
	 }
	 private static String BpFile_External_GetDirectory()
	 {
		 return new File(MainActivity.GetInstance().getExternalFilePath()).toString();
	 }
	 
    /**
     * Existence is tested by opening and closing the asset. Any `IOException`, including not
     * found, gives false.
     */
    private static boolean BpFile_Asset_IsExist(String FileName)
    {
    	try {  
    		MainActivity.GetInstance().getAssets().open(FileName).close();
        } catch (IOException e) {  
        	MainActivity.JAVALOG("BpFile_Asset_IsExist : " + FileName + " not found");
        	return false;
        }
    	MainActivity.JAVALOG("BpFile_Asset_IsExist : " + FileName + "  found");
    	return true;
    }
    
    
    
    /**
     * The size is what `available()` reports right after opening. Any failure, including a missing
     * asset, gives 0.
     */
    private static int BpFile_Asset_GetSize(String fileName) {
    	int available = 0;
    	try
    	{
    		InputStream is = MainActivity.GetInstance().getAssets().open(fileName);  
    		available = is.available();
    		is.close();
    	}
    	catch(Exception e)
    	{
    		available = 0;
    	}
        return available;
    }
     
    /**
     * With length ≤ 0, reads from the start into a buffer of the size `BpFile_Asset_GetSize`
     * reports, and the offset is ignored. With length > 0, skips offset bytes and reads into a
     * buffer of exactly length: offset 100, length 50 returns bytes 100–149. A single `read` call
     * fills what the stream returns, and unfilled bytes stay zero. A read error returns null.
     */
    private static byte[] BpFile_Asset_Load(String FileName, int offset, int length) 
    {
    	
    	int fileLength;
    	if(length<=0)
    		fileLength = BpFile_Asset_GetSize(FileName);
    	else
    		fileLength = length;
        
        InputStream is = null;
        MainActivity.JAVALOG("BpFile_Asset_Load java1: FileName "+FileName+" size:"+fileLength);
        try {
            is = MainActivity.GetInstance().getAssets().open(FileName, AssetManager.ACCESS_BUFFER);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] assetBuffer = new byte[fileLength];
        try
        {
        	if(length>0)
        	{
        		is.skip(offset);
        		is.read(assetBuffer,0,length);
        	}
        	else
        		is.read(assetBuffer);
        }
        catch (IOException e) 
        {
			e.printStackTrace();
			
			if (is != null) 
			{
                try
                {
                	is.close();
                }
                catch (IOException e1) 
                {
                	e1.printStackTrace();
                }
            }
			return null;
		}
        try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

        return assetBuffer;
    }
    
    /**
     * Reads from the external files directory. The buffer is always the whole file's size, even
     * when length > 0. For a 1000-byte file with offset 100 and length 50, the result is 1000
     * bytes whose first 50 hold file bytes 100–149 and the rest stay zero. A missing file returns
     * null.
     */
    private static byte[] BpFile_External_Load(String FileName, int offset, int length) 
    {
    	 String pPath = MainActivity.GetInstance().getExternalFilePath();
    	 File targetFile = new File(pPath+File.separator+ FileName);
    	 MainActivity.JAVALOG("BpFile_External_Load android2"+targetFile.toString());
    	 
    	 FileInputStream is = null;
    	 try
    	 {
            is = new FileInputStream(targetFile);
    	 }
    	 catch (FileNotFoundException e)
    	 {
			e.printStackTrace();
			return null;
		}
         
         long fileLength = targetFile.length();
         MainActivity.JAVALOG("BpFile_External_Load android3");
         byte[] FileBuffer = new byte[(int)fileLength];
         MainActivity.JAVALOG("BpFile_External_Load android4 fileLength"+fileLength);
         try
         {
         	if(length>0)
         	{
         		is.skip(offset);
         		is.read(FileBuffer,0,length);
         	}
         	else
         		is.read(FileBuffer);
         }
         catch (IOException e) 
         {
 			e.printStackTrace();
 			
 			if (is != null) 
 			{
                 try
                 {
                 	is.close();
                 }
                 catch (IOException e1) 
                 {
                 	e1.printStackTrace();
                 }
             }
 			return null;
 		}
        MainActivity.JAVALOG("BpFile_External_Load android5");
         try {
 			is.close();
 		} catch (IOException e) {
 			e.printStackTrace();
 		}
        MainActivity.JAVALOG("BpFile_External_Load android6");
         
         return FileBuffer;
    }
    
    private void KeyBoardOut()
    {
    	
    }
    
    /**
     * Ends the process at once, without activity lifecycle callbacks or the exit dialog.
     */
    private static void BpSystem_AndroidSystem_Exit()
    {
    	System.exit(0);
    }
    
    /**
     * Returns 0 when there is no activity instance.
     */
    private static int BpSystem_BatteryRate_Get()
    {
    	if(MainActivity.GetInstance() != null)
    		return MainActivity.GetInstance().BatteryRate_Get();
    	return 0;
    }


	/**
	 * Returns the API level as an int, such as 21, not the release string that `DeviceVersion_Get`
	 * returns.
	 */
	static private int BpSystem_DeviceOSVersion_Get()
	{
		return Build.VERSION.SDK_INT;
	}
    private static boolean BpSystem_GetPhoneRooted()
    {
    	return MainActivity.GetInstance().GetPhoneRooted();
    }

    private static void BpSystem_SystemGC()
    {
    	System.gc();
    }
    
	private static void Vibrator_Play()
	{
		BpVibrator.GetInstance().Vibrator_Play();
	}
	
    private static boolean UnityAds_Show()
    {
    	return false;
    }
    
    private static boolean UnityAds_CanShow()
    {
    	return false;
    }
    
    private static boolean Vungle_Show()
    {
    	MainActivity.GetInstance().Vungle_Show();
    	return true;
    }
    
    private static boolean Vungle_CanShow()
    {
    	return MainActivity.GetInstance().Vungle_Check();
    }
    
    /**
     * Tests whether one fixed package is installed by asking `PackageManager` for its info.
     * `NameNotFoundException` means it is absent.
     */
    private  static boolean KakaoLinkEnable()
    {
    	final PackageManager packageManager = MainActivity.GetInstance().getPackageManager();
	    boolean app_installed;
	    try 
	    {
	        packageManager.getPackageInfo("com.kakao.talk", PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        app_installed = false;
	    }
	    
	    return app_installed;
    }
    
    /**
     * Always returns false, even after handing the send to the activity.
     */
    private static boolean KakaoLinkSend()
    {
    	MainActivity.GetInstance().SendKakaoLink();
    	return false;
    }
    
    private static void KakaoLinkSendImageURL(String imageurl, String text)
    {
    	MainActivity.GetInstance().SendKakaoLinkImageStringButton(imageurl, text);
    }

	private static void Inapp_SetBuy(String strProduct) {
		MainActivity.GetInstance().Inapp_setBuy(strProduct);
	}
	
	private static void Inapp_Restore() {
		MainActivity.GetInstance().Inapp_Restore();
	}
	
    private static boolean Inapp_Consume(String strProduct) {
    	return MainActivity.GetInstance().Inapp_Consume(strProduct);
    }

	private static int getPackageSignature()
	{
		return MainActivity.GetInstance().m_SignatureValue;
	}
	
	private static void Playgame_Login()
	{
		MainActivity.GetInstance().Playgame_Login();
	}
	
	private static void Playgame_Score(String key, final int nScore)
	{
		MainActivity.GetInstance().Playgame_Score(key, nScore);
	}

	private static void Playgame_SendScore(final int nScore)
	{
		MainActivity.GetInstance().Playgame_SendScore(nScore);
	}
	
	private static void Playgame_SendStage(final int nStage)
	{
		MainActivity.GetInstance().Playgame_SendStage(nStage);
	}
	private static void Playgame_SendSward(final int nLevel)
	{
		MainActivity.GetInstance().Playgame_SendSward(nLevel);
	}
	private static void Playgame_ShowLeaderBoard()
	{
		MainActivity.GetInstance().Playgame_ShowLeaderBoard();
	}
	private static void Playgame_ShowAchivement()
	{
		MainActivity.GetInstance().Playgame_ShowAchivement();
	}
	private static void Playgame_SendAchievement(String key)
	{
		MainActivity.GetInstance().Playgame_SendAchievement(key);
		
	}
	private static void Playgame_SavedGame_Save(String data) 
	{
		MainActivity.GetInstance().Playgame_SavedGame_Save(data);
	}

    /**
     * Opens the store details page for a fixed package ID through an `ACTION_VIEW` intent started
     * from the activity.
     */
    private static void ReviewPage_Open() 
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.example.game"));
	    MainActivity.GetInstance().startActivity(intent);
    }
    
    /**
     * Opens any URI with `ACTION_VIEW`. If no installed app handles the scheme, `startActivity`
     * throws `ActivityNotFoundException`.
     */
    private static void WebPage_Open(String value) 
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(value));
	    MainActivity.GetInstance().startActivity(intent);
    }
    
    /**
     * Records an analytics event named `strType` with one attribute, "value", boxing the long. The
     * `String` overload below builds the same shape.
     */
    private static void sendLog(String strType, long nValue)
    {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("value", nValue);
        MainActivity.kinsightSession.addEvent(strType, attributes);
    }
    
    private static void sendLog(String strType, String strValue)
    {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("value", strValue);
        MainActivity.kinsightSession.addEvent(strType, attributes);
    }
    
    private static boolean InstallCheck(String AppID)
    {
    	return MainActivity.GetInstance().InstallCheck(AppID);
    }
    
    private static void SaveData_Init()
    {
    	MainActivity.GetInstance().SaveData_Open();
    }
   
    private static void SaveData_Close()
    {
    	MainActivity.GetInstance().SaveData_Close();
    }
    
    private static void SaveData_Save(String value)
    {
    	MainActivity.GetInstance().SaveData_Save(value);
    }
    
    private static String SaveData_Load()
    {
    	return MainActivity.GetInstance().SaveData_Load();
    }

    private static boolean openGallery()
    {
    	return MainActivity.GetInstance().openGallery();
    }
    
    public static void hideAdmob()
    {
    	MainActivity.GetInstance().hideAdmob();
    }
    public static void readyInterstitialAD()
    {
    	MainActivity.GetInstance().readyInterstitialAD();
    }
    
    public static boolean showInterstitialAD()
    {
    	return MainActivity.GetInstance().showInterstitialAD();
    }
    
    public static void readyRewarded()
    {
    	MainActivity.GetInstance().loadRewardedVideoAd();
    }
    
    public static boolean canRewarded()
    {
    	return MainActivity.GetInstance().canRewarded();
    }
   
    public static void showRewarded()
    {
    	MainActivity.GetInstance().showRewarded();
    }
    
    public static void openNaver()
    {
    	MainActivity.GetInstance().Naver_Open();
    }
    
    public static void openTNK()
    {
    	MainActivity.GetInstance().TNK_ShowList();
    }
    
    /**
     * Web-view message codes: 0 create, 1 delete, 2 show, 3 hide, 4 rect, 5 URL, 6 local URL, 7
     * open browser, 8 background colour, 9 add button. The view index travels in `arg1`, except
     * for codes 7 and 9.
     */
    private static void BPWebView_Create(int index)
    {
        final Message msg = m_BPWebBanner_Handeler.obtainMessage(0, index, 0);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
    private static void BPWebView_Delete(int index)
    {
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(1, index, 0);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
    /**
     * Sends the rect as `int[]` {left, top, right, bottom}.
     */
    private static void BPWebView_Rect_Set(int index, int left, int top, int right, int bottom)
    {
    	final int []viewRect = {left, top, right, bottom};
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(4, index, 0, viewRect);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
    private static void BPWebView_URL_Set(final int index, final String url)
    {
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(5, index, 0, url);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
    private static void BPWebView_LocalURL_Set( final int index, String url, int StrLength)
    {
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(6, index, 0, url);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
    /**
     * Packs an `Object[]` with boxed values in the order index, normal image, pressed image, rect,
     * file position. The `Rect`'s right and bottom fields carry the width and height values as
     * given, truncated from double.
     */
    private static void BPWebView_Button_Add(int index, String sNormalImageFileName, String sDownImageFileName,
    		double x, double y, double width, double height, int filePosition)
    {
    	Object [] args = new Object[5];
    	final Rect rect = new Rect((int)x, (int)y, (int)width, (int)height);
    	args[0] = index;
    	args[1] = sNormalImageFileName;
    	args[2] = sDownImageFileName;
    	args[3] = rect;
    	args[4] = filePosition;
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(9, args);
        m_BPWebBanner_Handeler.sendMessage(msg);
    }
    
	/**
	 * True sends code 2 and false sends code 3, the same message `BpWebView_Disable` sends.
	 */
	private static void BPWebView_Active_Set(int index, boolean active)
	{
		Message msg;
		if(active)
			msg = m_BPWebBanner_Handeler.obtainMessage(2, index, 0);
		else
			msg = m_BPWebBanner_Handeler.obtainMessage(3, index, 0);
		m_BPWebBanner_Handeler.sendMessage(msg);
	}
	
	private static void BpWebView_Util_OpenBrowser(String url)
	{
		Message msg = m_BPWebBanner_Handeler.obtainMessage(7, url);
        m_BPWebBanner_Handeler.sendMessage(msg);
	}
	
	/**
	 * Sends the colour as `double[]` {red, green, blue, alpha}, unscaled.
	 */
	private static void BpWebView_BackgroundColor_Set(int index, double color_red, double color_green, double color_blue, double alpha)
	{
		final double []color = {color_red, color_green, color_blue, alpha};
    	Message msg = m_BPWebBanner_Handeler.obtainMessage(8, index, 0, color);
        m_BPWebBanner_Handeler.sendMessage(msg);
	}
    
    private  void BpWebView_Disable(int index)
	{
		Message msg = m_BPWebBanner_Handeler.obtainMessage(3, index, 0);
		m_BPWebBanner_Handeler.sendMessage(msg);
	}
    
    /**
     * Music calls go straight to `BpAudioTrack` on the calling thread, with the file name as the
     * key. No handler is involved.
     */
    private static void Sound_Play(String FileName)
	{
		BpAudioTrack.GetInstance().PlaySound(FileName);
	}
	
	private static int Sound_PlayTime_Get(String FileName)
	{
		return BpAudioTrack.GetInstance().PlayTime_Get(FileName);
	}
	
	private static void Sound_Resume(String FileName)
	{
		BpAudioTrack.GetInstance().ResumeSound(FileName);
	}
	
	private static void Sound_Pause(String FileName)
	{
		BpAudioTrack.GetInstance().PauseSound(FileName);
	}
	
	private static void Sound_Stop(String FileName)
	{
		BpAudioTrack.GetInstance().StopSound(FileName);
	}
	
	private static boolean Sound_Load(String FileName)
	{
		return BpAudioTrack.GetInstance().LoadSound(FileName);
	}
	
	private static void Sound_LoadWithExtraPath(String FileName, String ExtraPath, boolean loop, float vol)
	{
		BpAudioTrack.GetInstance().LoadSoundExtra(FileName, ExtraPath, loop, vol);
	}
	private static void Sound_LoopSet(String FileName, boolean loop)
	{
		BpAudioTrack.GetInstance().LoopSet(FileName, loop);
	}
	
	private static boolean Sound_IsPlaying(String FileName)
	{
		return BpAudioTrack.GetInstance().IsPlaying(FileName);
	}
	private static boolean Sound_IsPaused(String FileName)
	{
		return BpAudioTrack.GetInstance().IsPaused(FileName);
	}
	
	private static void Sound_VolumeSet(String FileName, double volume)
	{
		BpAudioTrack.GetInstance().VolumeSet(FileName ,volume);
	}
	
	private static void Sound_PlayOffset_Move(String FileName, double moveTime)
	{
		BpAudioTrack.GetInstance().PlayOffset_Move(FileName ,moveTime);
	}
	
	private static void Sound_PlayOffset_Set(String FileName, double moveTime)
	{
		BpAudioTrack.GetInstance().PlayOffset_Set(FileName ,moveTime);
	}
	
	private static void Sound_Unload(String FileName)
	{
		BpAudioTrack.GetInstance().UnloadSound(FileName);
	}
	
	/**
	 * Effect-sound message codes: 0 load, 1 load with extra path, 2 unload, 3 play, 4 stop, 5
	 * pause, 6 resume, 7 volume. Payloads are `Object[]` arrays of boxed values, and the handler
	 * must read them in the order packed.
	 */
	private static void EffectSound_Play(String FileName, boolean bLoop, float fVolume, int nUnitID)
	{
		Object [] args = new Object[4];
		args[0] = FileName;
		args[1] = bLoop;
		args[2] = fVolume;
		args[3] = nUnitID;
    	Message msg = m_EffectSound_Hander.obtainMessage(3, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	/**
	 * Unlike play, this reads from `BpEffectSound` directly and synchronously, so it can run
	 * before queued play or load messages are handled.
	 */
	private static int EffectSound_PlayTime_Get(String FileName)
	{
		return BpEffectSound.GetInstance().PlayTime_Get(FileName);
	}
	
	private static void EffectSound_Resume(String FileName, boolean bLoop, float fVolume, int nUnitID)
	{
    	Object [] args = new Object[4];
		args[0] = FileName;
		args[1] = bLoop;
		args[2] = fVolume;
		args[3] = nUnitID;
    	Message msg = m_EffectSound_Hander.obtainMessage(6, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	private static void EffectSound_Pause(String FileName)
	{
		Object [] args = new Object[1];
		args[0] = FileName;
		Message msg = m_EffectSound_Hander.obtainMessage(5, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	private static void EffectSound_Stop(String FileName)
	{
		Object [] args = new Object[1];
		args[0] = FileName;
		Message msg = m_EffectSound_Hander.obtainMessage(4, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	private static void EffectSound_Load(String FileName, int MaxPlaySound, float volume, int nUnitID)
	{
		Object [] args = new Object[4];
		args[0] = FileName;
		args[1] = MaxPlaySound;
		args[2] = volume;
		args[3] = nUnitID;
		Message msg = m_EffectSound_Hander.obtainMessage(0, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	private static void EffectSound_LoadWithExtraPath(String FileName, String ExtraPath, boolean loop, float vol,int MaxPlaySound, int nUnitID)
	{
		Object [] args = new Object[6];
		args[0] = FileName;
		args[1] = ExtraPath;
		args[2] = loop;
		args[3] = vol;
		args[4] = MaxPlaySound;
		args[5] = nUnitID;
		Message msg = m_EffectSound_Hander.obtainMessage(1, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	private static void EffectSound_LoopSet(String FileName, boolean loop)
	{
		BpEffectSound.GetInstance().LoopSet(FileName, loop);
	}
	
	private static boolean EffectSound_IsPlaying(String FileName)
	{
		return BpEffectSound.GetInstance().IsPlaying(FileName);
	}
	private static boolean EffectSound_IsPaused(String FileName)
	{
		return BpEffectSound.GetInstance().IsPaused(FileName);
	}
	
	private static void EffectSound_VolumeSet(String FileName, float volume)
	{
		Object [] args = new Object[2];
		args[0] = FileName;
		args[1] = volume;
		Message msg = m_EffectSound_Hander.obtainMessage(7, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	private static void EffectSound_PlayOffset_Move(String FileName, double moveTime)
	{
		BpEffectSound.GetInstance().PlayOffset_Move(FileName ,moveTime);
	}
	
	private static void EffectSound_PlayOffset_Set(String FileName, double moveTime)
	{
		BpEffectSound.GetInstance().PlayOffset_Set(FileName ,moveTime);
	}
	
	private static void EffectSound_Unload(String FileName)
	{
		Object [] args = new Object[1];
		args[0] = FileName;	
		Message msg = m_EffectSound_Hander.obtainMessage(2, args);
        m_EffectSound_Hander.sendMessage(msg);
	}
	
	/**
	 * Keyboard message codes: 0 add, 1 delete, 2 text, 3 get text, 5 secure, 6 Korean input, 8
	 * font size, 9 text colour, 10 background colour, 11 keyboard type, 12 rect, 13 active, 14 max
	 * length, 15 hint, 16 user interaction, 17 will-show. Booleans are sent as 1 or 0.
	 */
	private static void TextFieldKeyboardWillShow_Set(int index, boolean bFlag)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(17, index, bFlag? 1:0);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldADD(int index, int left, int top, int right, int bottom, boolean ShowKeyboardImmediately, float fontScaleX, float fontScaleY, int keyboardType, int addressOfKeyboardObject)
	{
		// Slot order is fixed for the handler: index, left, top, right, bottom, show-immediately,
		// x scale, y scale, keyboard type, keyboard object value.
		final int []anArguments = new int[10];
		anArguments[0] = index;
		anArguments[1] = left;
		anArguments[2] = top;
		anArguments[3] = right;
		anArguments[4] = bottom;
		anArguments[5] = ShowKeyboardImmediately? 1:0;
		// Scales are multiplied by 10 and truncated, so only one decimal place survives: 1.25
		// becomes 12.
		anArguments[6] = (int)(10 * fontScaleX);
		anArguments[7] = (int)(10 * fontScaleY);
		anArguments[8] = keyboardType;
		anArguments[9] = addressOfKeyboardObject;
    	Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(0, anArguments);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldDelete(int index)
	{
    	Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(1, index, index);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldString_Set(final int index, String text)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(2, index, index, text);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldHintString_Set(final int index, String text)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(15, index, index, text);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	private static void TextFieldString_FontSize_Set(final int index, int fontSize)
	{
		final int []anArguments = {index, fontSize};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(8, anArguments);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldKeyboardType_Set(int index, int type)
	{
		final  int[] anArguments = {index, type};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(11, anArguments);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	/**
	 * Returns nothing itself. The handler receives the index boxed as an `Integer` in `obj`.
	 */
	private static void TextFieldString_Get(final int index)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(3, Integer.valueOf(index));
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	private static void TextFieldSecureText_Set(int index, boolean secure)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(5, index, secure?1:0);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	/**
	 * The `secure` parameter supplies the 1/0 flag for the Korean-input setting.
	 */
	private static void TextFieldKoreanText_Set(int index, boolean secure)
	{
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(6, index, secure?1:0);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldKeyboard_Active_Set(int index, boolean bFlag)
	{
		final int[] anArgument = new int[2];
		anArgument[0] = index; 
		anArgument[1] = bFlag?1:0;
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(13, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldMaximumInputSize_Set(int index, int length)
	{
		final int[] anArgument = {index, length};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(14, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldUserInteraction_Set(int index, boolean bFlag)
	{
		final int[] anArgument = new int[2];
		anArgument[0] = index; 
		anArgument[1] = bFlag?1:0;
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(16, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldString_Color_Set(int index, int nA, int nR, int nG, int nB)
	{
		final int[] anArgument = {index, nA, nR, nG, nB};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(9, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldBackGround_Color_Set(int index, int nA, int nR, int nG, int nB)
	{
		final int[] anArgument = {index, nA, nR, nG, nB};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(10, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	private static void TextFieldRect_Set(int index, int nX, int nY, int nWidth, int nHeight)
	{
		final int[] anArgument = {index, nX, nY, nWidth, nHeight};
		Message msg = m_BPTouchKeyboard_Handeler.obtainMessage(12, anArgument);
        m_BPTouchKeyboard_Handeler.sendMessage(msg);
	}
	
	/**
	 * Converts every argument to a string in a `String[]` ordered path, file name, location mode,
	 * controller flag, scale type. Later codes 1–5 mean start, stop, pause, resume and release,
	 * and carry no payload.
	 */
	private static void BpVideoPlayer_Initialize(String pszAbsolutePath, String pszFileName, int nFileLocationMode, int nControllerSetFlag, int nScaleType)
	{
		final String[] values = {pszAbsolutePath, pszFileName, String.valueOf(nFileLocationMode), 
				String.valueOf(nControllerSetFlag), String.valueOf(nScaleType)};
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(0, values);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
		
	}
	
	private static void BpVideoPlayer_Start()
	{
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(1);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
	}
	
	private static void BpVideoPlayer_Stop()
	{
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(2);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
	}

	private static void BpVideoPlayer_Pause()
	{
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(3);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
	}
	
	private static void BpVideoPlayer_Resume()
	{
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(4);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
	}
	
	private static void BpVideoPlayer_Release()
	{
		Message msg = m_BpVideoPlayer_Handler.obtainMessage(5);
        m_BpVideoPlayer_Handler.sendMessage(msg); 
	}

	/**
	 * Callback contract for label, text, keyboard and sound events. Nothing in this class
	 * implements or calls it.
	 */
	public interface EventListener
	{
		void DisabledLabel();

		void DisabledText();

		void EnabledLabel();

		void EnabledText();

		String GetLabel();

		String GetText();

		void KeyBoardOut();

		void OnStartSound(String sFileName, boolean bLoop);

		void OnStopSound(int nSoundID);

		void SetLabel(String sLabel);

		void SetText(String sText);
	}
}
