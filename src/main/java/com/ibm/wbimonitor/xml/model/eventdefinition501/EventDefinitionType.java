package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One event definition: its name, its properties and its extended data elements.
 */
public interface EventDefinitionType extends EObject {
	String getName();

	/** @return the contained {@link PropertyType}s */
	EList getProperty();

	/** @return the contained top-level {@link ExtendedDataElementType}s */
	EList getExtendedDataElement();
}
