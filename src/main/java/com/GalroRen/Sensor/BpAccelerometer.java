/*
 * Registers itself for the default accelerometer at game rate and passes x, y and z to the engine
 * on each event. The register and unregister calls go in pairs. Both fetch the sensor manager
 * through MainActivity, so the activity must exist.
 */
package com.GalroRen.Sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

/** While registered, hands each accelerometer event's three values to the engine. */
public class BpAccelerometer implements SensorEventListener
{
	private static BpAccelerometer m_Instance = null;

	public static synchronized BpAccelerometer GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpAccelerometer();
		return m_Instance;
	}

	private static SensorManager Manager()
	{
		return (SensorManager)MainActivity.GetInstance().getSystemService(Context.SENSOR_SERVICE);
	}

	public void onResume_registerListener()
	{
		Manager().registerListener(this, Manager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause_unregisterListener()
	{
		Manager().unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event)
	{
		// Acceleration along the device's x, y and z axes, in m/s², gravity included.
		Natives.nativeAccelerometerUpdate(event.values[0], event.values[1], event.values[2]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
