/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls.
 */
package org.eclipse.hyades.logging.events.cbe;

public class ContextDataElement {
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}
}
