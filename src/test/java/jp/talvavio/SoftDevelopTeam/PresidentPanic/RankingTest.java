/*
 * Tests the Ranking activity against an HTTP server on port 80 of this machine: RankingServer, or
 * a hand-built HttpServer for the timing case. It reads the form's EditText, Buttons and the last
 * TextView, which shows the answer. It covers sending from the game, answers arriving later, the
 * name filter, a refused second send, a server that is down, Profit_max, Back and the browser
 * button.
 */
package jp.talvavio.SoftDevelopTeam.PresidentPanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rankingserver.RankingServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class RankingTest {
	/**
	 * Base of the ranking pages: select.php under it lists the ranking, and setRanking.php takes a
	 * score.
	 */
	static final String SITE = "http://www.game-studio.example/ranking/PresidentPanic/";
	HttpServer server;
	Screen<Title> screen;

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
		if (screen != null) {
			screen.stop();
		}
	}

	// the views of Ranking's form, in their order
	static <V extends View> List<V> views(Ranking ranking, Class<V> type) {
		// The form is the content view's first child. Only views whose class is exactly V are
		// kept, in child order, so a Button or EditText never counts as a TextView.
		ViewGroup form = (ViewGroup) ((ViewGroup) ranking.findViewById(android.R.id.content)).getChildAt(0);
		List<V> found = new ArrayList<V>();
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i).getClass() == type) {
				found.add(type.cast(form.getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * The last plain TextView holds the server's answer and stays empty until one arrives.
	 */
	static String message(Ranking ranking) {
		List<TextView> texts = views(ranking, TextView.class);
		return texts.get(texts.size() - 1).getText().toString();
	}

	// Send's answer comes on its own thread: waits for it to show
	static String answer(Ranking ranking) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s, idling the main looper each time so that
		// posted updates run.
		for (int i = 0; i < 100 && message(ranking).isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return message(ranking);
	}

	// from the game's second button, with this profit
	Ranking openFromTheGame(long profits) {
		// In the office, cell 2502 puts the president in mode 3 and starts Ranking. The title is
		// stopped, then Ranking is built from that same intent.
		screen = Screen.title();
		screen.menu();
		screen.tapCell(1310);
		screen.titleView().cDisp3View.lProfits = profits;
		screen.tapCell(2502);
		assertEquals(3, screen.titleView().cDisp3View.President.nMode);
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(Ranking.class.getName(), next.getComponent().getClassName());
		screen.stop();
		return Robolectric.buildActivity(Ranking.class, next).setup().get();
	}

	Ranking send(long profits, String name) {
		Ranking ranking = openFromTheGame(profits);
		// Profit_max is stored in thousands, so 5000000 becomes 5000.
		assertEquals(profits / 1000, screen.pref("Profit_max"));
		views(ranking, EditText.class).get(0).setText(name);
		views(ranking, Button.class).get(0).performClick();
		return ranking;
	}

	static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void theGamesSecondButtonOpensRankingWhichSendsTheScore() throws Exception {
		server = RankingServer.start(80);
		Ranking first = send(5000000, "Kazu");
		String rank = first.getString(R.string.ranking_return_msg);
		// The answer is the ranking_return_msg string followed by the rank. The first score ranks
		// 1 and is listed with 5000. A higher second score also ranks 1 and pushes the first to
		// row 2.
		assertEquals(rank + "1", answer(first));
		assertTrue(page(SITE + "select.php").contains("<td>1</td><td>Kazu</td><td>5000</td>"));

		Ranking second = send(9000000, "Mika");
		assertEquals(rank + "1", answer(second));
		String list = page(SITE + "select.php");
		assertTrue(list.contains("<td>2</td><td>Kazu</td><td>5000</td>"));
		assertTrue(list.indexOf("Mika") < list.indexOf("Kazu"));
	}

	Ranking open(int profit, int profitMax) {
		Screen.prefs().edit()
				.putInt("Profit", profit).putInt("Profit_max", profitMax).commit();
		return Robolectric.buildActivity(Ranking.class).setup().get();
	}

	@Test
	public void theScreenGoesOnWhileTheServerAnswers() throws Exception {
		CountDownLatch sent = new CountDownLatch(1);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/ranking/PresidentPanic/setRanking.php", exchange -> {
			boolean inTime = false;
			try {
				// The handler holds its reply until the click has returned, so the answer can only
				// come after Send. After 5 s it answers 504 instead; either way the body is '4'.
				inTime = sent.await(5, TimeUnit.SECONDS); // until Send has returned
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(inTime ? 200 : 504, 1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write('4');
			}
		});
		server.start();
		Ranking ranking = open(7, 0);
		views(ranking, Button.class).get(0).performClick();
		sent.countDown();
		assertEquals(ranking.getString(R.string.ranking_return_msg) + "4", answer(ranking));
	}

	@Test
	public void theNameKeepsLettersAndDigitsUpTo15() {
		EditText name = views(open(0, 0), EditText.class).get(0);
		name.setText("");
		// Characters are typed one at a time: everything but letters and digits is dropped, and
		// the name stops at 15 characters.
		for (char c : "ab-c d!1234567890XYZW".toCharArray()) {
			name.append(String.valueOf(c));
		}
		assertEquals("abcd1234567890X", name.getText().toString());
	}

	@Test
	public void aSecondSendIsRefused() throws Exception {
		server = RankingServer.start(80);
		Ranking ranking = open(7, 0);
		// subPost gives 0 for a send and -2 for a second one on the same screen.
		assertEquals(0, ranking.subPost());
		assertEquals(-2, ranking.subPost());
	}

	@Test
	public void withTheServerDownNothingIsShown() {
		Ranking ranking = open(7, 0);
		// An unreachable server gives -1 and leaves the message empty.
		assertEquals(-1, ranking.subPost());
		assertEquals("", message(ranking));
	}

	@Test
	public void profitMaxRisesOnlyWhenProfitIsHigher() {
		// Profit 7 raises a Profit_max of 3 to 7 but leaves 9 as it is.
		assertEquals(7, open(7, 3).readPreferenceInt("PresidentPanic", "Profit_max"));
		assertEquals(9, open(7, 9).readPreferenceInt("PresidentPanic", "Profit_max"));
	}

	@Test
	public void backStartsTheTitle() {
		Ranking ranking = open(0, 0);
		// Button 1 starts Title, sets dispmode 1 and finishes. Button 2 opens select.php in the
		// browser through ACTION_VIEW.
		views(ranking, Button.class).get(1).performClick();
		assertEquals(Title.class.getName(), shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, ranking.readPreferenceInt("PresidentPanic", "dispmode"));
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void theRankingButtonOpensTheListInTheBrowser() {
		Ranking ranking = open(0, 0);
		views(ranking, Button.class).get(2).performClick();
		Intent view = shadowOf(ranking).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(SITE + "select.php", view.getDataString());
	}
}
