/*
 * One named field with its list of values; Name is capitalized in the JSON, while values is not.
 */
package aero.sita.psetest.automation.alm.response.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Field {

	@SerializedName("Name")
	private String name;
	/**
	 * Empty from the start, so Entity.addField can add to it directly.
	 */
	private List<Value> values = new ArrayList<Value>();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValues(List<Value> values) {
		this.values = values;
	}

	public List<Value> getValues() {
		return values;
	}
}
