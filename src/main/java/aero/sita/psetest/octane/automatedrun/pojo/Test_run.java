/*
 * Maps a test-run XML element; JAXB reads the annotations on the setters, so each property's XML
 * name is given there.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One test run (attributes and an optional error element), or, written as test_runs, the holder
 * of the list written as test_run elements. Members left null are omitted.
 */
public class Test_run {
	private String testName;
	private String className;
	private String packageName;
	private String started;
	private String duration;
	private String status;
	private Error error;
	private List<Test_run> testRuns;

	public String getTestName() {
		return testName;
	}

	/**
	 * Written as name; the driver test finds each run by this value, which is the test method's
	 * name.
	 */
	@XmlAttribute(name = "name")
	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Written as class; for OctaneReportingExample the driver test expects the bare class name.
	 */
	@XmlAttribute(name = "class")
	public void setClassName(String className) {
		this.className = className;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * The driver test expects an empty string here for a class in the default package.
	 */
	@XmlAttribute(name = "package")
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getStarted() {
		return started;
	}

	@XmlAttribute
	public void setStarted(String started) {
		this.started = started;
	}

	public String getDuration() {
		return duration;
	}

	@XmlAttribute
	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getStatus() {
		return status;
	}

	@XmlAttribute
	public void setStatus(String status) {
		this.status = status;
	}

	public Error getError() {
		return error;
	}

	/**
	 * Unannotated, so the error is written as a child element named error.
	 */
	public void setError(Error error) {
		this.error = error;
	}

	public List<Test_run> getTestRuns() {
		return testRuns;
	}

	/**
	 * Each run becomes a test_run element directly under the holder.
	 */
	@XmlElement(name = "test_run")
	public void setTestRuns(List<Test_run> testRuns) {
		this.testRuns = testRuns;
	}
}
