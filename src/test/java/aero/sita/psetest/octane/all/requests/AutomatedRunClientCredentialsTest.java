/*
 * Runs one automated-run report end to end against a local OctaneServer on a free port. The
 * settings file supplies the client credentials and build data, the server records the posted run,
 * and the XML left under target is checked for the build and environment entries.
 */
package aero.sita.psetest.octane.all.requests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import octane.OctaneServer;

import org.testng.annotations.Test;

/**
 * AutomatedRun with client credentials and a build set, read from a settings file in a working
 * directory of the test's own (surefire gives this class its own JVM, so AutomatedRun loads here).
 */
public class AutomatedRunClientCredentialsTest {

	@Test
	public void signsInWithClientCredentialsAndSendsBuild() throws Exception {
		// Both folders are laid out under a fresh temp directory, and user.dir then points at it.
		// The run finds its settings there, and test_result.xml is left where the end of the test
		// reads it.
		Path workDir = Files.createTempDirectory("octane");
		Files.createDirectories(workDir.resolve("target"));
		Path resources = Files.createDirectories(workDir.resolve("src/main/resources"));
		Files.writeString(resources.resolve("OctaneProperties.properties"),
				"clientID=ci-client\nclientSecret=ci-secret\nbuild=42\nserver=ci\njob=nightly\nenvType=uat\n");
		System.setProperty("user.dir", workDir.toString());
		OctaneServer octane = OctaneServer.start(0);
		try {
			// No user or password: the stand-in takes the post only with the sign-in's cookie.
			String answer = AutomatedRun.AutomatedRunRequest("http://localhost:" + octane.port(), "1001", "1002", null, null,
					"bookSeat", "SeatTests", "demo.seats", "Passed", "1000", "2500");
			assertTrue(answer.contains("queued"), answer);
		} finally {
			octane.stop();
		}
		assertEquals(octane.runs().size(), 1);
		// The given "Passed" comes back lower-cased as the run_status list value.
		assertEquals(octane.runs().get(0).get("status"), "list_node.run_status.passed");

		String xml = Files.readString(workDir.resolve("target/test_result.xml"));
		assertTrue(xml.contains("<build server_id=\"ci\" job_id=\"nightly\" build_id=\"42\"/>"), xml);
		// A value outside the known names is sent as given.
		assertTrue(xml.contains("<taxonomy type=\"AUT Env\" value=\"uat\"/>"), xml);
	}
}
