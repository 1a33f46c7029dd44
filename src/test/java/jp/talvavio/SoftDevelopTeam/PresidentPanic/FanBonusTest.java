/*
 * Opens the fan bonus screen, display mode 4, from the menu. It checks that a toggle for another
 * app is stored only while a launcher activity with that app's label is installed, and that done
 * returns to mode 2.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.SpannedString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class FanBonusTest {
	Screen<Title> screen = Screen.title();

	@Before
	public void openTheFanBonus() {
		screen.menu();
		screen.tapCell(1710);
		assertEquals(4, DispViewMain.gnDispMode);
	}

	@After
	public void stop() {
		screen.stop();
	}

	/**
	 * Registers a MAIN/LAUNCHER ResolveInfo carrying the label, so the package manager's launcher
	 * query finds it. The label may be styled text.
	 */
	void install(CharSequence label) {
		ResolveInfo app = new ResolveInfo();
		app.nonLocalizedLabel = label;
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "example." + label;
		app.activityInfo.name = "example." + label + ".Main";
		shadowOf(screen.activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
	}

	@Test
	public void aToggleIsStoredOnlyWhileItsAppIsInstalled() {
		// A tap on an absent app stores -1. Once the app is installed, 1413 stores 1 and 1409
		// stores 0. A SpannedString label still matches, so labels are compared as text, and the
		// office's aryFunBonus[1] follows Encounter.
		screen.tapCell(1413); // CoroPaku off
		assertEquals(-1, screen.pref("funCoroPaku"));

		install("CoroPaku");
		screen.tapCell(1413);
		assertEquals(1, screen.pref("funCoroPaku"));
		screen.tapCell(1409);
		assertEquals(0, screen.pref("funCoroPaku"));
		screen.tapCell(1913); // Encounter is still missing
		assertEquals(-1, screen.pref("funEncounter"));

		install(new SpannedString("Encounter")); // a styled label
		screen.tapCell(1913);
		assertEquals(1, screen.pref("funEncounter"));
		assertEquals(1, screen.titleView().cDisp3View.aryFunBonus[1]);

		screen.tapCell(2619); // done
		assertEquals(2, DispViewMain.gnDispMode);
	}
}
