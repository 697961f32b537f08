/*
 * Carries the ids of one test placed in a test set, as returned by addTestCaseInTestSet; its id is
 * what the status updates pass as the instance id.
 */
package aero.sita.psetest.automation.alm.artifacts;

/**
 * testSetId is the test set's id (cycle-id).
 */
public class TestInstance {

	private String name;
	private String id;
	/**
	 * The id of the test itself, not of the instance.
	 */
	private String testCaseId;
	private String testSetId;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setTestCaseId(String testCaseId) {
		this.testCaseId = testCaseId;
	}

	public String getTestCaseId() {
		return testCaseId;
	}

	public void setTestSetId(String testSetId) {
		this.testSetId = testSetId;
	}

	public String getTestSetId() {
		return testSetId;
	}
}
