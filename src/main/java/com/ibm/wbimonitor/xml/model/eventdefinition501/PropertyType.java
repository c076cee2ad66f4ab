package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.ecore.EObject;

/**
 * A property of an event definition.
 */
public interface PropertyType extends EObject {
	String getName();

	String getPath();
}
