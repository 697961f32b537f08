/*
 * One shared Gson instance serves all calls, which works because Gson is thread-safe.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

import com.google.gson.Gson;

/**
 * JSON conversion of the request and response objects. Null fields are left out of the JSON.
 */
public class APIManager {

	private static final Gson GSON = new Gson();

	public static String convertToJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * Callers cast the returned Object to the class they passed in.
	 */
	public static Object convertFromJson(String json, Class<?> type) {
		return GSON.fromJson(json, type);
	}
}
