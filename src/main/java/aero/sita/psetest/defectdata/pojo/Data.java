/*
 * Holds the fields of one defect record, typed by reference classes from the automated-run defect
 * package. LogDefectAutomatedRun fills one instance, wraps it in a list inside LogDefectRoot and
 * hands it to APIManager.convertToJson. That caller never assigns owner, qa_owner,
 * internal_audit_udf, triage_udf or detected_by.
 */
package aero.sita.psetest.defectdata.pojo;

import aero.sita.psetest.octane.defectonautomatedrun.pojo.Application_modules;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Author;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Defect_type;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Detected_by;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Internal_audit_udf;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Owner;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Phase;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Priority;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Qa_owner;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Run;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Severity;
import aero.sita.psetest.octane.defectonautomatedrun.pojo.Triage_udf;

public class Data {
	
	/**
	 * LogDefectAutomatedRun sets this to a workspace_user reference whose id is its workspaceUser
	 * argument.
	 */
	private Author author;

	public void setAuthor(Author author) {
		this.author = author;
	}
	
	public Author getAuthor() {
		return author;
	}
	
	private Defect_type defect_type;

	public void setDefect_type(Defect_type defect_type) {
		this.defect_type = defect_type;
	}
	
	public Defect_type getDefect_type() {
		return defect_type;
	}
	
	private String description;

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	private Detected_by detected_by;

	private Internal_audit_udf internal_audit_udf;

	public void setInternal_audit_udf(Internal_audit_udf internal_audit_udf) {
		this.internal_audit_udf = internal_audit_udf;
	}
	
	public Internal_audit_udf getInternal_audit_udf() {
		return internal_audit_udf;
	}
	
	private String name;

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	private Owner owner;

	public void setOwner(Owner owner) {
		this.owner = owner;
	}
	
	public Owner getOwner() {
		return owner;
	}
	
	/**
	 * Points at the failed automated run the defect is logged against: a Run holding one
	 * run_automated entry and a total_count of 1.
	 */
	private Run run;

	public void setRun(Run run) {
		this.run = run;
	}
	
	public Run getRun() {
		return run;
	}
	
	/**
	 * LogDefectAutomatedRun always sets this to a phase reference with id phase.defect.new.
	 */
	private Phase phase;
	
	public void setPhase(Phase phase) {
		this.phase = phase;
	}
	
	public Phase getPhase() {
		return phase;
	}
	
	/**
	 * The id is built as list_node.priority. plus the lowercased caller value, so "High" gives
	 * list_node.priority.high; severity follows the same pattern.
	 */
	private Priority priority;
	
	public void setPriority(Priority priority) {
		this.priority = priority;
	}
	
	public Priority getPriority() {
		return priority;
	}
	
	/**
	 * Wraps a list holding one application_module reference, whose id is the module argument of
	 * LogDefectAutomatedRun.
	 */
	private Application_modules application_modules;

	public void setApplication_modules(Application_modules application_modules) {
		this.application_modules = application_modules;
	}
	
	public Application_modules getApplication_modules() {
		return application_modules;
	}
	
	private Qa_owner qa_owner;
	
	public void setQa_owner(Qa_owner qa_owner) {
		this.qa_owner = qa_owner;
	}
	
	public Qa_owner getQa_owner() {
		return qa_owner;
	}
	
	private Severity severity;
	
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}
	
	public Severity getSeverity() {
		return severity;
	}
	
	private Triage_udf triage_udf;

	public void setTriage_udf(Triage_udf triage_udf) {
		this.triage_udf = triage_udf;
	}
	
	public Triage_udf getTriage_udf() {
		return triage_udf;
	}
	
	
}
