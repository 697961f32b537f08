/*
 * Target type for collection answers parsed by Gson; FindTestSet reads the fields of the first
 * entity.
 */
package aero.sita.psetest.automation.alm.response.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A collection answer: the matching entities and their count.
 */
public class Entities {

	private List<Entity> entities;
	/**
	 * Gson uses the key TotalResults; because the type is Integer, the value stays null when the
	 * answer lacks that key.
	 */
	@SerializedName("TotalResults")
	private Integer totalResults;

	public void setEntities(List<Entity> entities) {
		this.entities = entities;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public void setTotalResults(Integer totalResults) {
		this.totalResults = totalResults;
	}

	public Integer getTotalResults() {
		return totalResults;
	}
}
