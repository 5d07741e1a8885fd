/*
 * Robolectric tests for the torch, the SOS flasher and the compass screen. The torch tests click
 * the flashLight and sos buttons and read the activity's private camera, SOSONOFF and sosThread
 * fields by reflection. They use real sleeps where the app times clicks by the wall clock. The
 * compass test feeds one orientation event through the shadow sensor manager, then checks the
 * dial, the degree text, the unregistering on pause and the help menu item.
 */
package com.lorbevel.jft;

import static com.lorbevel.jft.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The compass, and the torch with SOS. */
@RunWith(RobolectricTestRunner.class)
public class TorchCompassTest {

	/**
	 * Reads the activity's private camera field by name, so renaming that field breaks these
	 * tests.
	 */
	private static Camera camera(Contact3_4 activity) {
		return ReflectionHelpers.getField(activity, "camera");
	}

	@Test
	public void torchTurnsFlashOnAndOff() {
		Contact3_4 activity = Robolectric.buildActivity(Contact3_4.class).setup().get();
		activity.findViewById(R.id.flashLight).performClick();
		Camera camera = camera(activity);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		activity.findViewById(R.id.flashLight).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
	}

	/**
	 * Each mode refuses, with a toast, to start while the other is on, and SOS toggles that come
	 * too close together are refused.
	 */
	@Test
	public void torchAndSosExcludeEachOther() throws InterruptedException {
		Contact3_4 activity = Robolectric.buildActivity(Contact3_4.class).setup().get();
		activity.findViewById(R.id.flashLight).performClick();
		activity.findViewById(R.id.sos).performClick();
		assertEquals("请关闭手电在使用SOS功能", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.flashLight).performClick();

		Thread.sleep(1300); // the app reads the wall clock
		activity.findViewById(R.id.sos).performClick();
		assertTrue((Boolean) ReflectionHelpers.getField(activity, "SOSONOFF"));
		activity.findViewById(R.id.flashLight).performClick();
		assertEquals("请关闭SOS在使用手电", ShadowToast.getTextOfLatestToast());
		// This click comes straight after SOS was turned on, inside the app's minimum gap, so it
		// is refused and SOS stays on.
		activity.findViewById(R.id.sos).performClick();
		assertEquals("请不要过于频繁的开关此功能", ShadowToast.getTextOfLatestToast());
		assertTrue((Boolean) ReflectionHelpers.getField(activity, "SOSONOFF"));

		Thread.sleep(1300); // the app reads the wall clock
		activity.findViewById(R.id.sos).performClick();
		assertFalse((Boolean) ReflectionHelpers.getField(activity, "SOSONOFF"));
		// SOS is now off, yet the torch is still refused while sosThread runs. Joining that thread
		// lets the next click start the torch, and the camera not being released shows that it
		// did.
		activity.findViewById(R.id.flashLight).performClick();
		assertEquals("请关闭SOS在使用手电", ShadowToast.getTextOfLatestToast());
		((Thread) ReflectionHelpers.getField(activity, "sosThread")).join();
		activity.findViewById(R.id.flashLight).performClick();
		assertFalse(shadowOf(camera(activity)).isReleased());
	}

	@Test
	public void backOrUpWithTorchOnReleasesCamera() {
		// Both exits, the back key and the Up item, must release a camera left on and finish the
		// activity. The second exit needs a freshly built activity because the first one is
		// already finishing.
		Contact3_4 activity = Robolectric.buildActivity(Contact3_4.class).setup().get();
		activity.findViewById(R.id.flashLight).performClick();
		Camera camera = camera(activity);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(activity.isFinishing());

		Contact3_4 up = Robolectric.buildActivity(Contact3_4.class).setup().get();
		up.findViewById(R.id.flashLight).performClick();
		camera = camera(up);
		shadowOf(up).clickMenuItem(android.R.id.home);
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(up.isFinishing());
	}

	@Test
	public void compassTurnsDialWithHeading() {
		// ShadowSensorManager offers only the sensors added to it, so the orientation sensor goes
		// in before the activity is built and can register for it.
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sensors = shadowOf(sm);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		sensors.addSensor(orientation);
		ActivityController<Contact3_3> controller = Robolectric.buildActivity(Contact3_3.class).setup();
		Contact3_3 activity = controller.get();
		assertTrue(sensors.hasListener(activity, orientation));

		// values[0] is the heading in degrees: at 90 the dial turns to -90, against the heading,
		// and the text reads 90°.
		SensorEvent event = SensorEventBuilder.newBuilder(orientation, new float[] { 90f, 0f, 0f }).build();
		sensors.sendSensorEventToListeners(event);
		assertEquals(-90f, ((ImageView) activity.findViewById(R.id.compassdial)).getRotation(), 0.01f);
		assertEquals("90°", ((TextView) activity.findViewById(R.id.compassdegree)).getText().toString());

		controller.pause();
		assertFalse(sensors.hasListener(activity));

		shadowOf(activity).clickMenuItem(R.id.compasshelptop);
		assertEquals(Compasshelp.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
