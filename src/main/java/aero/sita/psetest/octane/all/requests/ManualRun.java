/*
 * Builds the JSON body for recording one manual test run. Each reference is a type-and-id pair,
 * and all of them go on a single Data entry that is wrapped in Root and serialized by
 * APIManager.convertToJson.
 */
package aero.sita.psetest.octane.all.requests;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.octane.manualrun.pojo.Author;
import aero.sita.psetest.octane.manualrun.pojo.Data;
import aero.sita.psetest.octane.manualrun.pojo.Last_modified_by;
import aero.sita.psetest.octane.manualrun.pojo.Native_status;
import aero.sita.psetest.octane.manualrun.pojo.Release;
import aero.sita.psetest.octane.manualrun.pojo.Root;
import aero.sita.psetest.octane.manualrun.pojo.Run_by;
import aero.sita.psetest.octane.manualrun.pojo.Sprint;
import aero.sita.psetest.octane.manualrun.pojo.Test;

import java.util.ArrayList;
import java.util.List;

public class ManualRun {

	public static String ManualRunRequest(String wspace, String release, String testStatus, String rname, String desc,
			String testId, String sprint){

		Author auth = new Author();

		auth.setType("workspace_user");
		// The wspace argument is used as a workspace_user id, and the same value fills author,
		// last_modified_by and run_by.
		auth.setId(wspace);

		Last_modified_by last = new Last_modified_by();

		last.setType("workspace_user");
		last.setId(wspace);

		Native_status nas = new Native_status();

		nas.setType("list_node");
		// testStatus is passed through as the full list_node id, with no prefix added.
		nas.setId(testStatus);

		Release rel = new Release();

		rel.setType("release");
		rel.setId(release);

		Run_by rbn = new Run_by();

		rbn.setType("workspace_user");
		rbn.setId(wspace);

		Sprint spt = new Sprint();

		spt.setType("sprint");
		spt.setId(sprint);

		Test tst = new Test();

		tst.setType("test_manual");
		tst.setId(testId);

		Data data = new Data();

		data.setAuthor(auth);
		data.setLast_modified_by(last);
		data.setNative_status(nas);
		data.setRelease(rel);
		data.setRun_by(rbn);
		data.setTest(tst);
		data.setDescription(desc);
		data.setName(rname);
		data.setSprint(spt);


		List<Data> dta = new ArrayList<Data>();

		dta.add(data);

		Root root = new Root();

		root.setData(dta);

		return APIManager.convertToJson(root);
	}

}
