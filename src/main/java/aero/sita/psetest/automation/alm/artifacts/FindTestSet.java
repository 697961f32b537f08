/*
 * Looks up a test-set folder by name over the REST API, sending the session headers and cookies,
 * and takes the id field from the first entity in the answer.
 */
package aero.sita.psetest.automation.alm.artifacts;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.automation.alm.response.pojo.Entities;
import aero.sita.psetest.automation.alm.response.pojo.Field;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.util.Map;

public class FindTestSet {

	/**
	 * Returns the id of the first test-set folder with the given name. Throws when none matches,
	 * so no test set is created without its folder.
	 */
	public String findTestSetFolderParentId(String host, String domain, String project, Map<String, String> headers,
			Map<String, String> cookies, String folderName) {
		String url = host + "/rest/domains/" + domain + "/projects/" + project + "/test-set-folders";
		// Passed as a query parameter: braces written into the address would be read as a path
		// parameter.
		Response response = RestAssured.given().queryParam("query", "{name['" + folderName + "']}").headers(headers)
				.cookies(cookies).get(url).andReturn();
		// With no match, get(0) on the empty entity list throws, and that is the throw the doc
		// comment promises.
		Entities folders = (Entities) APIManager.convertFromJson(response.asString(), Entities.class);
		String folderId = null;
		for (Field field : folders.getEntities().get(0).getFields()) {
			if ("id".equals(field.getName())) {
				folderId = field.getValues().get(0).getValue();
				break;
			}
		}
		// Stays null when the first entity has no id field.
		return folderId;
	}
}
