/*
 * Two TestNG tests reported through the inherited driver: one passes, and one fails on purpose so
 * that a defect is logged.
 */
import aero.sita.psetest.automation.driver.OctaneAutomationDriver;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A test class reporting to Octane: after each test the driver posts its result, and for the
 * failed one it logs a defect whose severity and priority come from the description.
 */
public class OctaneReportingExample extends OctaneAutomationDriver {

	@Test
	public void searchFlights() {
		Assert.assertEquals("SI100".length(), 5);
	}

	/**
	 * Read as severity, priority and summary, split at the colons.
	 */
	@Test(description = "High:Urgent:Check-in rejects a valid booking reference")
	public void checkInWithBookingReference() {
		// Fails: lowercasing gives "abc123".
		Assert.assertEquals("ABC123".toLowerCase(), "ABC123", "booking reference");
	}
}
