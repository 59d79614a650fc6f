/*
 * Covers the Natives calls that turn system data into byte arrays for the engine: rendered text,
 * decoded images, screen captures and files. It also covers device figures, layout, package
 * checks, clipboard, pages, saved data and gallery picks. Images come back as raw ARGB_8888
 * pixels, with width and height either in a 16-byte trailer or in a 12-byte header. Pixel reads
 * such bytes back through a Bitmap so byte order follows the platform. Asset reads test images
 * straight from the source tree.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.file.Files;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.NDKRender.ViewGLSurface;
import com.GalroRen.NDKRender.ViewRenderer;
import com.sun.net.httpserver.HttpServer;

public class SystemTest extends EngineTest
{
	private static byte[] Asset(String name) throws java.io.IOException
	{
		// The path is relative to the working directory, so the tests must run from the module
		// root.
		return Files.readAllBytes(new File("src/test/assets/" + name).toPath());
	}

	/** A pixel of raw ARGB_8888 bitmap bytes, read back in the bitmap's own byte order. */
	private static int Pixel(byte[] data, int offset, int width, int height, int x, int y)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// slice gives a buffer whose index 0 is the offset and which holds exactly width × height
		// × 4 bytes.
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data, offset, width * height * 4).slice());
		return bitmap.getPixel(x, y);
	}

	private static ByteBuffer Trailer(byte[] image)
	{
		// Only the position and limit start at the trailer. Relative getInt reads its first int,
		// but getInt with an index still counts from the array's start, which is why the tests
		// pass asset.length minus 12 or 8.
		return ByteBuffer.wrap(image, image.length - 16, 16);
	}

	@Test
	public void fontInitGivesHeaderAndPixels() throws Throwable
	{
		byte[] text = (byte[])Call("BpSystemFontInit", "Hello world", 11, 256, 32, 1, "", 20.0f, 0.0f);
		ByteBuffer header = ByteBuffer.wrap(text);
		// 28 header bytes plus four per pixel: 256 × 32 × 4 + 28 = 32796.
		assertEquals(256 * 32 * 4 + 28, text.length);
		// Width sits at byte 4 and height at byte 8; the int at 0 is 1 here and the one at 20 must
		// be positive.
		assertEquals(1, header.getInt(0));
		assertEquals(256, header.getInt(4));
		assertEquals(32, header.getInt(8));
		assertTrue(header.getInt(20) > 0);
		// A line too long for the box wraps; a 2048 width is halved.
		byte[] wrapped = (byte[])Call("BpSystemFontInit", "a long line of text that wraps\nand a second", 40, 2048, 16, 2, "", 20.0f, 0.0f);
		assertEquals(1024, ByteBuffer.wrap(wrapped).getInt(4));
		// 1024 × 16 × 4 + 28 = 65564 bytes.
		assertEquals(1024 * 16 * 4 + 28, wrapped.length);
	}

	@Test
	public void imagesLoadFromAssetsFilesBuffersAndUrls() throws Throwable
	{
		byte[] asset = (byte[])Call("BitmapDataGet", "image.png", 1);
		// A 3 by 2 image takes 24 pixel bytes and a 16-byte trailer, 40 in all. The trailer holds
		// 1, then width 3, then height 2.
		assertEquals(3 * 2 * 4 + 16, asset.length);
		assertEquals(1, Trailer(asset).getInt());
		assertEquals(3, Trailer(asset).getInt(asset.length - 12));
		assertEquals(2, Trailer(asset).getInt(asset.length - 8));
		assertEquals(0xFFFF0000, Pixel(asset, 0, 3, 2, 0, 1));
		assertEquals(0xFF0000FF, Pixel(asset, 0, 3, 2, 1, 1));

		File external = new File(activity.getExternalFilePath(), "image.png");
		Files.write(external.toPath(), Asset("image.png"));
		// Mode 2 reads the same file from the external path and must give identical bytes.
		assertArrayEquals(asset, (byte[])Call("BitmapDataGet", "image.png", 2));
		Files.write(external.toPath(), new byte[] { 1, 2, 3 });
		byte[] broken = (byte[])Call("BitmapDataGet", "image.png", 2);
		// Undecodable bytes still return an image, 16 pixels wide.
		assertEquals(16, ByteBuffer.wrap(broken).getInt(broken.length - 12));
		assertNull(Call("BitmapDataGet", "image.png", 3));

		assertArrayEquals(asset, (byte[])Call("GetBitmapFromPngBuffer", Asset("image.png")));
		// An undecodable buffer gives byte for byte the same result as the undecodable file.
		assertArrayEquals(broken, (byte[])Call("GetBitmapFromPngBuffer", new byte[] { 1, 2, 3 }));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/image.png", exchange -> {
			byte[] body = Asset("image.png");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/text", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("text".getBytes());
			exchange.close();
		});
		server.start();
		try
		{
			byte[] url = (byte[])Call("GetImageToURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png");
			// URL images carry a 12-byte header before the pixels instead of a trailer: 12 + 24 =
			// 36 bytes, width at byte 4, pixels from offset 12.
			assertEquals(12 + 3 * 2 * 4, url.length);
			assertEquals(3, ByteBuffer.wrap(url).getInt(4));
			assertEquals(0xFFFF0000, Pixel(url, 12, 3, 2, 0, 0));
			// What can't be had as an image comes back as the broken icon, as in BitmapDataGet.
			assertEquals(16, ByteBuffer.wrap((byte[])Call("GetImageToURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/text")).getInt(4));
			assertEquals(16, ByteBuffer.wrap((byte[])Call("GetImageToURL", "no url")).getInt(4));
		}
		finally
		{
			// Stopped in finally so the port is freed even when an assertion fails.
			server.stop(0);
		}

		File saved = new File(activity.getExternalFilePath(), "saved.png");
		Bitmap source = Bitmap.createBitmap(new int[] { 0xFFFF0000, 0xFF00FF00 }, 2, 1, Bitmap.Config.ARGB_8888);
		ByteBuffer raw = ByteBuffer.allocate(8);
		source.copyPixelsToBuffer(raw);
		// Two pixels of raw bytes in the bitmap's own order, 8 in all; decoding the saved PNG must
		// give the same colours back.
		Call("BpGraphicSavePngWithRawData", saved.getPath(), raw.array(), 2, 1);
		Bitmap back = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(2, back.getWidth());
		assertEquals(0xFFFF0000, back.getPixel(0, 0));
		assertEquals(0xFF00FF00, back.getPixel(1, 0));
	}

	@Test
	public void screenCaptureSwapsRedAndBlueAndFlipsRows() throws Throwable
	{
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// A GL10 proxy whose glReadPixels puts 0xFF0000FF at index 0 of its seventh argument, the
		// pixel buffer; every other call returns null.
		ViewRenderer.m_gl10 = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			if(m.getName().equals("glReadPixels"))
				((IntBuffer)a[6]).put(0, 0xFF0000FF);
			return null;
		});
		byte[] screen = (byte[])Call("BpScreenCaptureUnit_Capture");
		// Height is whatever the capture holds: bytes ÷ 4 ÷ display width.
		int height = screen.length / 4 / width;
		// The written word lands on the last row with red and blue exchanged, so 0xFF0000FF reads
		// back as 0xFFFF0000, while the untouched first pixel stays 0.
		assertEquals(0xFFFF0000, Pixel(screen, 0, width, height, 0, height - 1));
		assertEquals(0, Pixel(screen, 0, width, height, 0, 0));
	}

	@Test
	public void filesLoadFromAssetsAndExternalStorage() throws Throwable
	{
		assertTrue((Boolean)Call("BpFile_Asset_IsExist", "hello.txt"));
		assertFalse((Boolean)Call("BpFile_Asset_IsExist", "missing.txt"));
		// hello.txt holds "Hello asset\n", 12 bytes.
		assertEquals(12, Call("BpFile_Asset_GetSize", "hello.txt"));
		// Length 0 loads the whole file; otherwise the arguments are offset and length, so 6, 5
		// gives "asset".
		assertEquals("Hello asset\n", new String((byte[])Call("BpFile_Asset_Load", "hello.txt", 0, 0)));
		assertEquals("Hello", new String((byte[])Call("BpFile_Asset_Load", "hello.txt", 0, 5)));
		assertEquals("asset", new String((byte[])Call("BpFile_Asset_Load", "hello.txt", 6, 5)));

		String directory = (String)Call("BpFile_External_GetDirectory");
		Files.write(new File(directory, "save.txt").toPath(), "external".getBytes());
		assertEquals("external", new String((byte[])Call("BpFile_External_Load", "save.txt", 0, 0)));
		// Offset 2 and length 4 give "tern"; only the first four bytes are compared.
		assertEquals("tern", new String((byte[])Call("BpFile_External_Load", "save.txt", 2, 4), 0, 4));
		assertNull(Call("BpFile_External_Load", "missing.txt", 0, 0));
		assertEquals(activity.getExternalCacheDir().getPath(), Call("BpFile_ExternalCache_GetDirectory"));
		// Availability is checked only after the storage state is set to mounted.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		assertTrue((Boolean)Call("externalMemoryAvailable"));
		assertTrue((Long)Call("BpSystem_Storage_GetFreeSpace_Get") >= 0);
	}

	@Test
	public void deviceFiguresComeFromTheSystem() throws Throwable
	{
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		assertEquals("device-1", Call("DeviceID_Get"));
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200);
		activity.sendStickyBroadcast(battery);
		// Level 30 on a scale of 200 gives 30 × 100 ÷ 200 = 15 percent.
		assertEquals(15, Call("BpSystem_BatteryRate_Get"));
		shadowOf((android.telephony.TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
		// A null line number comes back as the string "NULL".
		assertEquals("NULL", Call("DeviceTelephoneNum_Get"));
		shadowOf((android.app.KeyguardManager)activity.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		// Restricted input mode on the keyguard must read as a locked screen.
		assertTrue((Boolean)Call("BpSystem_GetLockScreen_State"));
		android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("127.0.0.5"));
		shadowOf((android.net.wifi.WifiManager)activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("127.0.0.5", Call("BpSystem_IpAddress_Get"));
		RuntimeEnvironment.setQualifiers("ko-rKR");
		assertEquals("ko", Call("BpSystem_Language_GetString"));
		assertEquals(35, Call("BpSystem_DeviceOSVersion_Get"));
		assertTrue((Long)Call("BpSystem_Memory_GetFree") >= 0);
		int[] date = (int[])Call("GregorianDate_Get");
		// Index 3 of the date array is compared with the current hour of day.
		assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY), date[3]);

		Call("GLSurface_ScreenSize_Set", 10, 20, 300, 200);
		Idle();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)ViewGLSurface.GetInstance().getLayoutParams();
		// The third argument sets the width and the second the top margin, applied after the
		// looper runs.
		assertEquals(300, params.width);
		assertEquals(20, params.topMargin);

		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "com.cheat.tool";
		assertFalse((Boolean)Call("InstallCheck", "com.cheat.tool"));
		Call("BpSystem_HackCheck", "com.cheat.tool");
		// Without the package installed the check leaves the activity running; once it is
		// installed the check finishes the activity.
		assertFalse(activity.isFinishing());
		shadowOf(activity.getPackageManager()).installPackage(cheat);
		assertTrue((Boolean)Call("InstallCheck", "com.cheat.tool"));
		Call("BpSystem_HackCheck", "com.cheat.tool");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clipboardPagesSaveDataAndGallery() throws Throwable
	{
		Call("BpSystem_SetStringToClipBoard", "copied");
		// The clipboard write is applied on the looper before it is read back.
		Idle();
		assertEquals("copied", Call("BpSystem_GetStringFromClipBoard"));

		Call("WebPage_Open", "https://example.com/page");
		assertEquals(Uri.parse("https://example.com/page"), shadowOf(activity).getNextStartedActivity().getData());
		Call("ReviewPage_Open");
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		Call("SaveData_Init");
		Call("SaveData_Save", "level=3");
		Call("SaveData_Close");
		activity.finish();
		// Saved data must survive finishing one activity and building another; activity now points
		// at the new one.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Call("SaveData_Init");
		assertEquals("level=3", Call("SaveData_Load"));

		assertTrue((Boolean)Call("openGallery"));
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(activity.getCacheDir(), "picked.png");
		Files.write(picked.toPath(), Asset("image.png"));
		// Returning a file URI for the picked PNG makes the engine get width 3, height 2 and the
		// pixels, red then blue first.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Object[] result = ShadowNatives.last("nativeGalleryResult");
		assertEquals(3, result[1]);
		assertEquals(2, result[2]);
		assertEquals(0xFFFF0000, ((int[])result[3])[0]);
		assertEquals(0xFF0000FF, ((int[])result[3])[1]);
	}
}
