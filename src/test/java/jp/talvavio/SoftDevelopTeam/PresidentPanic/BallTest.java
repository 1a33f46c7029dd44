/*
 * Drives the Ball activity, where a star chara is tilted onto numbered charas, through the Screen
 * helper. open stores the stage and finds the BoardView, tilt feeds accelerometer readings, and
 * screen.frame and tap advance and touch the board. The tests cover the four operations, each
 * stage's clear rule, unlocking, grading by time left, game end, points, wake-lock release and the
 * touch bands. The board timer is cancelled after each test so its ticks do not run into the next
 * one.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.PowerManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BallTest {
	Screen<Ball> screen;
	BoardView board;

	/**
	 * The stage is written to preferences before Screen builds the activity. The board is found as
	 * the first child of the content view's first child, so a change in that layout order breaks
	 * every test here.
	 */
	void open(int stage) {
		Screen.prefs().edit().putInt("stage", stage).commit();
		screen = new Screen<Ball>(Ball.class);
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.activity.findViewById(android.R.id.content)).getChildAt(0);
		board = (BoardView) layout.getChildAt(0);
	}

	@After
	public void stop() {
		// timer may still be null when the board never started; cancelling it stops ticks that
		// would outlive the test.
		if (board != null && board.timer != null) {
			board.timer.cancel();
		}
	}

	void tilt(float ax, float ay) {
		// x is sent negated so that, once Ball negates it back, ax and ay reach the board with the
		// signs given here.
		screen.activity.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {-ax, ay, 0}).build()); // Ball negates x
	}

	// tilts the phone, a tick and a frame at a time, toward the first live chara until the star
	// catches: {main number before, main number after, the caught numbers in slot order}
	List<Integer> catchOne() {
		// The first live chara is taken. The loop has no bound, so at least one entry of baAry
		// must be live.
		Chara target = null;
		for (int i = 0; target == null; i++) {
			target = board.baAry[i].bLive ? board.baAry[i] : null;
		}
		// The radius is nBallR times the chara's sSize. Adding it to nPosx and nPosy aims at the
		// chara's centre, treating those fields as the corner of its square.
		float radius = BoardView.nBallR * target.sSize;
		for (int tick = 0; tick < 1000; tick++) {
			float dx = target.nPosx + radius - board.baMain.nPosx;
			float dy = target.nPosy + radius - board.baMain.nPosy;
			// A damped steer: 5% of the offset minus 20% of the current speed, clamped to ±20. For
			// example, dx 100 with speed_x1 10 gives 5 - 2 = 3.
			tilt(Math.max(-20, Math.min(20, dx * 0.05f - board.speed_x1 * 0.2f)),
					Math.max(-20, Math.min(20, dy * 0.05f - board.speed_y1 * 0.2f)));
			board.newPos();
			// Liveness is recorded before the frame, so charas that die during this frame can be
			// told from those already gone.
			boolean[] live = new boolean[10];
			for (int i = 0; i < 10; i++) {
				live[i] = board.baAry[i].bLive;
			}
			int before = board.baMain.nNo;
			screen.frame();
			// Index 0 is the main number before, index 1 the number after, and the rest are the
			// caught numbers. A size above 2 means something was caught.
			List<Integer> caught = new ArrayList<Integer>(Arrays.asList(before, board.baMain.nNo));
			for (int i = 0; i < 10; i++) {
				if (live[i] && !board.baAry[i].bLive) {
					caught.add(board.baAry[i].nNo);
				}
			}
			if (caught.size() > 2) {
				return caught;
			}
		}
		// After 1000 ticks with no catch the test fails; the return only satisfies the compiler.
		fail("the star caught nothing");
		return null;
	}

	@Test
	public void tiltingTheStarOntoACharaAppliesTheChosenOperation() {
		open(0);
		screen.frame();
		// The tap at (300,650) selects button 2 and also moves the board to phase 1.
		screen.tap(300, 650); // "x", which also starts play
		assertEquals(1, board.phase);
		assertEquals(2, board.readPreferenceInt("PresidentPanic", "button"));
		List<Integer> multiply = catchOne();
		// Multiplying the starting number by each caught number must give the new main number; for
		// example, 3 catching 4 gives 12.
		int product = multiply.get(0);
		for (int n : multiply.subList(2, multiply.size())) {
			product *= n;
		}
		assertEquals(product, (int) multiply.get(1));
		screen.tap(180, 650); // "-"
		List<Integer> subtract = catchOne();
		int difference = subtract.get(0);
		for (int n : subtract.subList(2, subtract.size())) {
			difference -= n;
		}
		assertEquals(difference, (int) subtract.get(1));
		// nGetCount counts every caught chara across both catches: the sizes of both lists, less
		// their two leading entries each.
		assertEquals(multiply.size() + subtract.size() - 4, board.nGetCount);
	}

	/**
	 * Stores the chosen operation, then applies it with sizeCheck to two fresh Charas and returns
	 * the main number after.
	 */
	int apply(int button, int main, int caught) {
		board.writePreferenceInt("PresidentPanic", "button", button);
		Chara chMain = new Chara(0, 0);
		chMain.nNo = main;
		Chara chCaught = new Chara(0, 0);
		chCaught.nNo = caught;
		board.sizeCheck(chMain, chCaught);
		return chMain.nNo;
	}

	@Test
	public void eachOperationIsCountedButDivisionByZero() {
		open(0);
		// Buttons 0 to 3 are +, -, × and ÷: 7+5=12, 7-5=2, 7×5=35, and 7÷2=3 and -7÷2=-3, so
		// division truncates toward zero. A zero on either side of a division gives 0 and leaves
		// nCntWaru alone. nGetCount still reaches 7, one for each call.
		assertEquals(12, apply(0, 7, 5));
		assertEquals(2, apply(1, 7, 5));
		assertEquals(35, apply(2, 7, 5));
		assertEquals(3, apply(3, 7, 2));
		assertEquals(-3, apply(3, -7, 2));
		assertEquals(1, board.nCntTasu);
		assertEquals(1, board.nCntHiku);
		assertEquals(1, board.nCntKakeru);
		assertEquals(2, board.nCntWaru);
		assertEquals(0, apply(3, 7, 0));
		assertEquals(0, apply(3, 0, 7));
		assertEquals(2, board.nCntWaru);
		assertEquals(7, board.nGetCount);
	}

	@Test
	public void stagesClearByTheirOwnRules() {
		open(0);
		// Stage 1 clears with 4 catches. Stage 7 with 5 catches sets bClear back to false. Stage 5
		// clears once the main number is 200. Stage 6 does not clear with only +, - and × used,
		// while stage 12 clears once ÷ has also been used.
		board.nGetCount = 4;
		board.checkClear(1);
		assertTrue(board.bClear);
		board.nGetCount = 5;
		board.checkClear(7);
		assertFalse(board.bClear);
		board.baMain.nNo = 200;
		board.checkClear(5);
		assertTrue(board.bClear);
		board.bClear = false;
		board.nCntTasu = board.nCntHiku = board.nCntKakeru = 1;
		board.checkClear(6);
		assertFalse(board.bClear);
		board.nCntWaru = 1;
		board.checkClear(12);
		assertTrue(board.bClear);

		// Stages 2-4, 8-11 and 50 give 2 whatever bClear is. Stages 1, 5, 6, 7 and 12 give 2 or 1
		// depending on bClear, and 0 and 13 give 1.
		for (int stage : new int[] {2, 3, 4, 8, 9, 10, 11, 50}) {
			assertEquals(2, board.subCheckPresidentPanic(stage));
		}
		for (int stage : new int[] {1, 5, 6, 7, 12}) {
			board.bClear = true;
			assertEquals(2, board.subCheckPresidentPanic(stage));
			board.bClear = false;
			assertEquals(1, board.subCheckPresidentPanic(stage));
		}
		assertEquals(1, board.subCheckPresidentPanic(0));
		assertEquals(1, board.subCheckPresidentPanic(13));
	}

	@Test
	public void aClearedStageOpensTheNextOnlyFromLocked() {
		open(0);
		// Clearing stage 4 sets icon 4 to 2 and leaves icon 5 at 2 instead of lowering it to 1.
		// Stage 8 opens icon 9 at 1, and stage 12 wraps round to open icon 1. Stage 7 without
		// bClear returns false and leaves its icon at 0.
		board.writePreferenceInt("PresidentPanic", "stageicon5", 2);
		assertTrue(board.checkPresidentPanic(4));
		assertEquals(2, board.readPreferenceInt("PresidentPanic", "stageicon4"));
		assertEquals(2, board.readPreferenceInt("PresidentPanic", "stageicon5"));
		assertTrue(board.checkPresidentPanic(8));
		assertEquals(1, board.readPreferenceInt("PresidentPanic", "stageicon9"));
		board.bClear = true;
		assertTrue(board.checkPresidentPanic(12));
		assertEquals(1, board.readPreferenceInt("PresidentPanic", "stageicon1"));
		board.bClear = false;
		assertFalse(board.checkPresidentPanic(7));
		assertEquals(0, board.readPreferenceInt("PresidentPanic", "stageicon7"));
	}

	/**
	 * Sets the time left in milliseconds, then reads back the resultvalue that checkValue wrote.
	 */
	int grade(int stage, int timeLeft) {
		board.timeLeft = timeLeft;
		board.checkValue(stage);
		return board.readPreferenceInt("PresidentPanic", "resultvalue");
	}

	@Test
	public void theTimeLeftGradesAClear() {
		open(0);
		// On stage 1, 56040 ms gives 1, 56000 gives 2 and 40000 gives 3, so a lower number needs
		// more time left. The bounds differ by stage: 40000 gives 2 on stages 4 and 11.
		assertEquals(1, grade(1, 56040));
		assertEquals(2, grade(1, 56000));
		assertEquals(3, grade(1, 40000));
		assertEquals(2, grade(4, 40000));
		assertEquals(3, grade(4, 30000));
		assertEquals(2, grade(11, 40040));
		assertEquals(3, grade(11, 35000));
	}

	/**
	 * After any game end the board holds clear 2, dispmode 1 and stage 0.
	 */
	void assertTheGameEnded() {
		assertEquals(2, board.readPreferenceInt("PresidentPanic", "clear"));
		assertEquals(1, board.readPreferenceInt("PresidentPanic", "dispmode"));
		assertEquals(0, board.readPreferenceInt("PresidentPanic", "stage"));
	}

	@Test
	public void timeUpAndGameOverEndTheGame() {
		open(4);
		// With timeLeft 0, the next frame shows TIME UP. Losing every chara without a clear gives
		// phase -1 and OVER instead.
		board.timeLeft = 0;
		screen.frame();
		assertTrue(screen.texts.contains("TIME UP"));
		assertTheGameEnded();

		open(4);
		for (Chara chara : board.baAry) {
			chara.bLive = false; // all gone without making 100
		}
		screen.frame();
		assertEquals(-1, board.phase);
		assertTrue(screen.texts.contains("OVER"));
		assertTheGameEnded();
	}

	@Test
	public void aClearAddsTheStageTimesTheSecondsLeftToThePoints() {
		open(3);
		board.writePreferenceInt("PresidentPanic", "point", 10);
		// Phase 3 with 45500 ms left on stored stage 3 adds 4 × 45 = 180: the stage counts as 4
		// and the seconds are truncated. The second frame checks that the points are not added
		// twice. hipoint follows, and clear and dispmode become 1 and 4.
		board.phase = 3;
		board.timeLeft = 45500;
		screen.frame();
		screen.frame(); // drawn again, as after a return from the background
		assertEquals(10 + 4 * 45, board.readPreferenceInt("PresidentPanic", "point"));
		assertEquals(10 + 4 * 45, board.readPreferenceInt("PresidentPanic", "hipoint"));
		assertEquals(1, board.readPreferenceInt("PresidentPanic", "clear"));
		assertEquals(4, board.readPreferenceInt("PresidentPanic", "dispmode"));
	}

	@Test
	public void theScreenLockIsLetGoWhenTheBoardStops() {
		open(0);
		// The lock taken at start must survive a pause and resume, and must be released after a
		// pause and stop. The latest lock is also checked, so one re-taken on resume has to be let
		// go as well.
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertTrue(first.isHeld());
		screen.controller.pause().resume(); // a dialog over the board
		screen.controller.pause().stop();
		assertFalse(first.isHeld());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void theBottomBandChoosesTheOperationOnlyWhilePlaying() {
		open(0);
		// Each row is x, y and the expected button. x 60, 180, 300 and 420 pick 0 to 3 at y 620 to
		// 760, while y 500 and 780 change nothing. With clear set to 3, a tap in the band neither
		// changes the button nor starts an activity.
		int[][] taps = {{300, 650, 2}, {420, 700, 3}, {180, 620, 1}, {60, 760, 0}, {420, 500, 0}, {420, 780, 0}};
		for (int[] tap : taps) {
			screen.tap(tap[0], tap[1]);
			assertEquals(tap[2], board.readPreferenceInt("PresidentPanic", "button"));
		}
		board.writePreferenceInt("PresidentPanic", "clear", 3);
		screen.tap(420, 650);
		assertEquals(0, board.readPreferenceInt("PresidentPanic", "button"));
		assertNull(shadowOf(screen.activity).getNextStartedActivity());
	}

	@Test
	public void afterTheGameATouchReturnsToTheTitle() {
		// With clear 1 or 2, a tap starts Title with extra ID equal to clear, resets clear to 0
		// and finishes the activity. stop() cancels the timer before the next open.
		for (int clear = 1; clear <= 2; clear++) {
			open(0);
			board.writePreferenceInt("PresidentPanic", "clear", clear);
			screen.tap(240, 300);
			Intent title = shadowOf(screen.activity).getNextStartedActivity();
			assertEquals(Title.class.getName(), title.getComponent().getClassName());
			assertEquals(clear, title.getIntExtra("ID", -1));
			assertEquals(0, board.readPreferenceInt("PresidentPanic", "clear"));
			assertTrue(screen.activity.isFinishing());
			stop();
		}
	}
}
