package com.pririzo.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
			conn = (HttpURLConnection) new URL(url).openConnection();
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
}
