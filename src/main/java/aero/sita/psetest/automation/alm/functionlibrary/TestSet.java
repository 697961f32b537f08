/*
 * Result of createTestSet: the generated name, the new set's id, and parentId, the id of the
 * folder the set went into.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

public class TestSet {

	private String name;
	private String id;
	private String parentId;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentId() {
		return parentId;
	}
}
