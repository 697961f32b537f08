/*
 * Drives test-set, test-instance, run and defect operations against a test-management REST
 * service. Each method builds a URL of the form
 * host/rest/domains/{domain}/projects/{project}/{collection}, sends it with session headers and
 * cookies, parses the JSON reply into Entity or Entities and copies chosen fields, matched by name
 * and taking the first value, into a result object. createTestSet and updateTestCaseInTestSet sign
 * in and out themselves from the ALMLogin credentials, while addTestCaseInTestSet and
 * checkIsDefectExistsForTestCase use the caller's session and leave it open. Exceptions are
 * logged, not thrown, so callers get null, a partly filled object or a default instead.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

import aero.sita.psetest.automation.alm.artifacts.CreateTestInstance;
import aero.sita.psetest.automation.alm.artifacts.CreateTestRun;
import aero.sita.psetest.automation.alm.artifacts.CreateTestSet;
import aero.sita.psetest.automation.alm.artifacts.FindTestCase;
import aero.sita.psetest.automation.alm.artifacts.FindTestSet;
import aero.sita.psetest.automation.alm.artifacts.TestInstance;
import aero.sita.psetest.automation.alm.artifacts.UpdateTestInstance;
import aero.sita.psetest.automation.alm.response.pojo.Entities;
import aero.sita.psetest.automation.alm.response.pojo.Entity;
import aero.sita.psetest.automation.alm.response.pojo.Field;
import aero.sita.psetest.automation.util.ApiUtil;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ALMOperationUtil {

	private static final Logger LOG = LogManager.getLogger(ALMOperationUtil.class);

	/**
	 * Only a GET answered with exactly this code has its body parsed; any other code skips that
	 * parsing.
	 */
	private static final int HTTPSTATUSCODE_200 = 200;

	private static final String PROJECTS = "/projects/";

	private static final String REST_DOMAINS = "/rest/domains/";

	/**
	 * Field name shared by test-instance and run replies for the underlying test's id.
	 */
	private static final String TEST_ID = "test-id";

	/**
	 * Posts the body built by CreateTestSet for the given parent folder id to the test-sets
	 * collection and returns the raw reply, or null if building or sending throws, so callers must
	 * check before reading it.
	 */
	public Response hitCreateTestSetRequest(String host, String domain, String project,
			ALMCookiesHeaders cookieHeaderObject, String testSetParentFolderId) {
		Response response = null;
		try {
			String requestJson = CreateTestSet.createTestSetRequest(testSetParentFolderId);
			String url = host + REST_DOMAINS + domain + PROJECTS + project + "/test-sets";
			response = ApiUtil.postRequest(url, cookieHeaderObject.getHeaders(), cookieHeaderObject.getCookies(),
					requestJson);
		} catch (Exception e) {
			LOG.error(e);
		}

		return response;
	}

	/**
	 * Signs in, resolves the parent folder id from its configured name, posts the new test set and
	 * copies name, id and parent-id from the reply into the returned TestSet. On a failure the
	 * TestSet keeps whatever fields were set before the error.
	 */
	public TestSet createTestSet(ALMLogin almLoginObject) {
		String host = almLoginObject.getHost();
		String userName = almLoginObject.getUserName();
		String password = almLoginObject.getPassword();
		String domain = almLoginObject.getDomain();
		String project = almLoginObject.getProject();
		String testSetParentFolderName = almLoginObject.getTestSetParentFolder();

		InitiateALM initiateALM = new InitiateALM();
		FindTestSet findTestSetObj = new FindTestSet();
		// The class holds only static constants, so this separate instance behaves the same as
		// calling the method on this one.
		ALMOperationUtil almUtilObj = new ALMOperationUtil();
		TestSet testSetObject = new TestSet();
		ALMCookiesHeaders cookieHeaderObject = null;
		try {

			cookieHeaderObject = initiateALM.signInALM(userName, password, host);

			String testSetId = findTestSetObj.findTestSetFolderParentId(host, domain, project,
					cookieHeaderObject.getHeaders(), cookieHeaderObject.getCookies(), testSetParentFolderName);

			Response responseTS = almUtilObj.hitCreateTestSetRequest(host, domain, project, cookieHeaderObject,
					testSetId);

			Entity responseObject = (Entity) APIManager.convertFromJson(responseTS.asString(), Entity.class);
			LOG.info(responseObject.getType());
			// Names matching none of the three checks are skipped, and a name that appears twice
			// leaves its later value in the TestSet.
			for (int i = 0; i < responseObject.getFields().size(); i++) {
				String name = responseObject.getFields().get(i).getName();
				if ("name".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testSetObject.setName(value);
					LOG.info("Name of Test Set :- " + value);
				}
				if ("id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testSetObject.setId(value);
					LOG.info("Id of Test Set :- " + value);
				}
				if ("parent-id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testSetObject.setParentId(value);
					LOG.info("Parent id of Test Set :- " + value);
				}
			}
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			initiateALM.signOutALM(host, cookieHeaderObject);
		}
		return testSetObject;
	}

	/**
	 * Works inside the caller's session without signing out. The test's subtype-id is looked up
	 * first because the instance request needs it; a new instance is then posted with status "No
	 * Run" and the login user, and name, id, test-id and cycle-id are copied from the reply.
	 */
	public TestInstance addTestCaseInTestSet(ALMLogin almLoginObject, ALMCookiesHeaders almCookiesHeaders,
			String testCaseId, String testSetId) {
		CreateTestInstance createTI = new CreateTestInstance();
		Map<Object, Object> testCaseInfoMap = new HashMap<>();
		TestInstance testInstanceObj = new TestInstance();
		try {
			String host = almLoginObject.getHost();
			FindTestCase findTCObj = new FindTestCase();
			String testCaseSubTypeId = findTCObj.getTestCaseSubTypeIdValue(almLoginObject, almCookiesHeaders,
					testCaseId);

			String url = host + REST_DOMAINS + almLoginObject.getDomain() + PROJECTS + almLoginObject.getProject()
					+ "/test-instances";
			String testInstanceRequestString = createTI.createTestInstanceRequest(testCaseId, testSetId,
					almLoginObject.getUserName(), "No Run", testCaseSubTypeId);
			Response responseTestInstance = ApiUtil.postRequest(url, almCookiesHeaders.getHeaders(),
					almCookiesHeaders.getCookies(), testInstanceRequestString);

			LOG.info(responseTestInstance.asString());

			Entity responseObject = (Entity) APIManager.convertFromJson(responseTestInstance.asString(), Entity.class);
			LOG.info(responseObject.getType());
			for (int i = 0; i < responseObject.getFields().size(); i++) {
				String name = responseObject.getFields().get(i).getName();
				if ("name".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testCaseInfoMap.put("name", value);
					testInstanceObj.setName(value);
					LOG.info("Name of Test case :- " + value);
				}
				if ("id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testInstanceObj.setId(value);
					testCaseInfoMap.put("id", value);
					LOG.info("Id of Test Instance :- " + value);
				}
				if (TEST_ID.equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testInstanceObj.setTestCaseId(value);
					testCaseInfoMap.put(TEST_ID, value);
					LOG.info("Actual Test case Id :- " + value);
				}
				if ("cycle-id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					testInstanceObj.setTestSetId(value);
					testCaseInfoMap.put("cycle-id", value);
					LOG.info("Cycle Id (Test Set Id) :- " + value);
				}
			}
		} catch (Exception e) {
			LOG.error(e);
		}

		return testInstanceObj;
	}

	/**
	 * Returns an empty ALMRun unless a run was created; testCycleId is the test-instance id used
	 * in the URLs.
	 */
	public ALMRun updateTestCaseInTestSet(ALMLogin almLoginObject, String testCaseId, String testSetId,
			String testCycleId, String status) {
		UpdateTestInstance updateTI = new UpdateTestInstance();
		ALMRun runDataObj = new ALMRun();
		InitiateALM initiateALM = new InitiateALM();
		ALMCookiesHeaders almCookieHeaders = null;
		String userName = almLoginObject.getUserName();
		String password = almLoginObject.getPassword();
		String host = almLoginObject.getHost();
		String domain = almLoginObject.getDomain();
		String project = almLoginObject.getProject();
		String finalStatus = null;
		// Only the exact strings "Passed" and "Failed" pass through; anything else, e.g. "passed",
		// "Blocked" or null, becomes "No Run".
		if ("Passed".equals(status)) {
			finalStatus = "Passed";
		} else if ("Failed".equals(status)) {
			finalStatus = "Failed";
		} else {
			finalStatus = "No Run";
		}

		try {
			almCookieHeaders = initiateALM.signInALM(userName, password, host);
			FindTestCase findTCObj = new FindTestCase();
			String testCaseSubTypeId = findTCObj.getTestCaseSubTypeIdValue(almLoginObject, almCookieHeaders, testCaseId);
			// Requests just the status field of the instance, so the reply holds only what the
			// comparison below needs.
			String tiurl = host + REST_DOMAINS + domain + PROJECTS + project + "/test-instances/" + testCycleId
					+ "?fields=status";
			Response responseTestInstanceStatus = ApiUtil.getRequest(tiurl, almCookieHeaders.getHeaders(),
					almCookieHeaders.getCookies());
			// A non-200 reply skips the comparison and run creation but still falls through to the
			// update below.
			if (responseTestInstanceStatus.getStatusCode() == HTTPSTATUSCODE_200) {
				LOG.info("Inside Test Instance Status 200 if condition");
				Entity responseStatusObject = (Entity) APIManager
						.convertFromJson(responseTestInstanceStatus.asString(), Entity.class);
				for (int i = 0; i < responseStatusObject.getFields().size(); i++) {
					String name = responseStatusObject.getFields().get(i).getName();
					if ("status".equals(name)) {
						String value = responseStatusObject.getFields().get(i).getValues().get(0).getValue();
						LOG.info("status of Test case instance:- " + value);
						// A run is posted only when the instance already has the target status;
						// otherwise the difference is just logged.
						if (value.equals(finalStatus)) {
							LOG.info("Status is same i.e. : - " + finalStatus);
							CreateTestRun createTestRunObject = new CreateTestRun();
							String runRequestString = createTestRunObject.createTestRunRequest(testCaseId, testSetId,
									userName, testCycleId, finalStatus, testCaseSubTypeId);

							String runurl = host + REST_DOMAINS + domain + PROJECTS + project + "/runs";
							Response responseRunCreation = ApiUtil.postRequest(runurl, almCookieHeaders.getHeaders(),
									almCookieHeaders.getCookies(), runRequestString);

							LOG.info(responseRunCreation.asString());
							LOG.info(responseRunCreation.getStatusCode());

							// A separate instance is used here too; it behaves the same as calling
							// getRunInformation on this one.
							ALMOperationUtil run = new ALMOperationUtil();
							runDataObj = run.getRunInformation(responseRunCreation);
							LOG.info(runDataObj.getRunId() + " : : " + runDataObj.getRunName());

						} else {
							LOG.info("Status is not same. Current status is:- " + value + ". And new status is: - "
									+ finalStatus);
						}
					}
				}
			}
			// The update runs after the status check, whether or not a run was created, so the
			// comparison above sees the status from before this call's change.
			String url = host + REST_DOMAINS + domain + PROJECTS + project + "/test-instances/" + testCycleId;
			String testInstanceRequestString = updateTI.updateTestInstanceRequest(testCaseId, testSetId, userName,
					finalStatus, testCaseSubTypeId);
			Response responseTestInstance = ApiUtil.putRequest(url, almCookieHeaders.getHeaders(),
					almCookieHeaders.getCookies(), testInstanceRequestString);

			LOG.info(responseTestInstance.asString());

			Entity responseObject = (Entity) APIManager.convertFromJson(responseTestInstance.asString(), Entity.class);
			LOG.info(responseObject.getType());
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			// Closes the session opened above even when a step threw.
			initiateALM.signOutALM(host, almCookieHeaders);
		}
		return runDataObj;
	}

	/**
	 * Copies name, id, test-id and testcycl-id from a run reply into an ALMRun. Other fields are
	 * ignored, and on an exception the partly filled object is returned rather than null.
	 */
	public ALMRun getRunInformation(Response response) {
		ALMRun runObj = new ALMRun();
		try {
			Entity responseObject = (Entity) APIManager.convertFromJson(response.asString(), Entity.class);
			for (int i = 0; i < responseObject.getFields().size(); i++) {
				String name = responseObject.getFields().get(i).getName();
				if ("name".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					runObj.setRunName(value);
					LOG.info("Name of Run :- " + value);
				}
				if ("id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					runObj.setRunId(value);
					LOG.info("Id of Run :- " + value);
				}
				if (TEST_ID.equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					runObj.setRunTestId(value);
					LOG.info("Actual Test case Id :- " + value);
				}
				if ("testcycl-id".equals(name)) {
					String value = responseObject.getFields().get(i).getValues().get(0).getValue();
					runObj.setRunTestInstanceId(value);
					LOG.info("Test Cycle Id (Test instance Id) :- " + value);
				}
			}
		} catch (Exception e) {
			LOG.error(e);
		}
		return runObj;
	}

	/**
	 * Returns the id of the first defect linked to the test, or the string "0" when none is found,
	 * the reply is not 200 or any step throws. Uses the caller's session and leaves it open.
	 */
	public String checkIsDefectExistsForTestCase(ALMLogin almLoginObject, ALMCookiesHeaders almCookieHeaderObj,
			String testCaseId) {
		String defectId = "0";
		try {
			String url = almLoginObject.getHost() + REST_DOMAINS + almLoginObject.getDomain() + PROJECTS
					+ almLoginObject.getProject() + "/defects";
			// The filter goes in the query parameter in the service's {field[=value]} form; for
			// test id 123 it reads {test.id[=123]}. This request is sent directly through
			// RestAssured rather than ApiUtil.
			Response response = RestAssured.given().queryParam("query", "{test.id[=" + testCaseId + "]}")
					.cookies(almCookieHeaderObj.getCookies()).headers(almCookieHeaderObj.getHeaders()).get(url).then()
					.extract().response();

			if (response.getStatusCode() == HTTPSTATUSCODE_200) {
				Entities responseObj = (Entities) APIManager.convertFromJson(response.asString(), Entities.class);
				Integer totalResultCount = responseObj.getTotalResults();
				// The count check skips the loops when the query matched nothing.
				if (totalResultCount > 0) {
					boolean idFound = false;
					for (int i = 0; i < responseObj.getEntities().size(); i++) {
						Entity entityObj = responseObj.getEntities().get(i);
						for (int j = 0; j < entityObj.getFields().size(); j++) {
							Field fieldObj = entityObj.getFields().get(j);
							String name = fieldObj.getName();
							if ("id".equals(name)) {
								defectId = fieldObj.getValues().get(0).getValue();
								LOG.info("Linked Defect id :- " + defectId + " for the test case:- " + testCaseId);
								idFound = true;
								// Only the first id field of the entity is read.
								break;
							}
						}
						// idFound also ends the outer loop, so after the first defect with an id
						// no later defect is examined.
						if (idFound) {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			LOG.error("Exception while fetching defect information for a test case:- " + e);
		}
		return defectId;
	}
}
