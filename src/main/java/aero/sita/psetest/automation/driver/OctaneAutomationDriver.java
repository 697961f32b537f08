/*
 * A TestNG after-method hook that reports each finished test to Octane through its REST API,
 * reading connection details and switches from a properties file when the instance is built. A
 * passed or failed test becomes an automated run, whose returned id is handed to a background
 * thread that later reads the test result and logs whether its status is "success". When defect
 * logging is also on, a failure then queries Octane for the newest failed run with the test's name
 * and posts a defect linked to that run id. The defect fields are set in the hook just before the
 * defect request is built from them.
 */
package aero.sita.psetest.automation.driver;

import aero.sita.psetest.automation.octane.infrastructure.OctaneHeaders;
import aero.sita.psetest.automation.selenium.constants.IGlobalConstants;
import aero.sita.psetest.automation.util.ApiUtil;
import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.psetest.octane.all.requests.AutomatedRun;
import aero.sita.psetest.octane.all.requests.LogDefectAutomatedRun;

import io.restassured.RestAssured;
import io.restassured.http.Header;
import io.restassured.http.Headers;
import io.restassured.response.Response;
import io.restassured.response.ResponseBody;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.SystemUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.testng.ITestResult;
import org.testng.annotations.AfterMethod;

/**
 * The hook reports this.getClass(), so a test class that extends this driver is reported under its
 * own simple name and package.
 */
public class OctaneAutomationDriver {

	private static final Logger LOG = LogManager.getLogger(OctaneAutomationDriver.class);

	/**
	 * Each initializer below calls readOctanePropertyFile again, so the file is opened and parsed
	 * once per field for every instance. If it cannot be read, every property here is null.
	 */
	private String octaneBaseUrl = readOctanePropertyFile().getProperty("octaneUrl");
	private String ssID = readOctanePropertyFile().getProperty("sharedspaceID");
	private String wsID = readOctanePropertyFile().getProperty("workspaceID");
	private String userId = readOctanePropertyFile().getProperty("userId");
	private String pwd = readOctanePropertyFile().getProperty("password");
	private String wsUser = readOctanePropertyFile().getProperty("workspaceUser");
	private String withOctane = readOctanePropertyFile().getProperty("withOctane");
	private String release = readOctanePropertyFile().getProperty("release");
	private String sprint = readOctanePropertyFile().getProperty("sprint");
	private String module = readOctanePropertyFile().getProperty("module");
	private String envType = readOctanePropertyFile().getProperty("envType");
	private String logDefect = readOctanePropertyFile().getProperty("logDefect");

	/**
	 * Java runs field initializers in textual order, so ssID and wsID are already set when this
	 * path is formatted.
	 */
	private String defectEndPoint = octaneBaseUrl + String.format("/api/shared_spaces/%s/workspaces/%s/defects/", ssID, wsID);
	private OctaneHeaders och = new OctaneHeaders();

	protected static Exception errorObject;
	private String severity, priority, defName, defDesc;

	/**
	 * alwaysRun keeps TestNG from skipping this hook when earlier configuration methods fail.
	 */
	@AfterMethod(alwaysRun = true)
	public void afterTestCaseDriver(ITestResult result, Method method) {

		// parseBoolean gives true only for "true" in any letter case. A missing property (null)
		// gives false, which turns the integration off.
		Boolean octaneSwitch = Boolean.parseBoolean(withOctane);
		Boolean defectSwitch = Boolean.parseBoolean(logDefect);

		if (octaneSwitch) {
			try {
				String started = String.valueOf(result.getStartMillis());
				// The duration is in milliseconds: a start of 1000 and an end of 3500 give "2500".
				String duration = String.valueOf(result.getEndMillis() - result.getStartMillis());
				// Skipped tests and any other status fall through to the final else, and no run is
				// created for them.
				if (result.getStatus() == ITestResult.SUCCESS) {
					createAutomatedRunPassTest(result.getName(), this.getClass().getSimpleName(), this.getClass().getPackage().getName(), started, duration);
				} else if (result.getStatus() == ITestResult.FAILURE) {
					createAutomatedRunFailTest(result.getName(), this.getClass().getSimpleName(), this.getClass().getPackage().getName(), started, duration);
					if (defectSwitch) {
						defName = result.getName() + "-Failed";
						String desc = result.getMethod().getDescription();
						// The test description is expected as "severity:priority:description". For
						// example, "High:Urgent:Login fails" gives High, Urgent and "Login fails".
						// With fewer than three parts, or no description, an exception is thrown
						// here and only logged, and no defect is posted.
						severity = readTestParameters(desc)[0];
						priority = readTestParameters(desc)[1];
						defDesc = readTestParameters(desc)[2];
						// This runs after the failed run was posted above, so the query can find
						// that run.
						int failedRunID = getAutomatedFailedRunID(result.getName());

						createDefectAutomatedRun(failedRunID, defName, defDesc, severity, priority, module, sprint, release, envType, wsUser);
					}

				} else {
					LOG.info("No Run created");
				}
			} catch (Exception e) {
				LOG.fatal("No run created for Pass or Fail Testcase", e);
			}
		} else {
			LOG.info("Octane Integration Switched-Off");
		}
	}

	private int getAutomatedFailedRunID(String testName) {
		// Pauses 10 seconds so that the run posted just before has time to appear in the query
		// below.
		SeleniumUtil.waitForSpecificTime(10000);
		String URI = octaneBaseUrl + "/api/shared_spaces/" + ssID + "/workspaces/" + wsID + "/automated_runs";
		List<Header> headerlist = new ArrayList<Header>();
		headerlist.add(new Header("Content-Type", "application/xml"));
		headerlist.add(new Header("ALM-OCTANE-TECH-PREVIEW", "true"));
		headerlist.add(new Header("HPECLIENTTYPE", "HPE_REST_API_TECH_PREVIEW"));
		Headers headers = new Headers(headerlist);

		Map<String, String> parametersMap = new LinkedHashMap<>();
		// This selects runs with this exact name and failed status, newest first, so the first
		// match, data[0], is the run just created and not one from an earlier failure.
		parametersMap.put("query", "\"name EQ ^" + testName + "^;status EQ {id EQ ^list_node.run_status.failed^}" + "\"");
		parametersMap.put("order_by", "-id");

		ResponseBody<?> res = RestAssured.given().
				queryParams(parametersMap).
				auth().basic(userId, pwd).
				headers(headers).
				get(URI).
				andReturn().
				getBody();

		// Reads the id of the first entry in the response's data array.
		int automatedFailedRunID = res.jsonPath().getInt("data[0].id");
		LOG.info("Run ID of the failed test - " + automatedFailedRunID);

		return automatedFailedRunID;
	}

	private void createDefectAutomatedRun(int failedRunID, String defName, String defDesc, String severity, String priority, String module, String sprint, String release, String envType,
			String workspaceUser) {

		// Posts the defect body built from the failed run id and the values parsed from the
		// description, using the headers returned by signInALM, then logs the id of the defect
		// that was created.
		Response res = ApiUtil.postRequest(defectEndPoint, och.signInALM(userId, pwd), LogDefectAutomatedRun.logDefectAutomatedRunRequest(failedRunID, defName, defDesc, severity, priority, module,
				sprint, release, envType, workspaceUser));
		LOG.info("New Defect Id - " + res.jsonPath().getInt("data[0].id"));
	}

	/**
	 * This method creates the automated run for test passed and invoke the
	 * confirmResultPush() method.
	 */
	private void createAutomatedRunPassTest(String testName, String className, String packageName, String started, String duration) {

		try {
			// json-simple parses integer values as Long, hence the cast. If the response has no
			// "id", the null unboxing throws a NullPointerException, which is caught and logged,
			// so no confirmation thread starts.
			String resBody = AutomatedRun.AutomatedRunRequest(octaneBaseUrl, ssID, wsID, userId, pwd, testName, className, packageName, "Passed", started, duration);
			JSONParser parse = new JSONParser();
			JSONObject jO = (JSONObject) parse.parse(resBody);
			String id = String.valueOf((long) jO.get("id"));
			confirmResultPush(id);
		} catch (ParseException | NullPointerException e) {
			LOG.error(e.getLocalizedMessage());
		}
	}

	/**
	 * This method creates automated run for test failed and invoke the
	 * confirmResultPush() method.
	 */
	private void createAutomatedRunFailTest(String testName, String className, String packageName, String started, String duration) {

		try {
			// Identical to the passed case except for the "Failed" status value.
			String resBody = AutomatedRun.AutomatedRunRequest(octaneBaseUrl, ssID, wsID, userId, pwd, testName, className, packageName, "Failed", started, duration);
			JSONParser parse = new JSONParser();
			JSONObject jO = (JSONObject) parse.parse(resBody);
			String id = String.valueOf((long) jO.get("id"));
			confirmResultPush(id);
		} catch (ParseException | NullPointerException e) {
			LOG.error(e.getLocalizedMessage());
		}
	}

	/**
	 * This method will take the id parameter from createAutomatedRunPassTest()
	 * or createAutomatedRunFailTest() and, on a separate thread, check whether
	 * the result was pushed to Octane successfully.
	 */
	private void confirmResultPush(String id) {

		// The check runs on a new thread, so the after-method hook returns without waiting. Its
		// outcome is only logged and never reaches TestNG.
		new Thread(() -> {
			SeleniumUtil.waitForSpecificTime(10000);

			String URI = octaneBaseUrl + "/api/shared_spaces/" + ssID + "/workspaces/" + wsID + "/test-results/" + id;
			List<Header> headerlist = new ArrayList<Header>();
			headerlist.add(new Header("Content-Type", "application/xml"));
			headerlist.add(new Header("ALM-OCTANE-TECH-PREVIEW", "true"));
			headerlist.add(new Header("HPECLIENTTYPE", "HPE_REST_API_TECH_PREVIEW"));
			Headers headers = new Headers(headerlist);

			String res = RestAssured.given().
					auth().basic(userId, pwd).
					headers(headers).
					get(URI).
					andReturn().
					getBody().asString();

			JSONParser parser = new JSONParser();
			JSONObject jO = null;
			try {
				jO = (JSONObject) parser.parse(res);
			} catch (ParseException e) {
				LOG.error(e.getLocalizedMessage());
				e.printStackTrace();
			}

			// jO is null when parsing failed. Any status other than exactly "success", including a
			// missing one, is logged as a failed push.
			if (jO != null && "success".equals(jO.get("status"))) {
				LOG.info("Result pushed to Octane successfully for id: " + id);
			} else {
				LOG.info("Failed to push result to Octane for id: " + id);
			}
		}).start();

	}

	/**
	 * Method used to fetch the values from OctaneProperties property file.
	 */
	private Properties readOctanePropertyFile() {
		Properties prop = new Properties();
		// The path joins the working directory, the resources-folder constant and the file name
		// with no separator added, so any separators come from the constant.
		try (FileReader reader = new FileReader(SystemUtils.getUserDir() + IGlobalConstants.GLOBAL_MAIN_RESOURCES_FOLDER + "OctaneProperties.properties")) {
			prop.load(reader);
		} catch (Exception e) {
			// On any read error the empty Properties object is still returned, so callers get null
			// for every key.
			LOG.error("Exception in reading the ALM Defect property file: - " + e);
		}
		return prop;
	}

	private String[] readTestParameters(String testTitle) {

		// The parts are returned unchecked. A title without ":" yields a single element, and
		// callers index up to [2].
		String[] parts = testTitle.split(":");
		return parts;
	}

}
