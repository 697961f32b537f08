/*
 * Builds the body for updating a test instance by passing the same arguments, in the same order,
 * to the creation builder.
 */
package aero.sita.psetest.automation.alm.artifacts;

public class UpdateTestInstance {

	/**
	 * The update carries the same fields as the creation, so it is built the same way.
	 */
	public String updateTestInstanceRequest(String testId, String testSetId, String owner, String status,
			String subTypeId) {
		return new CreateTestInstance().createTestInstanceRequest(testId, testSetId, owner, status, subTypeId);
	}
}
