/*
 * Checks ALMOperationUtil end to end against a local ALM server started once per class. It covers
 * creating a test set in a named folder, adding a test, the rule for when a status update records
 * a run, status normalization, and the linked-defect lookup. Each test makes its own test set, so
 * tests share only the server and the settings.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import aero.sita.psetest.automation.alm.artifacts.TestInstance;

import alm.AlmServer;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The ALM jobs through ALMOperationUtil against the ALM stand-in, seeded with folder 1001
 * "Regression", tests 1002 (MANUAL) and 1003, and defect 1004 linked to test 1002.
 */
public class ALMOperationUtilTest {

	private AlmServer server;
	private final ALMLogin login = new ALMLogin();
	private final ALMOperationUtil alm = new ALMOperationUtil();

	@BeforeClass
	public void startStandIn() throws Exception {
		// The host is built from server.port(), so it always matches the port where the server
		// actually listens.
		server = AlmServer.start(0);
		login.setHost("http://localhost:" + server.port());
		login.setUserName("tester");
		login.setPassword("secret");
		login.setDomain("DEFAULT");
		login.setProject("Demo");
		login.setTestSetParentFolder("Regression");
	}

	/**
	 * alwaysRun stops the server even when setup or a test fails.
	 */
	@AfterClass(alwaysRun = true)
	public void stopStandIn() {
		server.stop();
	}

	/**
	 * Opens a new session on each call, with credentials that match those set on login.
	 */
	private ALMCookiesHeaders signIn() {
		return new InitiateALM().signInALM("tester", "secret", login.getHost());
	}

	private TestInstance newInstanceOfTest1002() {
		TestSet testSet = alm.createTestSet(login);
		return alm.addTestCaseInTestSet(login, signIn(), "1002", testSet.getId());
	}

	@Test
	public void createsTestSetInNamedFolderAndAddsTest() {
		TestSet testSet = alm.createTestSet(login);
		assertTrue(testSet.getName().startsWith("TestSet_"), testSet.getName());
		// 1001 is the seeded Regression folder, which shows the folder was found by its name.
		assertEquals(testSet.getParentId(), "1001");
		assertEquals(server.entity("test-sets", testSet.getId()).get("subtype-id"), "hp.qc.test-set.default");

		TestInstance instance = alm.addTestCaseInTestSet(login, signIn(), "1002", testSet.getId());
		assertEquals(instance.getTestCaseId(), "1002");
		assertEquals(instance.getTestSetId(), testSet.getId());
		// The instance takes the sub-type of test 1002, which is MANUAL in the seed.
		assertEquals(server.entity("test-instances", instance.getId()).get("subtype-id"), "MANUAL");
		assertEquals(server.entity("test-instances", instance.getId()).get("status"), "No Run");
	}

	@Test
	public void updateRecordsRunOnlyWhenInstanceAlreadyHoldsStatus() {
		TestInstance instance = newInstanceOfTest1002();

		ALMRun noRun = alm.updateTestCaseInTestSet(login, "1002", instance.getTestSetId(), instance.getId(), "Failed");
		// The instance did not yet hold Failed, so only its status changed and no run was
		// recorded.
		assertNull(noRun.getRunId());
		assertEquals(server.entity("test-instances", instance.getId()).get("status"), "Failed");

		// Same status again: now a run is recorded and linked to this instance.
		ALMRun run = alm.updateTestCaseInTestSet(login, "1002", instance.getTestSetId(), instance.getId(), "Failed");
		assertEquals(run.getRunTestId(), "1002");
		assertEquals(run.getRunTestInstanceId(), instance.getId());
		assertTrue(run.getRunName().startsWith("Run_"), run.getRunName());
		assertEquals(server.entity("runs", run.getRunId()).get("status"), "Failed");
	}

	@Test
	public void statusOtherThanExactlyPassedOrFailedBecomesNoRun() {
		TestInstance instance = newInstanceOfTest1002();
		alm.updateTestCaseInTestSet(login, "1002", instance.getTestSetId(), instance.getId(), "Passed");

		// Matching is case-sensitive: lowercase passed is not Passed, so the status falls back to
		// No Run.
		alm.updateTestCaseInTestSet(login, "1002", instance.getTestSetId(), instance.getId(), "passed");
		assertEquals(server.entity("test-instances", instance.getId()).get("status"), "No Run");
	}

	@Test
	public void linkedDefectIdOrZero() {
		ALMCookiesHeaders session = signIn();
		assertEquals(alm.checkIsDefectExistsForTestCase(login, session, "1002"), "1004");
		// Test 1003 has no linked defect, which is shown as "0" rather than null.
		assertEquals(alm.checkIsDefectExistsForTestCase(login, session, "1003"), "0");
	}
}
