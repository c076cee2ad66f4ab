package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The root of an event definition document. Its mixed content holds the document's XML comments
 * and the event definition list.
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();
}
