/*
 * Builds the JSON body for a new test-instance entity, one single-valued field per argument,
 * through Entity.addField and APIManager.convertToJson.
 */
package aero.sita.psetest.automation.alm.artifacts;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.automation.alm.response.pojo.Entity;

public class CreateTestInstance {

	/**
	 * Links test testId to test set testSetId (cycle-id) with the given owner, status and the
	 * test's sub-type.
	 */
	public String createTestInstanceRequest(String testId, String testSetId, String owner, String status,
			String subTypeId) {
		Entity testInstance = new Entity();
		testInstance.setType("test-instance");
		// Fields are written in the order they are added; each call adds a new field, and nothing
		// is merged or checked.
		testInstance.addField("test-id", testId).addField("cycle-id", testSetId).addField("owner", owner)
				.addField("status", status).addField("subtype-id", subTypeId);
		return APIManager.convertToJson(testInstance);
	}
}
