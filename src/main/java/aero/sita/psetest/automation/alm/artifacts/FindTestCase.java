/*
 * Fetches one test entity over the REST API, using the login object's host, domain and project
 * plus the session headers and cookies, and reads its subtype-id field from the JSON reply.
 */
package aero.sita.psetest.automation.alm.artifacts;

import aero.sita.psetest.automation.alm.functionlibrary.ALMCookiesHeaders;
import aero.sita.psetest.automation.alm.functionlibrary.ALMLogin;
import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.automation.alm.response.pojo.Entity;
import aero.sita.psetest.automation.alm.response.pojo.Field;
import aero.sita.psetest.automation.util.ApiUtil;

import io.restassured.response.Response;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindTestCase {

	private static final Logger LOG = LogManager.getLogger(FindTestCase.class);

	/**
	 * Returns the first value of the subtype-id field, or null when the field is absent or any
	 * step throws, since the exception is only logged.
	 */
	public String getTestCaseSubTypeIdValue(ALMLogin almLoginObject, ALMCookiesHeaders almCookieHeader,
			String testCaseId) {
		String subTypeId = null;
		try {
			String url = almLoginObject.getHost() + "/rest/domains/" + almLoginObject.getDomain() + "/projects/"
					+ almLoginObject.getProject() + "/tests/" + testCaseId;
			Response tcResponse = ApiUtil.getRequest(url, almCookieHeader.getHeaders(), almCookieHeader.getCookies());
			Entity tcEntityResponse = (Entity) APIManager.convertFromJson(tcResponse.asString(), Entity.class);
			List<Field> fieldsListObject = tcEntityResponse.getFields();
			// The loop stops at the first matching field, so a repeated subtype-id is ignored.
			for (Field field : fieldsListObject) {
				if ("subtype-id".equals(field.getName())) {
					subTypeId = field.getValues().get(0).getValue();
					break;
				}
			}

		} catch (Exception e) {
			LOG.error("Exception while finding Test Case SubType : " + e);
		}
		return subTypeId;
	}

}
