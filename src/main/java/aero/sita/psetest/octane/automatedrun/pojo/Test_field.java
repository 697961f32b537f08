/*
 * Maps one test-field XML element through JAXB annotations placed on its setters.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One test field (type and value attributes), or, written as test_fields, the holder of the list
 * written as test_field elements. The holder leaves its own attributes null, so they are omitted.
 */
public class Test_field {
	private String type;
	private String value;
	/**
	 * Set only on the holder; when it is null, no test_field child is written.
	 */
	private List<Test_field> testFields;

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	@XmlAttribute
	public void setValue(String value) {
		this.value = value;
	}

	public List<Test_field> getTestFields() {
		return testFields;
	}

	/**
	 * Each list entry becomes its own test_field element directly under the holder, with no extra
	 * wrapping element.
	 */
	@XmlElement(name = "test_field")
	public void setTestFields(List<Test_field> testFields) {
		this.testFields = testFields;
	}
}
