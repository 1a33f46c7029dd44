package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class NewerPlatformTest {
	// from Android 7 on, a preference file that other apps may read or write is refused
	@Test
	public void theTitleOpensAndReadsTheCollection() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		Screen<Title> screen = Screen.title();
		screen.menu();
		screen.tapCell(2010); // the collection reads each worker
		assertEquals(5, DispViewMain.gnDispMode);
		screen.stop();
	}
}
