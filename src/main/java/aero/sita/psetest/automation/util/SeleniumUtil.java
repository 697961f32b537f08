/*
 * Holds a blocking wait helper.
 */
package aero.sita.psetest.automation.util;

public final class SeleniumUtil {

	private SeleniumUtil() {

	}

	/**
	 * Sleeps the calling thread for the given number of milliseconds.
	 */
	public static void waitForSpecificTime(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the wait then ends early.
			Thread.currentThread().interrupt();
		}
	}
}
