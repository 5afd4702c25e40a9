package com.pririzo.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP GET; call it off the main thread.
 */
public class HttpUtils {

	/**
	 * Returns the body in the charset the server names in Content-Type, else UTF-8. Returns ""
	 * (never null) when the request fails or the status is not 200.
	 */
	public static String getContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ascii(url)).openConnection();
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			String charset = "UTF-8";
			String contentType = conn.getContentType();
			if (contentType != null) {
				for (String param : contentType.split(";")) {
					param = param.trim();
					if (param.toLowerCase().startsWith("charset="))
						charset = param.substring(8).replace("\"", "");
				}
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return new String(out.toByteArray(), charset);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** The URL with its non-ASCII characters percent-encoded as UTF-8 (a Chinese name), the rest as it is. */
	private static String ascii(String url) throws UnsupportedEncodingException {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
			String c = new String(Character.toChars(url.codePointAt(i)));
			out.append(c.charAt(0) < 128 ? c : URLEncoder.encode(c, "UTF-8"));
		}
		return out.toString();
	}
}
