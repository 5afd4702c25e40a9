package com.pririzo.stubs;

import com.pririzo.configuration.Configuration;
import com.pririzo.manager.YHPlayForZFB;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor's web server, which this host cannot reach: a small working replacement
 * on 127.0.0.1 (the JDK's HttpServer) that serves the paths the app builds from its settings.
 * - /Download/Version/APKaddress.asp: the server address list, six entries: three login servers
 *   (the engine stand-in keeps the address, it opens no socket), then three registration hosts,
 *   which are this server.
 * - /Download/Version/APKversion.asp: the version data, read from APKversion.json in the data
 *   folder at each request ("${port}" in it becomes this server's port).
 * - /Download/...: a file of the data folder by its name (the update's APK), 404 when missing. It is
 *   sent in pieces of 8 KB 10 ms apart, as a download over a phone's network arrives, so the
 *   update's progress moves in steps and can be cancelled half-way.
 * - /Registration/RegistrationPhoneI: registers a name (nickName, UTF-8 in the query) with its
 *   password (Pwd) in the engine stand-in's account list, the one its login reads, and answers
 *   the account's id; a name the list already holds is refused.
 * - /Pay/AlipayOrder.asp: the order server. An order names its account (AccId > 0), product
 *   (ProductID, ProductSubID), Count > 0, Value > 0 (yuan), YHB (YH coin in hundredths), Time,
 *   PayType and Version, and carries PartnerNo (empty while no Alipay partner is configured). Such
 *   an order is kept, unpaid, and answered [{"ResultCode":"50000","Out_trade_no":"<no>"}], the
 *   number made of the order's time digits and a running count; anything else gets
 *   [{"ResultCode":"40000"}].
 * - /Pay/AlipayResult.asp?Out_trade_no=<no>: the confirm: [{"Result":"1"}] for a kept order, which
 *   stays unpaid (no Alipay payment reaches this host), [{"Result":"-1"}] for an unknown number.
 * start() points Configuration's and YHPlayForZFB's settings at it.
 */
public class WebServer {

	/** The port the address list gives for the login servers. */
	public static final int LOGIN_PORT = 3038;
	/** A download is sent in pieces of this size, PIECE_MS apart. */
	private static final int PIECE = 8 * 1024;
	private static final int PIECE_MS = 10;

	private final HttpServer server;
	private final File dataDir;
	/** The orders by number: the query they were made with. */
	private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();

	public WebServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// a thread per exchange, so a download in progress does not hold up the other requests
		server.setExecutor(Executors.newCachedThreadPool(job -> {
			Thread thread = new Thread(job, "web-stand-in");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/Download/Version/APKaddress.asp", this::addressList);
		server.createContext("/Download/Version/APKversion.asp", this::version);
		server.createContext("/Download/", this::download);
		server.createContext("/Registration/RegistrationPhoneI", this::register);
		server.createContext("/Pay/AlipayOrder.asp", this::order);
		server.createContext("/Pay/AlipayResult.asp", this::confirm);
	}

	/** Starts a server on the data folder and points the app's settings at it. */
	public static WebServer start(File dataDir) throws IOException {
		WebServer web = new WebServer(dataDir);
		web.server.start();
		Configuration.ip1 = "127.0.0.1";
		Configuration.ip2 = "127.0.0.1";
		Configuration.ipAddress = web.url("/Download/Version/APKaddress.asp");
		Configuration.CheckUpdatePath = web.url("/Download/Version/APKversion.asp");
		YHPlayForZFB.OrderURL = web.url("/Pay/AlipayOrder.asp");
		YHPlayForZFB.EndURL = web.url("/Pay/AlipayResult.asp");
		return web;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	/** The orders made so far, by number, each with the query it was made with. */
	public synchronized Map<String, Map<String, String>> orders() {
		return new LinkedHashMap<String, Map<String, String>>(orders);
	}

	private void addressList(HttpExchange ex) throws IOException {
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			int port = i < 3 ? LOGIN_PORT : port();
			list.append(i == 0 ? "" : ",").append("{\"ip\":\"127.0.0.1\",\"port\":\"").append(port).append("\"}");
		}
		reply(ex, 200, "{\"version\":\"1\",\"appName\":\"ThreeDigger\",\"address\":[" + list + "]}");
	}

	private void version(HttpExchange ex) throws IOException {
		File file = new File(dataDir, "APKversion.json");
		if (!file.isFile()) {
			reply(ex, 404, "");
			return;
		}
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		reply(ex, 200, text.replace("${port}", String.valueOf(port())));
	}

	private void download(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
		if (!file.isFile()) {
			reply(ex, 404, "");
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(200, file.length());
		try (InputStream in = new FileInputStream(file); OutputStream out = ex.getResponseBody()) {
			byte[] piece = new byte[PIECE];
			int n;
			while ((n = in.read(piece)) != -1) {
				out.write(piece, 0, n);
				out.flush();
				try {
					Thread.sleep(PIECE_MS);
				} catch (InterruptedException e) {
					return;
				}
			}
		} catch (IOException e) {
			// the app stopped reading (a cancelled download)
		}
	}

	private synchronized void register(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		String name = query.get("nickName");
		String json;
		if (name == null || name.isEmpty() || query.get("Pwd") == null) {
			json = "{\"res\":false,\"userId\":0,\"Msg\":\"注册信息不完整\"}";
		} else {
			long id = addAccount(name.getBytes("GBK"), query.get("Pwd"));
			json = id == 0 ? "{\"res\":false,\"userId\":0,\"Msg\":\"用户名已经存在\"}"
					: "{\"res\":true,\"userId\":" + id + ",\"Msg\":\"\"}";
		}
		reply(ex, 200, json);
	}

	private synchronized void order(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		String json;
		try {
			if (query.get("PartnerNo") == null || Long.parseLong(query.get("AccId")) <= 0
					|| Integer.parseInt(query.get("Count")) <= 0 || Integer.parseInt(query.get("Value")) <= 0) {
				throw new IllegalArgumentException();
			}
			Integer.parseInt(query.get("ProductID"));
			Integer.parseInt(query.get("ProductSubID"));
			Integer.parseInt(query.get("YHB"));
			for (String key : new String[] { "Time", "PayType", "Version" }) {
				if (query.get(key) == null || query.get(key).isEmpty()) {
					throw new IllegalArgumentException();
				}
			}
			String number = query.get("Time").replaceAll("[^0-9]", "") + String.format("%06d", orders.size() + 1);
			orders.put(number, query);
			json = "[{\"ResultCode\":\"50000\",\"Out_trade_no\":\"" + number + "\"}]";
		} catch (IllegalArgumentException e) {
			// a missing or non-numeric field (NumberFormatException is one)
			json = "[{\"ResultCode\":\"40000\"}]";
		}
		reply(ex, 200, json);
	}

	private synchronized void confirm(HttpExchange ex) throws IOException {
		String number = query(ex.getRequestURI().getRawQuery()).get("Out_trade_no");
		reply(ex, 200, "[{\"Result\":\"" + (orders.containsKey(number) ? "1" : "-1") + "\"}]");
	}

	/**
	 * Adds an account (name in GBK bytes, MD5 password) to the engine stand-in's list (login.c);
	 * returns its id, 0 when the name is taken. The app has loaded the library by then.
	 */
	private static native long addAccount(byte[] name, String password);

	static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static void reply(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
