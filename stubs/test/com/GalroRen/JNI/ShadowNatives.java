/*
 * Each shadowed method appends an array to the shared calls list, holding its own name followed by
 * its arguments in declared order, and returns 0 where a result is needed. last walks that list
 * from the newest entry back while holding the list's lock, so calls that other threads record
 * during the scan wait until it ends.
 */
package com.GalroRen.JNI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native engine (a C++ library that is not part of this project): a
 * Robolectric shadow of Natives that records each native call the Java side makes, name and
 * arguments, and returns plain defaults. It does not play the game.
 */
@Implements(Natives.class)
public class ShadowNatives
{
	public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

	static void record(Object... call)
	{
		calls.add(call);
	}

	/** The arguments of the latest call of that name (the name at index 0), or null. */
	public static Object[] last(String name)
	{
		synchronized(calls)
		{
			for(int i = calls.size() - 1; i >= 0; i--)
				if(calls.get(i)[0].equals(name))
					return calls.get(i);
		}
		return null;
	}

	@Implementation protected static void nativeInit(String sPath, int nSdkVersion) { record("nativeInit", sPath, nSdkVersion); }
	@Implementation protected static void nativeResize(int x, int y, int width, int height, boolean orientationChange) { record("nativeResize", x, y, width, height, orientationChange); }
	@Implementation protected static int nativeUpdate(int width, long Delta) { record("nativeUpdate", width, Delta); return 0; }
	@Implementation protected static void nativeRender() { record("nativeRender"); }
	@Implementation protected static void nativePause() { record("nativePause"); }
	@Implementation protected static void nativeResume() { record("nativeResume"); }
	@Implementation protected static void nativeStop() { record("nativeStop"); }
	@Implementation protected static void nativeRelease() { record("nativeRelease"); }
	@Implementation protected static void nativeBpSystem_ExitRequestCallback() { record("nativeBpSystem_ExitRequestCallback"); }
	@Implementation protected static int nativeBpHttpDownlaodRecvStart(int address, int nContentSize) { record("nativeBpHttpDownlaodRecvStart", address, nContentSize); return 0; }
	@Implementation protected static void nativeBpHttpDownloadRecving(int address, int nRecvedDataSize) { record("nativeBpHttpDownloadRecving", address, nRecvedDataSize); }
	@Implementation protected static void nativeBpHttpDownloadRecvEnd(byte[] pRecvData, int nRecvedDataSize, int address) { record("nativeBpHttpDownloadRecvEnd", pRecvData, nRecvedDataSize, address); }
	@Implementation protected static void nativeBpHttpDownloadRecvFailed(int nFailedCode, int address) { record("nativeBpHttpDownloadRecvFailed", nFailedCode, address); }
	@Implementation protected static void nativeBpHttpDownloadRecvCancel(int address) { record("nativeBpHttpDownloadRecvCancel", address); }
	@Implementation protected static void nativeNetwork_DataRecv(byte[] pRecvBuffer, int nRecvLength) { record("nativeNetwork_DataRecv", pRecvBuffer, nRecvLength); }
	@Implementation protected static void nativeNetwork_Callback(int nCallBackState, byte[] pRecvBuffer, int nRecvLength) { record("nativeNetwork_Callback", nCallBackState, pRecvBuffer, nRecvLength); }
	@Implementation protected static void nativeBpTextFieldSyncText(int address, String sText) { record("nativeBpTextFieldSyncText", address, sText); }
	@Implementation protected static void nativeBpTextFieldCallback(int CallbackType, int nWillShowTime) { record("nativeBpTextFieldCallback", CallbackType, nWillShowTime); }
	@Implementation protected static void nativeBpTextField_Active_Get(int bFlag, int address, boolean bFlag2) { record("nativeBpTextField_Active_Get", bFlag, address, bFlag2); }
	@Implementation protected static void nativeBpTextField_String_Get(String sText, int FontSize, int Tag, int address) { record("nativeBpTextField_String_Get", sText, FontSize, Tag, address); }
	@Implementation protected static void nativeAccelerometerUpdate(float x, float y, float z) { record("nativeAccelerometerUpdate", x, y, z); }
	@Implementation protected static void nativeBpEffectSoundLoadCompleteCallback(int nUnitID, int nLoadResult) { record("nativeBpEffectSoundLoadCompleteCallback", nUnitID, nLoadResult); }
	@Implementation protected static void nativeGalleryResult(int nWidth, int nHeight, int[] pPixels) { record("nativeGalleryResult", nWidth, nHeight, pPixels); }
	@Implementation protected static void nativeBpVideoPlayerSystemCallback(int nMessage, boolean bFlag) { record("nativeBpVideoPlayerSystemCallback", nMessage, bFlag); }
	@Implementation protected static void nativeBpWebViewCallback(int nViewIndex, int ButtonIndex, String sMessage) { record("nativeBpWebViewCallback", nViewIndex, ButtonIndex, sMessage); }
	@Implementation protected static void nativeInterstitialADReset() { record("nativeInterstitialADReset"); }
	@Implementation protected static void nativeAdsComplete() { record("nativeAdsComplete"); }
	@Implementation protected static void nativeAdsError() { record("nativeAdsError"); }
	@Implementation protected static void nativeRewardedCB(int state) { record("nativeRewardedCB", state); }
	@Implementation protected static void nativeVungleAdsComplete() { record("nativeVungleAdsComplete"); }
	@Implementation protected static void nativeOfferWallComplete(int count) { record("nativeOfferWallComplete", count); }
	@Implementation protected static void nativeOfferWallNothing() { record("nativeOfferWallNothing"); }
	@Implementation protected static void nativePurchaseComplete(String sProductID, String sToken) { record("nativePurchaseComplete", sProductID, sToken); }
	@Implementation protected static void nativePurchaseFail(String sProductID, String sMessage) { record("nativePurchaseFail", sProductID, sMessage); }
	@Implementation protected static int nativeRestoreItem(String sID) { record("nativeRestoreItem", sID); return 0; }
	@Implementation protected static void nativeRestoreSuccess(String sID) { record("nativeRestoreSuccess", sID); }
	@Implementation protected static void nativeRestoreFail(String sContents) { record("nativeRestoreFail", sContents); }
	@Implementation protected static void nativePlayGameConnect(boolean result) { record("nativePlayGameConnect", result); }
}
