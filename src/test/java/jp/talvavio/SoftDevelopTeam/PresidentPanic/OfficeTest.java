/*
 * Enters the office, display mode 3, from the title menu and drives Disp3View with cell taps and
 * frames. It covers slacking workers, the president's blood pressure and modes, swaps, profit and
 * game over, and five-in-a-line combos on the 5x5 desk grid. It also covers items that visitors
 * bring, the company level set by best profit, and how far a tap spreads with pressure.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OfficeTest {
	Screen<Title> screen = Screen.title();
	Disp3View office;

	@Before
	public void enterTheOffice() {
		screen.menu();
		screen.tapCell(1310); // start
		office = screen.titleView().cDisp3View;
	}

	@After
	public void stop() {
		screen.stop();
	}

	@Test
	public void tappingASlackerPutsThemBackToWork() {
		// A tap on a slacker at cell 504 puts it back to work with motivation 90. It also counts
		// one combo tap and marks its type as caught in preferences.
		Worker worker = office.Worker[0];
		worker.bSabori = true;
		screen.tapCell(504);
		assertFalse(worker.bSabori);
		assertEquals(90, worker.snMotivation);
		assertEquals(1, office.Company.nComboTap);
		assertEquals(1, screen.pref("chara_" + worker.snType));
	}

	@Test
	public void tappingAWorkingOneCosts30AndResetsTheCombo() {
		office.Company.nComboTap = 3;
		// A tap on a working worker leaves motivation 70 and drops the combo count from 3 to 0.
		screen.tapCell(507);
		assertEquals(70, office.Worker[1].snMotivation);
		assertEquals(0, office.Company.nComboTap);
	}

	@Test
	public void pressurePast100CollapsesThePresidentAndWorkerTapsAreIgnored() {
		// From 98, one tap brings the pressure to 100 and the president to mode 4. After that, a
		// tap no longer wakes a slacker.
		office.President.snBloodPressure = 98;
		screen.tapCell(504);
		assertEquals(100, office.President.snBloodPressure);
		assertEquals(4, office.President.nMode);
		office.Worker[0].bSabori = true;
		screen.tapCell(504);
		assertTrue(office.Worker[0].bSabori);
	}

	@Test
	public void swapModeTradesTwoWorkers() {
		Worker first = office.Worker[0];
		Worker second = office.Worker[1];
		// Cell 2507 enters mode 2. The next two taps exchange the Worker objects themselves in the
		// array.
		screen.tapCell(2507); // the mode button
		assertEquals(2, office.President.nMode);
		screen.tapCell(504);
		screen.tapCell(507);
		assertSame(second, office.Worker[0]);
		assertSame(first, office.Worker[1]);
	}

	@Test
	public void profitAtZeroEndsTheGameAndTheNextTapReturnsToTheLogo() {
		// With profit at 0, gameover is set within 21 frames. The next tap goes to display 1,
		// clears gameover and restarts profit at 500.
		office.lProfits = 0;
		for (int i = 0; i < 21; i++) {
			screen.frame();
		}
		assertEquals(1, screen.pref("gameover"));
		screen.tapCell(504);
		assertEquals(1, DispViewMain.gnDispMode);
		assertEquals(0, screen.pref("gameover"));
		assertEquals(500, office.lProfits);
	}

	// every worker live, working and of a type of its own, but those of the line
	List<Integer> combos(int... line) {
		// Gives all 25 workers distinct types 30 to 54 so that no line matches, then type 7 to the
		// given indexes.
		for (int i = 0; i < 25; i++) {
			office.Worker[i].bLive = true;
			office.Worker[i].bSabori = false;
			office.Worker[i].snType = (short) (30 + i);
		}
		for (int i : line) {
			office.Worker[i].snType = 7;
		}
		return comboMarks();
	}

	/**
	 * Runs setWorkerCombo and lists the indexes whose snCombo is 1.
	 */
	List<Integer> comboMarks() {
		office.setWorkerCombo();
		List<Integer> marked = new ArrayList<Integer>();
		for (int i = 0; i < 25; i++) {
			if (office.Worker[i].snCombo == 1) {
				marked.add(i);
			}
		}
		return marked;
	}

	@Test
	public void combosNeedFiveLiveWorkingWorkersOfOneTypeInALine() {
		// Index i is row i/5, column i%5. A row (5-9), a column (2, 7 ... 22) and both diagonals
		// mark, while 5, 6, 7, 8, 14 bends and does not. One slacker or one dead worker in the
		// line cancels the combo.
		assertEquals(Arrays.asList(5, 6, 7, 8, 9), combos(5, 6, 7, 8, 9));
		assertEquals(Arrays.asList(2, 7, 12, 17, 22), combos(2, 7, 12, 17, 22));
		assertEquals(Arrays.asList(0, 6, 12, 18, 24), combos(0, 6, 12, 18, 24));
		assertEquals(Arrays.asList(4, 8, 12, 16, 20), combos(4, 8, 12, 16, 20));
		assertEquals(Arrays.asList(), combos(5, 6, 7, 8, 14));

		combos(5, 6, 7, 8, 9);
		office.Worker[7].bSabori = true;
		assertEquals(Arrays.asList(), comboMarks());
		office.Worker[7].bSabori = false;
		office.Worker[9].bLive = false;
		assertEquals(Arrays.asList(), comboMarks());
	}

	@Test
	public void profitsAddWhatWorkingWorkersEarnLessTheirPay() {
		// With only Worker[0] live: 1000 + 500 earned - 300 pay = 1200; a combo adds 500 more
		// (1700); type 26 earns 5000 (5700). A slacker only costs pay (700), and the total stops
		// at 0 instead of going negative. A live type 1 visitor that is not bGokiAT stops earnings
		// (700). At level 2, 1300 upkeep per level gives 5000 + 200 - 2600 = 2600.
		for (int i = 0; i < 25; i++) {
			office.Worker[i].bLive = false;
		}
		Worker worker = office.Worker[0];
		worker.bLive = true;
		worker.bSabori = false;
		worker.snCombo = 0;
		worker.snType = 0;
		worker.snSex = 1;
		worker.nProfits = 500;
		worker.nUnitPrice = 300;
		office.Company.snLevel = 0;

		assertEquals(1200, profitsFrom(1000));
		worker.snCombo = 1;
		assertEquals(1700, profitsFrom(1000));
		worker.snType = 26;
		assertEquals(5700, profitsFrom(1000));
		worker.bSabori = true;
		assertEquals(700, profitsFrom(1000));
		assertEquals(0, profitsFrom(100));
		assertEquals(0, profitsFrom(0));

		worker.bSabori = false;
		worker.snCombo = 0;
		office.Visitor.bLive = true;
		office.Visitor.snType = 1;
		office.Visitor.bGokiAT = false;
		assertEquals(700, profitsFrom(1000)); // frozen by the visitor
		office.Visitor.bLive = false;

		office.Company.snLevel = 2;
		assertEquals(2600, profitsFrom(5000)); // less the upkeep of 1300 a level
	}

	long profitsFrom(long profits) {
		office.lProfits = profits;
		office.setlProfits();
		return office.lProfits;
	}

	@Test
	public void itemsAddTheirValueUntilProfitReachesZero() {
		// Only live items count: 1000 - 500 + 300 = 800, while Item[2] is not live and its 1000 is
		// skipped. From 200 the result ends at 0 instead of going negative.
		office.Item[0].bLive = true;
		office.Item[0].nProfits = -500;
		office.Item[1].bLive = true;
		office.Item[1].nProfits = 300;
		office.Item[2].nProfits = 1000;
		office.lProfits = 1000;
		office.setlProfitsItem();
		assertEquals(800, office.lProfits);
		office.lProfits = 200;
		office.setlProfitsItem();
		assertEquals(0, office.lProfits);
	}

	@Test
	public void visitorsBringItemsIntoARingOfFiveSlots() {
		// With snTypeSet 4, the visitor's item lands in slot 4 with one of five values. The next
		// visit wraps round to slot 0 and leaves snTypeSet at 1.
		office.Item[0].snTypeSet = 4;
		itemVisitorWaits();
		assertTrue(office.Item[4].bLive);
		assertTrue(Arrays.asList(-500, 300, -300, 500, 1000).contains(office.Item[4].nProfits));
		itemVisitorWaits();
		assertTrue(office.Item[0].bLive);
		assertEquals(1, office.Item[0].snTypeSet);
	}

	void itemVisitorWaits() {
		Visitor visitor = office.Visitor;
		visitor.bLive = true;
		visitor.snType = 3;
		visitor.bFinish = false;
		visitor.nDrowCnt2 = 0;
		// A type 3 visitor at y 480*5/20 = 120 with its counters zeroed delivers its item in a
		// single frame.
		visitor.nPosY = 480 * 5 / 20;
		screen.frame();
	}

	@Test
	public void bestProfitRaisesTheCompanyLevelAndOpensRowsOfDesks() {
		// Each row is profit, expected company level and expected snLevel. The company level
		// climbs to 5 by 3.5 million, then snLevel rises from 1 to 4 at 5, 8, 10 and 13 million.
		// At level 2 Worker[7] is live but Worker[12] is not.
		long[][] levels = {
			{150000, 1, 0}, {250000, 2, 0}, {1600000, 3, 0}, {2500000, 4, 0}, {3500000, 5, 0},
			{5000000, 5, 1}, {8000000, 5, 2}, {10000000, 5, 3}, {13000000, 5, 4}};
		for (long[] level : levels) {
			office.lProfits = level[0];
			screen.frame();
			assertEquals(level[1], office.Company.snCompanyLevel);
			assertEquals(level[2], office.Company.snLevel);
			if (level[1] == 2) {
				assertTrue(office.Worker[7].bLive);
				assertFalse(office.Worker[12].bLive);
			}
		}
	}

	@Test
	public void higherPressureMakesATapCatchMoreDesks() {
		// At pressure 50, a tap wakes only worker 7. At 51 it also wakes the four around it (2, 6,
		// 8, 12), and at 81 the whole 3x3 block from 1 to 13.
		assertEquals(Arrays.asList(7), caught(50));
		assertEquals(Arrays.asList(2, 6, 7, 8, 12), caught(51));
		assertEquals(Arrays.asList(1, 2, 3, 6, 7, 8, 11, 12, 13), caught(81));
	}

	// the workers (1-based) that a tap on worker 7 puts back to work
	List<Integer> caught(int pressure) {
		// Every worker is live and slacking, so each one put back to work shows how far the tap
		// reached.
		for (int i = 0; i < 25; i++) {
			office.Worker[i].bLive = true;
			office.Worker[i].bSabori = true;
		}
		office.President.snBloodPressure = (short) pressure;
		screen.tapCell(907);
		List<Integer> caught = new ArrayList<Integer>();
		for (int i = 0; i < 25; i++) {
			if (!office.Worker[i].bSabori) {
				caught.add(i + 1);
			}
		}
		return caught;
	}
}
