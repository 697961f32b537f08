/*
 * The annotations sit on the setters, so JAXB writes type and message as attributes of the error
 * element and leaves out any that are null.
 */
package aero.sita.psetest.octane.automatedrun.pojo;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The error of a run: the exception's class name and its message.
 */
public class Error {
	private String type;
	private String message;

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	@XmlAttribute
	public void setMessage(String message) {
		this.message = message;
	}
}
