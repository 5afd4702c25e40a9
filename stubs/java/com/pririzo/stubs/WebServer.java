package com.pririzo.stubs;

import com.pririzo.configuration.Configuration;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's web server, which this host cannot reach: a small working replacement
 * on 127.0.0.1 (the JDK's HttpServer) that serves the paths the app builds from its settings.
 * - /Download/Version/APKaddress.asp: the server address list, six entries: three login servers
 *   (the engine stand-in keeps the address, it opens no socket), then three registration hosts,
 *   which are this server.
 * - /Download/Version/APKversion.asp: the version data, read from APKversion.json in the data
 *   folder at each request ("${port}" in it becomes this server's port).
 * - /Download/...: a file of the data folder by its name (the update's APK), 404 when missing.
 * - /Registration/RegistrationPhoneI: registers a name once and answers its new user id.
 * start() points Configuration's settings at it.
 */
public class WebServer {

	/** The port the address list gives for the login servers. */
	public static final int LOGIN_PORT = 3038;

	private final HttpServer server;
	private final File dataDir;
	private final Map<String, Long> registered = new LinkedHashMap<String, Long>();
	private long nextUserId = 100001;

	public WebServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Download/Version/APKaddress.asp", this::addressList);
		server.createContext("/Download/Version/APKversion.asp", this::version);
		server.createContext("/Download/", this::download);
		server.createContext("/Registration/RegistrationPhoneI", this::register);
	}

	/** Starts a server on the data folder and points the app's settings at it. */
	public static WebServer start(File dataDir) throws IOException {
		WebServer web = new WebServer(dataDir);
		web.server.start();
		Configuration.ip1 = "127.0.0.1";
		Configuration.ip2 = "127.0.0.1";
		Configuration.ipAddress = web.url("/Download/Version/APKaddress.asp");
		Configuration.CheckUpdatePath = web.url("/Download/Version/APKversion.asp");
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
		try (OutputStream out = ex.getResponseBody()) {
			Files.copy(file.toPath(), out);
		}
	}

	private synchronized void register(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		String name = query.get("nickName");
		String json;
		if (name == null || name.isEmpty() || query.get("Pwd") == null) {
			json = "{\"res\":false,\"userId\":0,\"Msg\":\"注册信息不完整\"}";
		} else if (registered.containsKey(name)) {
			json = "{\"res\":false,\"userId\":0,\"Msg\":\"用户名已经存在\"}";
		} else {
			long id = nextUserId++;
			registered.put(name, id);
			json = "{\"res\":true,\"userId\":" + id + ",\"Msg\":\"\"}";
		}
		reply(ex, 200, json);
	}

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
