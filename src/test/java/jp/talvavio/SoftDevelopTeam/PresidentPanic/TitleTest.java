/*
 * Drives the title activity through Screen by drawing frames, idling the main looper so the clock
 * ticks, and tapping menu cells, then reads DispViewMain's static gnDispMode and gnTime. The tests
 * cover the logo-to-menu switch at 2000 ms, the clock stopping after destroy, menu navigation, the
 * sound toggle and the preference texts.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class TitleTest {
	Screen<Title> screen = Screen.title();

	@After
	public void stop() {
		screen.stop();
	}

	@Test
	public void startShowsTheLogoThenTheMenuOnceTheClockPasses2000ms() throws Exception {
		screen.frame();
		assertEquals(1, DispViewMain.gnDispMode);
		for (int i = 0; i < 20; i++) {
			screen.frame(); // the logo fades in
		}
		int pixel = screen.frame().getPixel(240, 400);
		// After the fade frames, the centre pixel must be clearly bluer than red, which shows the
		// logo is drawn.
		assertTrue(Color.blue(pixel) > Color.red(pixel) + 40);

		// Up to 500 rounds of 40 ms, about 20 seconds, stopping once the mode leaves 1. Each frame
		// must still show mode 1 while gnTime is under 2000, and mode 2 from then on.
		for (int i = 0; i < 500 && DispViewMain.gnDispMode == 1; i++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idle(); // the clock's ticks
			int time = DispViewMain.gnTime;
			screen.frame();
			assertEquals(time < 2000 ? 1 : 2, DispViewMain.gnDispMode);
		}
		assertEquals(2, DispViewMain.gnDispMode);
		assertEquals(0xFF27AE60, screen.frame().getPixel(180, 300)); // the start button
	}

	@Test
	public void theClockStopsWhenTheTitleCloses() throws Exception {
		screen.frame(); // the first frame starts the clock
		screen.controller.pause().stop().destroy();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// The first wait and idle let an already posted tick run, so an unchanged gnTime 200 ms
		// later shows the clock stopped.
		int time = DispViewMain.gnTime;
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(time, DispViewMain.gnTime);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		// Pairs of cell code and the mode its tap should set: 1310 is row 13, column 10, tapped at
		// (228, 300).
		int[][] buttons = {{1310, 3}, {1710, 4}, {2010, 5}};
		for (int[] button : buttons) {
			screen.menu();
			screen.tapCell(button[0]);
			assertEquals(button[1], DispViewMain.gnDispMode);
			// A tap leaves the menu, so the old timer is cancelled and a fresh title is opened for
			// the next button.
			screen.stop();
			screen = Screen.title();
		}
		screen.menu();
		screen.tapCell(1508); // beside the buttons
		assertEquals(2, DispViewMain.gnDispMode);
	}

	@Test
	public void soundButtonFlipsTheSound() {
		screen.menu();
		screen.tapCell(302);
		assertFalse(Sound.getInstance().bIsSound);
		assertEquals(0xFF7F8C8D, screen.frame().getPixel(15, 15)); // "sound off"
		screen.tapCell(302);
		assertTrue(Sound.getInstance().bIsSound);
	}

	@Test
	public void menuShowsTheVersionAndHiFromThePreferences() {
		Screen.prefs().edit()
				.putString("versionName", "2.5").putInt("Profit_max", 42).commit();
		screen.menu();
		screen.frame();
		assertTrue(screen.texts.contains("V2.5"));
		assertTrue(screen.texts.contains("Hi:42000"));
	}
}
