/*
 * Builds the JSON body for a new test set: only its folder is given, while the name and the
 * default sub-type are filled in here.
 */
package aero.sita.psetest.automation.alm.artifacts;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.automation.alm.response.pojo.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateTestSet {

	/**
	 * A default test set under the given folder, named after the current date and time, for
	 * example "TestSet_14-12-2026_19-52-25".
	 */
	public static String createTestSetRequest(String parentId) {
		Entity testSet = new Entity();
		testSet.setType("test-set");
		testSet.addField("parent-id", parentId)
				.addField("name", "TestSet_" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()))
				.addField("subtype-id", "hp.qc.test-set.default");
		return APIManager.convertToJson(testSet);
	}
}
