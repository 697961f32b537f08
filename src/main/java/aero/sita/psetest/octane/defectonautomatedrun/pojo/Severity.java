/*
 * A type and id pair; the driver test expects list_node.severity.high for severity High.
 */
package aero.sita.psetest.octane.defectonautomatedrun.pojo;

public class Severity {

	private String type;
	private String id;

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
