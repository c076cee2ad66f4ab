/*
 * Document root whose mixed content is held in the EMF feature named "mixed" and read through
 * EdObjectImpl.get.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.FeatureMap;

public class DocumentRootImpl extends EdObjectImpl implements DocumentRoot {

	DocumentRootImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * The feature map interleaves the document's comments with its eventDefinitionList element.
	 */
	public FeatureMap getMixed() {
		return (FeatureMap) get("mixed");
	}
}
