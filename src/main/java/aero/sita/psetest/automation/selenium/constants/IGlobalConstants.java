/*
 * Holds shared constants; interface fields are implicitly public, static and final.
 */
package aero.sita.psetest.automation.selenium.constants;

public interface IGlobalConstants {

	/**
	 * Appended to the working directory, so it begins and ends with a separator.
	 */
	String GLOBAL_MAIN_RESOURCES_FOLDER = "/src/main/resources/";

}
