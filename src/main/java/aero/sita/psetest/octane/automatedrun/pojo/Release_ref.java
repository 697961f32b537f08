/*
 * Written by JAXB as an element whose only attribute is the release id.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlAttribute;

public class Release_ref {
	private String id;

	public String getId() {
		return id;
	}

	@XmlAttribute
	public void setId(String id) {
		this.id = id;
	}
}
