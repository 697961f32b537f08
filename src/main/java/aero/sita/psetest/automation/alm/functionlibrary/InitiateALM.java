/*
 * Signs into an ALM host and later signs out, logging any failure instead of throwing it.
 * signInALM posts Basic credentials to the sign-in endpoint and packs the returned cookies with
 * JSON headers into an ALMCookiesHeaders. signOutALM needs that object, because it sends those
 * headers and cookies to the sign-out endpoint.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

import aero.sita.psetest.automation.util.ApiUtil;

import io.restassured.response.Response;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InitiateALM {

	private static final Logger LOG = LogManager.getLogger(InitiateALM.class);

	public ALMCookiesHeaders signInALM(String username, String password, String host) {
		ALMCookiesHeaders almCookieHeader = new ALMCookiesHeaders();
		try {
			// Joins the two values with a colon, so user "u" and password "p" become "u:p" before
			// encoding.
			String encodedCredentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes());
			String finalAuthenticateValue = "Basic " + encodedCredentials;

			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Authorization", finalAuthenticateValue);
			String url = host + "/api/authentication/sign-in";
			Response response = ApiUtil.postRequest(url, headers, "");
			// These cookies carry the signed-in session that signOutALM sends back.
			Map<String, String> cookiesHeaderMap = response.getCookies();
			almCookieHeader.setCookies(cookiesHeaderMap);
			Map<String, String> newHeaderMap = new HashMap<String, String>();
			newHeaderMap.put("Content-Type", "application/json");
			newHeaderMap.put("Accept", "application/json");
			almCookieHeader.setHeaders(newHeaderMap);

		} catch (Exception e) {
			LOG.error("Exception while sign into ALM :- " + e);
		}

		// The object is returned even after an exception, so its cookies or headers may be unset.
		return almCookieHeader;
	}

	public void signOutALM(String host, ALMCookiesHeaders almCookieHeader) {
		try {
			String url = host + "/api/authentication/sign-out";
			Response response = ApiUtil.postRequest(url, almCookieHeader.getHeaders(), almCookieHeader.getCookies(), "");
			// The status is compared as text, so 200 logs success and a code such as 401 is logged
			// with its value.
			if (String.valueOf(response.getStatusCode()).contains("200")) {
				LOG.info("ALM Sign out successfully Passed");

			} else {
				LOG.info("Fail. Actual status code is:- " + response.getStatusCode());
			}

		} catch (Exception e) {
			LOG.error("Exception while sign out from ALM :- " + e);
		}

	}

}
