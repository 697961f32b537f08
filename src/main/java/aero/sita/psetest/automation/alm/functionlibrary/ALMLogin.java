/*
 * A settings holder filled through setters and read by the ALMOperationUtil calls; nothing is
 * validated, so every value stays null until it is set.
 */
package aero.sita.psetest.automation.alm.functionlibrary;

/**
 * Where and as whom to sign in; testSetParentFolder is the name of the folder that new test sets go in.
 */
public class ALMLogin {

	/**
	 * Joined directly to paths that begin with a slash, so it carries the scheme and no trailing
	 * slash.
	 */
	private String host;
	private String userName;
	private String password;
	/**
	 * Domain and project become path segments of every REST address.
	 */
	private String domain;
	private String project;
	private String testSetParentFolder;

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return domain;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getProject() {
		return project;
	}

	public void setTestSetParentFolder(String testSetParentFolder) {
		this.testSetParentFolder = testSetParentFolder;
	}

	public String getTestSetParentFolder() {
		return testSetParentFolder;
	}
}
