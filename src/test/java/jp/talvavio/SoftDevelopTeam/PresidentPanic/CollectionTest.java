/*
 * Opens the collection, display mode 5, from the title menu by cell taps. It checks that pages
 * wrap round, and that a worker marked caught in preferences is drawn in place of the grey
 * silhouette.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CollectionTest {
	Screen<Title> screen = Screen.title();
	Disp5View collection;

	@Before
	public void openTheCollection() {
		screen.menu();
		screen.tapCell(2010);
		assertEquals(5, DispViewMain.gnDispMode);
		collection = screen.titleView().cDisp5View;
	}

	@After
	public void stop() {
		screen.stop();
	}

	@Test
	public void pagesWrapFromSixToZeroAndBack() {
		// The pages run from 0 to 6: prev from 0 goes to 6, and next from 6 returns to 0.
		screen.tapCell(2508); // prev
		assertEquals(6, collection.nPageNo);
		screen.tapCell(2512); // next
		assertEquals(0, collection.nPageNo);
		screen.tapCell(2512);
		assertEquals(1, collection.nPageNo);
	}

	@Test
	public void aCaughtWorkerIsShown() {
		// slot 1 of page 0, its first copy at 72..132 x 252..342
		int locked = 0xFF808080; // the grey silhouette
		assertEquals(locked, screen.frame().getPixel(102, 297));
		Screen.prefs().edit().putInt("chara_1", 1).commit();
		// chara_1 only shows once a tap makes the view read preferences again. The pixel in the
		// slot then differs from the grey.
		screen.tapCell(1001); // any tap reads the collection again
		int shown = screen.frame().getPixel(102, 297);
		assertNotEquals(locked, shown);
	}
}
