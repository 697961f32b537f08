/*
 * Session state filled at sign-in and handed to later calls, which send both maps with each
 * request, as FindTestSet does with its headers and cookies.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

import java.util.Map;

/**
 * The session cookies from sign-in and the headers sent with every later call.
 */
public class ALMCookiesHeaders {

	private Map<String, String> cookies;
	private Map<String, String> headers;

	public void setCookies(Map<String, String> cookies) {
		this.cookies = cookies;
	}

	public Map<String, String> getCookies() {
		return cookies;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
