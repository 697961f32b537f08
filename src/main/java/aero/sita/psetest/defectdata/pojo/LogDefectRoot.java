/*
 * Top level of the defect body; the list stays null until it is set.
 */
package aero.sita.psetest.defectdata.pojo;

import java.util.List;

/**
 * The defect body: its data list holds the defects.
 */
public class LogDefectRoot {

	private List<Data> data;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}
}
