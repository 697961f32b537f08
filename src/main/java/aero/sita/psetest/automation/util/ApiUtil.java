/*
 * Thin static wrappers that build a REST Assured request from headers, optional cookies and an
 * optional body, send it, and return the response.
 */
package aero.sita.psetest.automation.util;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.util.Map;

/**
 * REST calls through REST Assured; each returns the response, whatever its status.
 */
public final class ApiUtil {

	/**
	 * Private, so no instance is ever made.
	 */
	private ApiUtil() {

	}

	public static Response postRequest(String url, Map<String, String> headers, Map<String, String> cookies, String body) {
		return RestAssured.given().headers(headers).cookies(cookies).body(body).post(url).andReturn();
	}

	/**
	 * Same as the first post, but without cookies.
	 */
	public static Response postRequest(String url, Map<String, String> headers, String body) {
		return RestAssured.given().headers(headers).body(body).post(url).andReturn();
	}

	public static Response getRequest(String url, Map<String, String> headers, Map<String, String> cookies) {
		return RestAssured.given().headers(headers).cookies(cookies).get(url).andReturn();
	}

	public static Response putRequest(String url, Map<String, String> headers, Map<String, String> cookies, String body) {
		return RestAssured.given().headers(headers).cookies(cookies).body(body).put(url).andReturn();
	}
}
