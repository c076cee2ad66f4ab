/*
 * List of event definitions, read from the "eventDefinition" containment through EdObjectImpl.get.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class EventDefinitionListTypeImpl extends EdObjectImpl implements EventDefinitionListType {

	EventDefinitionListTypeImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * The EList that EMF returns is live, so changes to it change the model.
	 */
	public EList getEventDefinition() {
		return (EList) get("eventDefinition");
	}
}
