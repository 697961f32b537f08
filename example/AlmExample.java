/*
 * Walks one pass through the ALM operations in the order they depend on each other: the login
 * settings create a test set, a signed-in session adds a test to it, the instance id feeds two
 * status updates, and the same session looks up the linked defect before signing out.
 */
import aero.sita.psetest.automation.alm.artifacts.TestInstance;
import aero.sita.psetest.automation.alm.functionlibrary.ALMCookiesHeaders;
import aero.sita.psetest.automation.alm.functionlibrary.ALMLogin;
import aero.sita.psetest.automation.alm.functionlibrary.ALMOperationUtil;
import aero.sita.psetest.automation.alm.functionlibrary.ALMRun;
import aero.sita.psetest.automation.alm.functionlibrary.InitiateALM;
import aero.sita.psetest.automation.alm.functionlibrary.TestSet;

/**
 * Runs the ALM jobs in order against the ALM stand-in (stubs/alm) on http://localhost:8081, or on
 * the host given as the first argument: creates a test set in the seed's "Regression" folder, adds
 * test 1002 to it, marks it Passed twice (the second time records a run), and looks for the defect
 * linked to the test.
 */
public class AlmExample {

	public static void main(String[] args) {
		ALMLogin login = new ALMLogin();
		login.setHost(args.length > 0 ? args[0] : "http://localhost:8081");
		login.setUserName("alm.user");
		login.setPassword("alm.password");
		login.setDomain("DEFAULT");
		login.setProject("Demo");
		login.setTestSetParentFolder("Regression");
		String testId = "1002";

		ALMOperationUtil alm = new ALMOperationUtil();
		// Takes only the login settings, so it runs before this method opens its own session.
		TestSet testSet = alm.createTestSet(login);
		System.out.println("Test set: name " + testSet.getName() + ", id " + testSet.getId() + ", folder " + testSet.getParentId());

		InitiateALM session = new InitiateALM();
		// These cookies and headers go to every later call that takes them, and signOutALM ends
		// this same session.
		ALMCookiesHeaders cookies = session.signInALM(login.getUserName(), login.getPassword(), login.getHost());
		TestInstance instance = alm.addTestCaseInTestSet(login, cookies, testId, testSet.getId());
		System.out.println("Test instance: id " + instance.getId() + ", test " + instance.getTestCaseId() + ", test set " + instance.getTestSetId());

		// The first update only sets the instance status; a run is recorded only when the instance
		// already holds that status, so the second identical call is the one that returns a run
		// with an id.
		alm.updateTestCaseInTestSet(login, testId, testSet.getId(), instance.getId(), "Passed");
		ALMRun run = alm.updateTestCaseInTestSet(login, testId, testSet.getId(), instance.getId(), "Passed");
		System.out.println("Run: name " + run.getRunName() + ", id " + run.getRunId() + ", test " + run.getRunTestId() + ", instance " + run.getRunTestInstanceId());

		// Prints the id of the linked defect, or "0" when the test has none.
		System.out.println("Linked defect of test " + testId + ": " + alm.checkIsDefectExistsForTestCase(login, cookies, testId));
		session.signOutALM(login.getHost(), cookies);
	}
}
