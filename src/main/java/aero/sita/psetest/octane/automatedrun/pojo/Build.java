package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Property names in propOrder must match the bean names taken from the getters, such as server_id
 * for getServer_id. All three are written as XML attributes through the setter annotations.
 */
@XmlType(propOrder = {"server_id","job_id","build_id"})

public class Build {

	private String build_id;
	private String server_id;
	private String job_id;

	/**
	 * @return the server
	 */
	public String getServer_id() {
		return server_id;
	}

	/**
	 * @param server the server to set
	 */
        @XmlAttribute(name = "server_id")
	public void setServer_id(String server) {
		this.server_id = server;
	}

	/**
	 * @return the job_id
	 */
	public String getJob_id() {
		return job_id;
	}

	/**
	 * @param job_id the job_id to set
	 */
        @XmlAttribute(name = "job_id")
	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	/**
	 * @return the build_id
	 */
	public String getBuild_id() {
		return build_id;
	}

	/**
	 * @param build_id the build_id to set
	 */
        @XmlAttribute(name = "build_id")
	public void setBuild_id(String build_id) {
		this.build_id = build_id;
	}
}
