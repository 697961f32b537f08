/*
 * Holds the browser driver, report nodes and soft assertions that test classes share.
 */
package aero.sita.psetest.automation.bdd.base;

import com.aventstack.extentreports.ExtentTest;

import org.openqa.selenium.WebDriver;
import org.testng.asserts.SoftAssert;

public class TestBase {

	public WebDriver driver;
	public ExtentTest extentFeature, extentScenario;
	public SoftAssert softAssert;

}
