/*
 * Describes the run recorded by a status update; when the update records no run, the run id stays
 * null, as ALMOperationUtilTest checks.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

/**
 * runTestInstanceId is the test instance (testcycl-id) the run belongs to.
 */
public class ALMRun {

	/**
	 * A generated name that starts with "Run_" and is followed by the creation time.
	 */
	private String runName;
	private String runId;
	/**
	 * The test's id, not the instance's.
	 */
	private String runTestId;
	private String runTestInstanceId;

	public void setRunName(String runName) {
		this.runName = runName;
	}

	public String getRunName() {
		return runName;
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}

	public String getRunId() {
		return runId;
	}

	public void setRunTestId(String runTestId) {
		this.runTestId = runTestId;
	}

	public String getRunTestId() {
		return runTestId;
	}

	public void setRunTestInstanceId(String runTestInstanceId) {
		this.runTestInstanceId = runTestInstanceId;
	}

	public String getRunTestInstanceId() {
		return runTestInstanceId;
	}
}
