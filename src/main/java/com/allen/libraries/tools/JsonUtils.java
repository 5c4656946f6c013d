/*
 * Parses the text of a JSON object and copies its top-level names and values into a HashMap;
 * nested objects and arrays stay as org.json values.
 */
package com.allen.libraries.tools;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 工具类
 */
public class JsonUtils {

	/**
	 * 把 JSON 对象的第一层转为 Map
	 * 
	 * @param json
	 * @return 名称与值
	 * @throws JSONException
	 *             不是 JSON 对象时抛出
	 */
	public static Map<String, Object> getJsonToMap(String json) throws JSONException {
		// The cast throws ClassCastException rather than JSONException when the text is an array
		// or a bare value.
		JSONObject js = (JSONObject) new JSONTokener(json).nextValue();
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = js.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, js.get(key));
		}
		return map;
	}
}
