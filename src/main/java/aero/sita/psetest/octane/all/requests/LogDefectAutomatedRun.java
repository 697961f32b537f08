/*
 * Builds the JSON body for creating one defect tied to a failed automated run. It fills the
 * defect-data Data record with a fixed defect type and phase, plus the caller's name, description,
 * severity, priority, module and author. That record is wrapped in a one-element list under
 * LogDefectRoot and serialized with APIManager.convertToJson.
 */
package aero.sita.psetest.octane.all.requests;

import aero.sita.psetest.automation.alm.functionlibrary.APIManager;
import aero.sita.psetest.defectdata.pojo.LogDefectRoot;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Application_modules;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Author;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Data;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Defect_type;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Phase;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Priority;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Run;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Severity;

import java.util.ArrayList;
import java.util.List;

public class LogDefectAutomatedRun{
	
	public static String logDefectAutomatedRunRequest(int failedRunID, String defName, String defDesc, String severity, String priority,
			String module, String sprint, String release, String envType, String workspaceUser)
	{

		Author author = new Author();
		author.setType("workspace_user");
		author.setId(workspaceUser);

		Defect_type defectType = new Defect_type();
		defectType.setType("list_node");
		defectType.setId("list_node.defect_type");

		Phase phase = new Phase();
		phase.setType("phase");
		phase.setId("phase.defect.new");

		Severity sev = new Severity();
		sev.setType("list_node");
		// Severity and priority must be non-null, because both are lowercased to form list-node
		// ids; for example, Medium gives list_node.severity.medium.
		sev.setId("list_node.severity."+severity.toLowerCase());

		Priority pri = new Priority();
		pri.setType("list_node");
		pri.setId("list_node.priority."+  priority.toLowerCase());

		// This Data is the automated-run reference class, distinct from the defect-data Data built
		// below, and failedRunID is its numeric id.
		Data data = new Data();
		data.setType("run_automated");
		data.setId(failedRunID);

		List<Data> rdata=new ArrayList<Data>();
		rdata.add(data);

		Run run = new Run();
		run.setData(rdata);
		// total_count matches the single run entry in the list above.
		run.setTotal_count(1);

		aero.sita.psetest.defectdata.applicationmodule.pojo.Data appModData=new aero.sita.psetest.defectdata.applicationmodule.pojo.Data();
		appModData.setType("application_module");
		appModData.setId(module);

		ArrayList<aero.sita.psetest.defectdata.applicationmodule.pojo.Data> appdata=new ArrayList<aero.sita.psetest.defectdata.applicationmodule.pojo.Data>();
		appdata.add(appModData);

		Application_modules modApp = new Application_modules();
		modApp.setData(appdata);

		// The fully qualified name avoids a clash with the imported Data class; only the fields
		// set here get values.
		aero.sita.psetest.defectdata.pojo.Data maindata=new aero.sita.psetest.defectdata.pojo.Data();
		maindata.setDefect_type(defectType);
		maindata.setPhase(phase);
		maindata.setPriority(pri);
		maindata.setRun(run);
		maindata.setSeverity(sev);
		maindata.setApplication_modules(modApp);
		maindata.setDescription(defDesc);
		maindata.setName(defName);
		maindata.setAuthor(author);

		List<aero.sita.psetest.defectdata.pojo.Data> defectLog=new ArrayList<aero.sita.psetest.defectdata.pojo.Data>();
		defectLog.add(maindata);

		LogDefectRoot root = new LogDefectRoot();
		root.setData(defectLog);

		return APIManager.convertToJson(root);

	}
}
