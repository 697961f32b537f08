/*
 * One environment entry written as type and value attributes, for example type "OS" with value
 * "Windows" in the driver test.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlAttribute;

public class Taxonomy {
	private String type;
	private String value;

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
}
