/*
 * Adds an accelerometer to the shadow sensor manager, sets a sensor alarm with a picture through
 * ImageActivityTest.pickAndSet, fires it and runs the SensorAlarm that is started. It checks the
 * bitmap background, the playing sound, that a resting reading keeps ringing, that a shake stops
 * the sound and leaves, and that the listener is gone.
 */
package eva.solutions.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorAlarmTest {
	@Test
	public void ringsOverThePictureUntilShaken() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Robolectric's sensor manager holds no accelerometer unless one is added, and without it
		// SensorAlarm would get no default sensor.
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager sm = shadowOf((SensorManager) PuzzleSetAlarmTest.app().getSystemService(Context.SENSOR_SERVICE));
		sm.addSensor(acc);
		ImageActivityTest.pickAndSet();
		Intent in = PuzzleSetAlarmTest.fire();
		assertEquals(SensorAlarm.class.getName(), in.getComponent().getClassName());
		SensorAlarm a = Robolectric.buildActivity(SensorAlarm.class, in).setup().get();
		assertNotNull(((BitmapDrawable) a.findViewById(R.id.rlay).getBackground()).getBitmap());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());

		// About 1.0 g, below SHAKE, so the sound must keep playing.
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 0.3f, 0.2f, 9.8f }).build());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());
		// About 3.26 g, above 2.5, so this reading stops the alarm.
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 28f, -12f, 9.8f }).build());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(a.mp).getState());
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(FirstActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// An empty list shows that onSensorChanged removed its own listener.
		assertTrue(sm.getListeners().isEmpty());
	}
}
