package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the document. propOrder fixes the order of the child elements and lists property
 * names, not XML names. So test_field and test_run stay listed that way even though they are
 * written as test_fields and test_runs.
 */
@XmlRootElement(name = "test_result")
@XmlType(propOrder = {"build", "suite_ref", "release_ref", "product_areas", "test_field", "environment", "test_run"})

public class Test_result {
	// Written as test_fields by the setter annotation, so a rename here must also change
	// propOrder.
	private Test_field test_field;
	private Environment environment;
	private Product_areas product_areas;
	private Release_ref release_ref;
	private Suite_ref suite_ref;
	private Build build;
	// Written as test_runs. Members left null are omitted from the output.
	private Test_run test_run;

	/**
	 * @return the build
	 */
	public Build getBuild() {
		return build;
	}

	/**
	 * @param build the build to set
	 */
	public void setBuild(Build build) {
		this.build = build;
	}

	/**
	 * @return the suite_ref
	 */
	public Suite_ref getSuite_ref() {
		return suite_ref;
	}

	/**
	 * @param suite_ref the suite_ref to set
	 */
	public void setSuite_ref(Suite_ref suite_ref) {
		this.suite_ref = suite_ref;
	}

	/**
	 * @return the product_areas
	 */
	public Product_areas getProduct_areas() {
		return product_areas;
	}

	/**
	 * @param product_areas the product_areas to set
	 */
	public void setProduct_areas(Product_areas product_areas) {
		this.product_areas = product_areas;
	}

	/**
	 * @return the test_run
	 */
	public Test_run getTest_run() {
		return test_run;
	}

	/**
	 * @param test_run the test_run to set
	 */

        @XmlElement(name = "test_runs")
	public void setTest_run(Test_run test_run) {
		this.test_run = test_run;
	}

	/**
	 * @return the test_field
	 */
	public Test_field getTest_field() {
		return test_field;
	}

	/**
	 * @param test_field the test_field to set
	 */
        @XmlElement(name = "test_fields")
	public void setTest_field(Test_field test_field) {
		this.test_field = test_field;
	}

	/**
	 * @return the environment
	 */
	public Environment getEnvironment() {
		return environment;
	}

	/**
	 * @param environment the environment to set
	 */
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	/**
	 * @return the release_ref
	 */
	public Release_ref getRelease_ref() {
		return release_ref;
	}

	/**
	 * @param release_ref the release_ref to set
	 */
	public void setRelease_ref(Release_ref release_ref) {
		this.release_ref = release_ref;
	}
}
