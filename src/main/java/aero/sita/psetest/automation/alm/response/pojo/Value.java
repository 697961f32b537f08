/*
 * One text value of a field, read and written under the key value.
 */
package aero.sita.psetest.automation.alm.response.pojo;

public class Value {

	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
