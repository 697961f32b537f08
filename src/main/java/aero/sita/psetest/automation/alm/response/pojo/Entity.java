/*
 * Used both as the request body for the builders and as the parsed shape of answers; the
 * annotations give Gson the capitalized keys.
 */
package aero.sita.psetest.automation.alm.response.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One ALM entity in the REST JSON form: {"Type": "...", "Fields": [{"Name": "...", "values":
 * [{"value": "..."}]}]}.
 */
public class Entity {

	@SerializedName("Type")
	private String type;
	@SerializedName("Fields")
	private List<Field> fields = new ArrayList<Field>();

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setFields(List<Field> fields) {
		this.fields = fields;
	}

	public List<Field> getFields() {
		return fields;
	}

	/**
	 * Adds a field holding the one value given, for the request builders.
	 */
	public Entity addField(String name, String value) {
		Value fieldValue = new Value();
		fieldValue.setValue(value);
		Field field = new Field();
		field.setName(name);
		field.getValues().add(fieldValue);
		fields.add(field);
		// Returning this lets the builders chain calls; a repeated name adds a second field.
		return this;
	}
}
