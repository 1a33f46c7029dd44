/*
 * Stand-in for the game's ranking server: a game's server is not rebuilt here. A small HTTP server
 * on 127.0.0.1 (port 80 unless another is given), JDK only, that answers what Ranking calls:
 *   POST /ranking/PresidentPanic/setRanking.php with the form fields name and score stores the
 *        entry and answers its rank among the stored scores (highest first), or "over" past 100.
 *   GET  /ranking/PresidentPanic/select.php lists the stored entries by rank as an HTML page.
 * The app's host name reaches it through stubs/hosts, named by the JVM property jdk.net.hosts.file.
 */
package rankingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingServer {
	static final String PATH = "/ranking/PresidentPanic/";

	private final List<String> names = new ArrayList<String>();
	private final List<Long> scores = new ArrayList<Long>(); // highest first

	public static HttpServer start(int port) throws IOException {
		RankingServer ranking = new RankingServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH + "setRanking.php", ranking::setRanking);
		server.createContext(PATH + "select.php", ranking::select);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("ranking stand-in on 127.0.0.1:" + port);
	}

	// the rank a score takes: one more than the stored scores above it
	private int rankOf(long score) {
		int rank = 1;
		while (rank <= scores.size() && scores.get(rank - 1) > score) {
			rank++;
		}
		return rank;
	}

	private synchronized void setRanking(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String field : body.split("&")) {
			String[] pair = field.split("=", 2);
			form.put(URLDecoder.decode(pair[0], StandardCharsets.ISO_8859_1),
					pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.ISO_8859_1) : "");
		}
		long score = Long.parseLong(form.get("score"));
		int rank = rankOf(score);
		int at = rank - 1;
		while (at < scores.size() && scores.get(at) == score) {
			at++;
		}
		names.add(at, form.getOrDefault("name", ""));
		scores.add(at, score);
		answer(exchange, 200, "text/plain", rank > 100 ? "over" : String.valueOf(rank));
	}

	private synchronized void select(HttpExchange exchange) throws IOException {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Ranking</title>"
				+ "</head><body><h1>Ranking</h1><table>\n");
		for (int i = 0; i < scores.size(); i++) {
			html.append("<tr><td>").append(rankOf(scores.get(i))).append("</td><td>")
					.append(names.get(i).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</td><td>").append(scores.get(i)).append("</td></tr>\n");
		}
		answer(exchange, 200, "text/html; charset=UTF-8", html.append("</table></body></html>\n").toString());
	}

	private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
