/*
 * Top level of the manual-run body; its list stays null until it is set.
 */
package aero.sita.psetest.octane.manualrun.pojo;

import java.util.List;

/**
 * The manual-run body: its data list holds the runs.
 */
public class Root {

	private List<Data> data;

	public void setData(List<Data> data) {
		this.data = data;
	}

	public List<Data> getData() {
		return data;
	}
}
