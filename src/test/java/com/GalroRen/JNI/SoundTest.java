/*
 * Exercises music through BpAudioTrack, effect sounds through the handler of BpEffectSound, and
 * the vibrator and accelerometer, all by calling Natives. Robolectric's media info provider gives
 * each source a duration so loading can succeed. Player reads the private m_Players map of either
 * sound class, keyed by file name, to check volume, looping and unloading.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import com.GalroRen.Audio.BpAudioTrack;
import com.GalroRen.EffectSound.BpEffectSound;

public class SoundTest extends EngineTest
{
	@SuppressWarnings("unchecked")
	private static MediaPlayer Player(BpAudioTrack sounds, String name) throws Exception
	{
		java.lang.reflect.Field players = BpAudioTrack.class.getDeclaredField("m_Players");
		players.setAccessible(true);
		// BpEffectSound.GetInstance() is passed here too, so it yields a BpAudioTrack and the same
		// field is read.
		return ((Map<String, MediaPlayer>)players.get(sounds)).get(name);
	}

	@Test
	public void musicPlaysPausesSeeksAndStops() throws Throwable
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		assertFalse((Boolean)Call("Sound_Load", "missing.ogg"));
		assertTrue((Boolean)Call("Sound_Load", "music.ogg"));
		Call("Sound_Play", "music.ogg");
		assertTrue((Boolean)Call("Sound_IsPlaying", "music.ogg"));
		Call("Sound_Pause", "music.ogg");
		assertFalse((Boolean)Call("Sound_IsPlaying", "music.ogg"));
		assertTrue((Boolean)Call("Sound_IsPaused", "music.ogg"));
		Call("Sound_Resume", "music.ogg");
		assertTrue((Boolean)Call("Sound_IsPlaying", "music.ogg"));
		assertFalse((Boolean)Call("Sound_IsPaused", "music.ogg"));
		// Offsets are given in seconds and read back in milliseconds: set to 10.0 then moved by
		// 5.5 gives 15500. The looper runs after each call so the seek is applied.
		Call("Sound_PlayOffset_Set", "music.ogg", 10.0);
		Idle();
		Call("Sound_PlayOffset_Move", "music.ogg", 5.5);
		Idle();
		assertEquals(15500, Call("Sound_PlayTime_Get", "music.ogg"));
		Call("Sound_VolumeSet", "music.ogg", 0.25);
		Call("Sound_LoopSet", "music.ogg", true);
		MediaPlayer player = Player(BpAudioTrack.GetInstance(), "music.ogg");
		assertEquals(0.25f, shadowOf(player).getLeftVolume(), 0.001f);
		assertTrue(player.isLooping());
		Call("Sound_Stop", "music.ogg");
		Idle();
		assertFalse((Boolean)Call("Sound_IsPlaying", "music.ogg"));
		// Stopping also resets the play time to 0.
		assertEquals(0, Call("Sound_PlayTime_Get", "music.ogg"));
		Call("Sound_Unload", "music.ogg");
		assertNull(Player(BpAudioTrack.GetInstance(), "music.ogg"));

		File file = new File(activity.getExternalFilePath(), "song.ogg");
		// The file is written under the external path and loaded from its parent directory with
		// looping on.
		Files.write(file.toPath(), "OggS".getBytes());
		Call("Sound_LoadWithExtraPath", "song.ogg", file.getParent(), true, 0.5f);
		assertTrue(Player(BpAudioTrack.GetInstance(), "song.ogg").isLooping());
	}

	@Test
	public void effectSoundsGoThroughTheHandler() throws Throwable
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Completion arrives only after the looper runs: 1 for id 42, 0 for id 43.
		Call("EffectSound_Load", "music.ogg", 2, 0.5f, 42);
		Call("EffectSound_Load", "missing.ogg", 2, 0.5f, 43);
		Idle();
		// The first callback for id 42 is searched for, since the last one belongs to 43.
		assertEquals(1, ShadowNatives.calls.stream().filter(c -> c[0].equals("nativeBpEffectSoundLoadCompleteCallback") && c[1].equals(42)).findFirst().get()[2]);
		assertArrayEquals(new Object[] { "nativeBpEffectSoundLoadCompleteCallback", 43, 0 }, ShadowNatives.last("nativeBpEffectSoundLoadCompleteCallback"));
		// Effect loads don't appear in the player map of BpAudioTrack.
		assertNull(Player(BpAudioTrack.GetInstance(), "music.ogg"));
		Call("EffectSound_Play", "music.ogg", true, 0.75f, 42);
		Idle();
		assertTrue((Boolean)Call("EffectSound_IsPlaying", "music.ogg"));
		assertEquals(0.75f, shadowOf(Player(BpEffectSound.GetInstance(), "music.ogg")).getLeftVolume(), 0.001f);
		Call("EffectSound_Pause", "music.ogg");
		Idle();
		assertTrue((Boolean)Call("EffectSound_IsPaused", "music.ogg"));
		// One looper run applies both the resume and the new volume, and 0.1 replaces the 0.75
		// given to play.
		Call("EffectSound_Resume", "music.ogg", true, 0.75f, 42);
		Call("EffectSound_VolumeSet", "music.ogg", 0.1f);
		Idle();
		assertTrue((Boolean)Call("EffectSound_IsPlaying", "music.ogg"));
		assertEquals(0.1f, shadowOf(Player(BpEffectSound.GetInstance(), "music.ogg")).getLeftVolume(), 0.001f);
		Call("EffectSound_Stop", "music.ogg");
		Idle();
		assertFalse((Boolean)Call("EffectSound_IsPlaying", "music.ogg"));
		Call("EffectSound_Unload", "music.ogg");
		Idle();
		// Unloading removes the player from the map of BpEffectSound.
		assertNull(Player(BpEffectSound.GetInstance(), "music.ogg"));
	}

	@Test
	public void vibrationAndAccelerometer() throws Throwable
	{
		Call("Vibrator_Play");
		// The Robolectric vibrator shadow shows the call reached the system vibrator service.
		assertTrue(shadowOf((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before activation so the manager has an accelerometer to register
		// against.
		shadowOf(sensors).addSensor(accelerometer);
		Call("BpAccelerometer_SetActive", true);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1, 2, 9.8f }).build());
		// The event's x, y and z pass to the engine unchanged.
		assertArrayEquals(new Object[] { "nativeAccelerometerUpdate", 1f, 2f, 9.8f }, ShadowNatives.last("nativeAccelerometerUpdate"));
		// Cleared so the earlier update can't satisfy the null check after deactivation.
		ShadowNatives.calls.clear();
		Call("BpAccelerometer_SetActive", false);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 3, 3, 3 }).build());
		assertNull(ShadowNatives.last("nativeAccelerometerUpdate"));
	}
}
