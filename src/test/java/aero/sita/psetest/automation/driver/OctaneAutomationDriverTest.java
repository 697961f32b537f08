/*
 * Drives the driver end to end: TestNG runs the example class, the driver posts results to a local
 * server, and the test reads back what arrived, checking run statuses, the logged defect and the
 * result XML written under target. It then runs the class again to check a repeated failure.
 */
package aero.sita.psetest.automation.driver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import octane.OctaneServer;

import org.testng.TestNG;
import org.testng.annotations.Test;

/**
 * Runs the example test class (one pass, one fail) under TestNG against the Octane stand-in on
 * port 8082, with the settings file as shipped.
 */
public class OctaneAutomationDriverTest {

	@Test
	public void reportsEachResultAndLogsDefectOnFailedRun() throws Exception {
		// Left running: the driver's confirmation threads still call it; the fork's exit ends it.
		OctaneServer octane = OctaneServer.start(8082);
		TestNG testng = new TestNG();
		// Default listeners are off, so TestNG writes no report files of its own beside the
		// driver's output.
		testng.setUseDefaultListeners(false);
		// Loaded by name because the example class sits in the default package, which a named
		// package cannot import.
		testng.setTestClasses(new Class[] {Class.forName("OctaneReportingExample")});
		testng.run();

		List<Map<String, String>> runs = octane.runs();
		assertEquals(runs.size(), 2);
		// The order in which the runs arrive is not relied on, so each run is picked by its name.
		Map<String, String> failed = runs.get(0).get("name").equals("checkInWithBookingReference") ? runs.get(0) : runs.get(1);
		Map<String, String> passed = runs.get(0) == failed ? runs.get(1) : runs.get(0);
		assertEquals(passed.get("name"), "searchFlights");
		assertEquals(passed.get("status"), "list_node.run_status.passed");
		assertEquals(failed.get("status"), "list_node.run_status.failed");
		assertEquals(failed.get("class"), "OctaneReportingExample");
		assertEquals(failed.get("package"), "");

		assertEquals(octane.defects().size(), 1);
		JsonObject defect = octane.defects().get(0);
		// The defect is named after the failed test plus -Failed.
		assertEquals(defect.get("name").getAsString(), "checkInWithBookingReference-Failed");
		assertEquals(defect.getAsJsonObject("severity").get("id").getAsString(), "list_node.severity.high");
		assertEquals(defect.getAsJsonObject("priority").get("id").getAsString(), "list_node.priority.urgent");
		// The defect points at the failed run through the id the server gave that run.
		assertEquals(defect.getAsJsonObject("run").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString(), failed.get("id"));

		// Shipped settings: envType qa, os windows, browser chrome, and no build, server or job.
		String xml = Files.readString(Paths.get("target", "test_result.xml"));
		assertTrue(xml.contains("<taxonomy type=\"AUT Env\" value=\"QA\"/>"), xml);
		assertTrue(xml.contains("<taxonomy type=\"OS\" value=\"Windows\"/>"), xml);
		assertTrue(xml.contains("<taxonomy type=\"Browser\" value=\"Chrome\"/>"), xml);
		assertFalse(xml.contains("<build"), xml);

		// A second failure of the same test links its defect to the new run, not the earlier one.
		testng.run();
		assertEquals(octane.defects().size(), 2);
		// Indexes 2 and 3 hold the second pass's two runs, in either order.
		String newestFailed = runs.get(2).get("name").equals("checkInWithBookingReference") ? runs.get(2).get("id") : runs.get(3).get("id");
		assertEquals(octane.defects().get(1).getAsJsonObject("run").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString(), newestFailed);
	}
}
