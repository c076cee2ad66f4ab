/*
 * One event definition whose name, properties and extended data elements are read by feature name
 * through EdObjectImpl.get.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class EventDefinitionTypeImpl extends EdObjectImpl implements EventDefinitionType {

	EventDefinitionTypeImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Returns null when the document has no name attribute.
	 */
	public String getName() {
		return (String) get("name");
	}

	public EList getProperty() {
		return (EList) get("property");
	}

	public EList getExtendedDataElement() {
		return (EList) get("extendedDataElement");
	}
}
