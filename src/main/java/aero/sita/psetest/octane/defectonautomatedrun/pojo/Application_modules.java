/*
 * Wraps one list of Data records from the applicationmodule package behind a plain setter and
 * getter.
 */
package aero.sita.psetest.octane.defectonautomatedrun.pojo;

import java.util.ArrayList;

public class Application_modules {

	private ArrayList<aero.sita.psetest.defectdata.applicationmodule.pojo.Data> data;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it show through
	 * getData.
	 */
	public void setData(ArrayList<aero.sita.psetest.defectdata.applicationmodule.pojo.Data> appdata) {
		this.data = appdata;
	}

	public ArrayList<aero.sita.psetest.defectdata.applicationmodule.pojo.Data> getData() {
		return data;
	}
}
