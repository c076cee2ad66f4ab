package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The event definitions of one document.
 */
public interface EventDefinitionListType extends EObject {
	/** @return the contained {@link EventDefinitionType}s */
	EList getEventDefinition();
}
