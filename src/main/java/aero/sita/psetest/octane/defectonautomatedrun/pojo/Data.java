/*
 * An element of Run's data list; the driver test checks its id against the failed run's id.
 */
package aero.sita.psetest.octane.defectonautomatedrun.pojo;

/**
 * A reference to one automated run; the id is numeric.
 */
public class Data {

	private String type;
	private int id;

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
