/*
 * Holds one run record as mutable fields: name, description, a draft flag, and references to the
 * author, last modifier, native status, release, runner, sprint and test. Each setter stores its
 * argument as given with no checks, and each getter returns the stored value.
 */
package aero.sita.psetest.octane.manualrun.pojo;

public class Data {
	private Author author;
	private String description;
	/**
	 * Starts as false until setDraft_run is called, while every object and string field starts as
	 * null.
	 */
	private boolean draft_run;
	private Last_modified_by last_modified_by;
	private String name;
	private Native_status native_status;
	private Release release;
	private Run_by run_by;
	private Sprint sprint;
	private Test test;

	public void setAuthor(Author author) {
		this.author = author;
	}

	public Author getAuthor() {
		return author;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	public void setDraft_run(boolean draft_run) {
		this.draft_run = draft_run;
	}

	public boolean getDraft_run() {
		return draft_run;
	}
	public void setLast_modified_by(Last_modified_by last_modified_by) {
		this.last_modified_by = last_modified_by;
	}

	public Last_modified_by getLast_modified_by() {
		return last_modified_by;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public void setNative_status(Native_status native_status) {
		this.native_status = native_status;
	}

	public Native_status getNative_status() {
		return native_status;
	}
	public void setRelease(Release release) {
		this.release = release;
	}

	public Release getRelease() {
		return release;
	}
	public void setRun_by(Run_by run_by) {
		this.run_by = run_by;
	}

	public Run_by getRun_by() {
		return run_by;
	}
	public void setSprint(Sprint sprint) {
		this.sprint = sprint;
	}

	public Sprint getSprint() {
		return sprint;
	}
	/**
	 * Like the other setters, this accepts null and simply clears the stored reference.
	 */
	public void setTest(Test test) {
		this.test = test;
	}

	public Test getTest() {
		return test;
	}

}
