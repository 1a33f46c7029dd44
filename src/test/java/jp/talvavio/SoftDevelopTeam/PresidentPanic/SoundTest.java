/*
 * Checks Sound.PlaySound against Robolectric's SoundPool shadow, which records each raw resource
 * played, so each index can be tested with the sound flag off and then on.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SoundTest {
	Screen<Title> screen = Screen.title();

	@After
	public void stop() {
		screen.stop();
	}

	@Test
	public void playSoundPlaysItsRawOnlyWhileTheSoundIsOn() {
		// The raws are in index order, so PlaySound(n) is expected to play raws[n].
		int[] raws = {R.raw.ok_01, R.raw.battle_01, R.raw.answer_01, R.raw.koro_01, R.raw.ng_01,
				R.raw.thunder_01, R.raw.door_01, R.raw.presi_down_01};
		Sound sound = Sound.getInstance();
		ShadowSoundPool pool = shadowOf(sound.soundPool);
		for (int n = 0; n < raws.length; n++) {
			sound.bIsSound = false;
			sound.PlaySound(n);
			assertFalse(pool.wasResourcePlayed(raws[n]));
			sound.bIsSound = true;
			sound.PlaySound(n);
			assertTrue(pool.wasResourcePlayed(raws[n]));
			// Clearing the record lets the next index's off check see only its own raw.
			pool.clearPlayed();
		}
	}
}
