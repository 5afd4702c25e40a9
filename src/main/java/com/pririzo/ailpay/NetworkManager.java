/*
 * Fetches a URL with a blocking GET and parses the body as a JSON array. It either merges every
 * object's fields into one map or returns one field of the first object.
 */
package com.pririzo.ailpay;

import android.content.Context;

import com.pririzo.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 与订单服务器的通信：GET 请求，应答为 JSON 数组，如 [{"ResultCode":"50000","Out_trade_no":"..."}]
 */
public class NetworkManager {
	public NetworkManager(Context context) {
	}

	/**
	 * 下单：应答数组中各对象的键值，都以字符串放进 map
	 */
	public HashMap<String, String> getJSONArray(String url) throws Exception {
		// HttpUtils.getContent returns "" on failure, which the JSONArray constructor rejects, so
		// a failed request surfaces as an exception.
		JSONArray array = new JSONArray(HttpUtils.getContent(url));
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// When a key appears in more than one object, the value from the last object wins.
				map.put(key, obj.getString(key));
			}
		}
		return map;
	}

	/**
	 * 收款结果查询：应答数组第一个对象的 "Result"（"0" 表示已收款）
	 */
	public String getJSONrestult(String url) throws Exception {
		return new JSONArray(HttpUtils.getContent(url)).getJSONObject(0).getString("Result");
	}
}
