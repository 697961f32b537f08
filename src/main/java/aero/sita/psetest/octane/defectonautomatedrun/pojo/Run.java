/*
 * Links a defect to runs through its data list; the driver test reads the id of the first entry.
 */
package aero.sita.psetest.octane.defectonautomatedrun.pojo;

import java.util.List;

/**
 * The runs a defect is linked to, with their count.
 */
public class Run {

	private List<Data> data;
	/**
	 * An int, so it reads 0 until it is set.
	 */
	private int total_count;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getTotal_count() {
		return total_count;
	}
}
