package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both properties are XML attributes. id takes its XML name from the property, while
 * external_run_id names it explicitly with the same value.
 */
@XmlType(propOrder = {"id","external_run_id"})
public class Suite_ref {
	private String id;
	private String external_run_id;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
    @XmlAttribute
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the external_run_id
	 */
	public String getExternal_run_id() {
		return external_run_id;
	}

	/**
	 * @param external_run_id the external_run_id to set
	 */
    @XmlAttribute(name = "external_run_id")
	public void setExternal_run_id(String external_run_id) {
		this.external_run_id = external_run_id;
	}
}
