package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: a runner, not a test (it asserts nothing). It opens under Robolectric the activity
 * named by -Dactivity (Title when none is named) on a 480x800 screen, lets its clock run, plays the
 * taps of -Dtaps ("x,y x,y ...", screen pixels, as ACTION_DOWN) with a pause after each, and after
 * each step writes the screen to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Run {

	@Test
	public void run() throws Exception {
		String name = System.getProperty("activity", "Title");
		Activity activity = Robolectric.buildActivity(
				Class.forName(Run.class.getPackage().getName() + "." + name).asSubclass(Activity.class))
				.setup().get();
		int step = 0;
		shot(activity, run(activity, 3000), step++);
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] xy = tap.split(",");
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
					Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			shot(activity, run(activity, 1500), step++);
		}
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

	static void shot(Activity activity, Bitmap frame, int step) throws Exception {
		try (FileOutputStream out = new FileOutputStream("target/screen-" + step + ".png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("target/screen-" + step + ".png: " + activity.getClass().getSimpleName());
	}
}
