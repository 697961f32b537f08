/*
 * Builds the JSON body for a new run entity, tying one test, its test set and its test instance
 * together under a generated name.
 */
package aero.sita.psetest.automation.alm.artifacts;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.automation.alm.response.pojo.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateTestRun {

	/**
	 * A run of test testId in test set testSetId (cycle-id) for test instance testInstanceId
	 * (testcycl-id), named after the current date and time.
	 */
	public String createTestRunRequest(String testId, String testSetId, String owner, String testInstanceId,
			String status, String subTypeId) {
		Entity run = new Entity();
		run.setType("run");
		run.addField("test-id", testId).addField("cycle-id", testSetId).addField("testcycl-id", testInstanceId)
				.addField("owner", owner).addField("status", status)
				.addField("name", "Run_" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()))
				.addField("subtype-id", subTypeId);
		return APIManager.convertToJson(run);
	}
}
