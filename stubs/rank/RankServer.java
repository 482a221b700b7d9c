// Stand-in for the game's rank server: answers the upload (cmd=3) and ranking (cmd=2) commands on a local port.
package rank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves /SX_iptv_Server/rank.do on 127.0.0.1. Parameters are read from the query string and from a
 * form body (the game's POST sends the same text in both). Scores are kept in memory, the last one
 * per account and prodcode, and ranked from high to low (ties by account).
 * cmd=3 (upload) answers "ok:true,rank:R"; cmd=2 (ranking) answers on one line
 * "ok:true:R,S|account:score|..." for the top ranknum (default 10), R 0 and S 0 for an account
 * that never uploaded. Anything else answers "ok:false".
 */
public class RankServer {

	public static final String PATH = "/SX_iptv_Server/rank.do";

	private final HttpServer server;
	private final ExecutorService executor;
	// prodcode -> (account -> score)
	private final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();

	private RankServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** Starts a server on 127.0.0.1; port 0 picks any free port. */
	public static RankServer start(int port) throws IOException {
		return new RankServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The address to give the game (system property "rank.url"). */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), p);
		parse(readBody(exchange.getRequestBody()), p);

		String text;
		try {
			text = reply(p);
		} catch (RuntimeException e) {
			text = "ok:false";
		}
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private synchronized String reply(Map<String, String> p) {
		String cmd = p.get("cmd");
		String account = p.get("account");
		String prodcode = p.get("prodcode");
		if (account == null || prodcode == null) {
			return "ok:false";
		}
		Map<String, Long> table = scores.get(prodcode);
		if (table == null) {
			table = new HashMap<String, Long>();
			scores.put(prodcode, table);
		}

		if ("3".equals(cmd)) {
			table.put(account, Long.valueOf(Long.parseLong(p.get("score").trim())));
			return "ok:true,rank:" + rankOf(sorted(table), account);
		}
		if ("2".equals(cmd)) {
			int ranknum = 10;
			if (p.get("ranknum") != null) {
				ranknum = Integer.parseInt(p.get("ranknum").trim());
			}
			List<String> list = sorted(table);
			Long mine = table.get(account);
			StringBuilder sb = new StringBuilder();
			sb.append("ok:true:").append(rankOf(list, account)).append(",").append(mine == null ? 0 : mine.longValue());
			for (int i = 0; i < list.size() && i < ranknum; i++) {
				String a = list.get(i);
				sb.append("|").append(a).append(":").append(table.get(a));
			}
			return sb.toString();
		}
		return "ok:false";
	}

	/** Accounts from high score to low; equal scores by account. */
	private static List<String> sorted(final Map<String, Long> table) {
		List<String> list = new ArrayList<String>(table.keySet());
		Collections.sort(list, new Comparator<String>() {
			public int compare(String a, String b) {
				int c = table.get(b).compareTo(table.get(a));
				return c != 0 ? c : a.compareTo(b);
			}
		});
		return list;
	}

	/** 1-based rank, or 0 if the account has no score. */
	private static int rankOf(List<String> list, String account) {
		return list.indexOf(account) + 1;
	}

	private static void parse(String text, Map<String, String> p) {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (i <= 0) {
				continue;
			}
			p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
	}

	/** Runs the server on its own: java rank.RankServer [port], port 8088 by default. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		RankServer s = start(port);
		System.out.println("rank server at " + s.getUrl());
	}
}
