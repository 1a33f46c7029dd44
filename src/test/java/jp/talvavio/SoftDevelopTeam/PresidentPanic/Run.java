package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: a runner, not a test (it asserts nothing). It opens under Robolectric the activity
 * named by -Dactivity (Title when none is named) on a 480x800 screen with an accelerometer, lets
 * its clock run, then plays the steps of -Dtaps with a pause after each: "x,y" is a tap (touch
 * down and up, screen pixels), "text:WORD" types WORD into the field that has focus, "tilt:AX,AY"
 * is an accelerometer reading. When the activity shown starts another activity of this app, the
 * runner opens that one with its intent and goes on with it; an intent for another app is printed.
 * After each step it writes the screen to target/screen-N-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Run {
	ActivityController<? extends Activity> controller;
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Test
	public void run() throws Exception {
		String name = System.getProperty("activity", "Title");
		Bitmap frame = open(Class.forName(Run.class.getPackage().getName() + "." + name), null);
		int step = 0;
		shot(frame, step++);
		for (String token : System.getProperty("taps", "").trim().split("\\s+")) {
			Activity activity = controller.get();
			if (token.isEmpty()) {
				continue;
			} else if (token.startsWith("text:")) {
				activity.dispatchKeyEvent(new KeyEvent(0, token.substring(5), KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
			} else if (token.startsWith("tilt:")) {
				String[] a = token.substring(5).split(",");
				shadowOf((SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE))
						.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
								.setValues(new float[] {Float.parseFloat(a[0]), Float.parseFloat(a[1]), 0}).build());
			} else {
				String[] xy = token.split(",");
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
					activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
							Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
				}
			}
			frame = run(activity, 1500);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null
					&& next.getComponent().getPackageName().equals(activity.getPackageName())) {
				controller.pause().stop();
				if (activity.isFinishing()) {
					controller.destroy();
				}
				frame = open(Class.forName(next.getComponent().getClassName()), next);
			} else if (next != null) {
				System.out.println(next.getAction() + " " + next.getData() + " (another app, not opened)");
			}
			shot(frame, step++);
		}
	}

	// opens an activity as Android would, on a phone with an accelerometer, and lets its clock run
	Bitmap open(Class<?> activity, Intent intent) throws InterruptedException {
		controller = Robolectric.buildActivity(activity.asSubclass(Activity.class), intent);
		shadowOf((SensorManager) controller.get().getSystemService(Activity.SENSOR_SERVICE)).addSensor(accelerometer);
		return run(controller.setup().get(), 3000);
	}

	// lets the clock run for ms, drawing a frame at each 40 ms tick
	static Bitmap run(Activity activity, int ms) throws InterruptedException {
		View screen = activity.getWindow().getDecorView();
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int t = 0; t < ms; t += 40) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idle();
			frame.eraseColor(0);
			screen.draw(new Canvas(frame));
		}
		return frame;
	}

	void shot(Bitmap frame, int step) throws Exception {
		String file = "target/screen-" + step + "-" + controller.get().getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file + ": " + controller.get().getClass().getSimpleName());
	}
}
