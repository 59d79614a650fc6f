/*
 * Checks the rules the app applies to ads, purchases, game services, sharing and analytics, all
 * reached through Natives by name. Ads show only once readied and purchases succeed only for items
 * marked paid. Sharing depends on whether a given package is installed.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;

import com.BPApp.MainActivity.MainActivity;
import com.BPApp.Services.BillingStore;
import com.BPApp.Services.PlayGames;

public class ServicesTest extends EngineTest
{
	@Test
	public void adsShowOnceLoaded() throws Throwable
	{
		Call("hideAdmob");
		// After the looper runs, the hide must have left the banner detached from any parent.
		Idle();
		assertNull(activity.m_AdBanner.getParent());
		// Before readyInterstitialAD, show returns false and no reset reaches the engine.
		assertFalse((Boolean)Call("showInterstitialAD"));
		assertNull(ShadowNatives.last("nativeInterstitialADReset"));
		Call("readyInterstitialAD");
		assertTrue((Boolean)Call("showInterstitialAD"));
		assertNotNull(ShadowNatives.last("nativeAdsComplete"));
		assertNotNull(ShadowNatives.last("nativeInterstitialADReset"));

		assertFalse((Boolean)Call("canRewarded"));
		Call("showRewarded");
		// Showing without a ready rewarded ad reports 0; after readyRewarded the same call reports
		// 1.
		assertEquals(0, ShadowNatives.last("nativeRewardedCB")[1]);
		Call("readyRewarded");
		assertTrue((Boolean)Call("canRewarded"));
		Call("showRewarded");
		assertEquals(1, ShadowNatives.last("nativeRewardedCB")[1]);

		// This ad pair and the offer wall below need no readying call.
		assertTrue((Boolean)Call("Vungle_CanShow"));
		assertTrue((Boolean)Call("Vungle_Show"));
		assertNotNull(ShadowNatives.last("nativeVungleAdsComplete"));
		Call("openTNK");
		assertEquals(1, ShadowNatives.last("nativeOfferWallComplete")[1]);
	}

	@Test
	public void purchasesNeedPayment() throws Throwable
	{
		Call("Inapp_SetBuy", "gem");
		assertEquals("gem", ShadowNatives.last("nativePurchaseFail")[1]);
		Call("Inapp_Restore");
		assertNotNull(ShadowNatives.last("nativeRestoreFail"));
		// Unpaid, the item fails to buy, restore fails, and consume returns false.
		assertFalse((Boolean)Call("Inapp_Consume", "gem"));

		BillingStore.MarkPaid("gem");
		Call("Inapp_SetBuy", "gem");
		// A paid purchase completes with the item and the token "token.gem".
		assertArrayEquals(new Object[] { "nativePurchaseComplete", "gem", "token.gem" }, ShadowNatives.last("nativePurchaseComplete"));
		Call("Inapp_Restore");
		assertEquals("gem", ShadowNatives.last("nativeRestoreItem")[1]);
		assertEquals("gem", ShadowNatives.last("nativeRestoreSuccess")[1]);
		assertTrue((Boolean)Call("Inapp_Consume", "gem"));
		// Consuming succeeds once; the second try on the same item returns false.
		assertFalse((Boolean)Call("Inapp_Consume", "gem"));
	}

	@Test
	public void playGamesSharingPagesAndLogs() throws Throwable
	{
		Call("Playgame_Login");
		assertEquals(true, ShadowNatives.last("nativePlayGameConnect")[1]);
		Call("Playgame_Score", "board", 10);
		Call("Playgame_SendStage", 3);
		Call("Playgame_SendAchievement", "first");
		Call("Playgame_SavedGame_Save", "saved");
		// Scores are kept as long values, and the stage is stored under the "stage" board.
		assertEquals(10L, (long)activity.m_PlayGames.m_Scores.get("board"));
		assertEquals(3L, (long)activity.m_PlayGames.m_Scores.get("stage"));
		assertTrue(activity.m_PlayGames.m_Achievements.contains("first"));
		assertEquals("saved", activity.m_PlayGames.m_SavedGame);
		Call("Playgame_ShowLeaderBoard");
		assertEquals(PlayGames.ACTION_LEADERBOARD, shadowOf(activity).getNextStartedActivity().getAction());

		// Sharing stays off until the target package is installed in the package manager.
		assertFalse((Boolean)Call("KakaoLinkEnable"));
		PackageInfo kakao = new PackageInfo();
		kakao.packageName = "com.kakao.talk";
		shadowOf(activity.getPackageManager()).installPackage(kakao);
		assertTrue((Boolean)Call("KakaoLinkEnable"));
		Call("KakaoLinkSendImageURL", "https://example.com/i.png", "hi");
		Intent kakaoLink = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.kakao.talk", kakaoLink.getPackage());
		assertEquals("hi", kakaoLink.getStringExtra(Intent.EXTRA_TEXT));
		Call("KakaoLinkSend");
		assertEquals("com.kakao.talk", shadowOf(activity).getNextStartedActivity().getPackage());
		Call("openNaver");
		// This call opens a fixed mobile web page.
		assertEquals("https://m.cafe.naver.com/", shadowOf(activity).getNextStartedActivity().getDataString());

		// Two overloads of sendLog, told apart by the String check in Call. Each event keeps its
		// value under "value", and these are the last two events.
		Call("sendLog", "score", 5L);
		Call("sendLog", "name", "bob");
		int events = MainActivity.kinsightSession.m_Events.size();
		assertEquals(5L, ((Map<?, ?>)MainActivity.kinsightSession.m_Events.get(events - 2)[1]).get("value"));
		assertEquals("bob", ((Map<?, ?>)MainActivity.kinsightSession.m_Events.get(events - 1)[1]).get("value"));
	}
}
