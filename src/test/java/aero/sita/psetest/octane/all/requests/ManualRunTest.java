/*
 * Parses the JSON body that ManualRunRequest builds and checks that its data array holds exactly
 * one run, with each id placed where the assertions expect.
 */
package aero.sita.psetest.octane.all.requests;

import static org.testng.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.testng.annotations.Test;

public class ManualRunTest {

	@Test
	public void buildsOneManualRunForTheWorkspaceUser() {
		// Traced from the assertions, the first argument fills run_by and last_modified_by, the
		// second release, the third native_status, the fourth name, the sixth the test and the
		// seventh the sprint. The fifth is not checked.
		JsonObject body = JsonParser.parseString(ManualRun.ManualRunRequest("2001", "3001", "list_node.run_native_status.passed",
				"Check-in run", "run by hand", "4001", "5001")).getAsJsonObject();
		assertEquals(body.getAsJsonArray("data").size(), 1);
		JsonObject run = body.getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals(run.get("name").getAsString(), "Check-in run");
		assertEquals(run.getAsJsonObject("run_by").get("id").getAsString(), "2001");
		assertEquals(run.getAsJsonObject("last_modified_by").get("id").getAsString(), "2001");
		assertEquals(run.getAsJsonObject("native_status").get("id").getAsString(), "list_node.run_native_status.passed");
		assertEquals(run.getAsJsonObject("test").get("type").getAsString(), "test_manual");
		assertEquals(run.getAsJsonObject("test").get("id").getAsString(), "4001");
		assertEquals(run.getAsJsonObject("sprint").get("id").getAsString(), "5001");
		assertEquals(run.getAsJsonObject("release").get("id").getAsString(), "3001");
	}
}
