/*
 * Event definition property whose name and path attributes are read by feature name through
 * EdObjectImpl.get.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EClass;

public class PropertyTypeImpl extends EdObjectImpl implements PropertyType {

	PropertyTypeImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return (String) get("name");
	}

	public String getPath() {
		return (String) get("path");
	}
}
