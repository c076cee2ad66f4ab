/*
 * Extended data element whose values are read and written by feature name through EdObjectImpl,
 * with nested children in the same class.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ExtendedDataElementTypeImpl extends EdObjectImpl implements ExtendedDataElementType {

	ExtendedDataElementTypeImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public TypeType getType() {
		return (TypeType) get("type");
	}

	public void setType(TypeType value) {
		set("type", value);
	}

	public EList getExtendedDataElement() {
		return (EList) get("extendedDataElement");
	}

	/**
	 * Returns an Integer count, UNBOUNDED_LITERAL or null, as EdFactoryImpl.createFromString read
	 * it.
	 */
	public Object getMaxOccurs() {
		return get("maxOccurs");
	}

	/**
	 * Takes an Object so that both cardinality forms fit; the value is written out with toString.
	 */
	public void setMaxOccurs(Object value) {
		set("maxOccurs", value);
	}

	public Object getMinOccurs() {
		return get("minOccurs");
	}

	public void setMinOccurs(Object value) {
		set("minOccurs", value);
	}
}
