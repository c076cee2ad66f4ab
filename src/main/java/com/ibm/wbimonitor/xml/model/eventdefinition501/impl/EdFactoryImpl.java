/*
 * Creates the model objects by EClass name and converts the two data types between objects and XML
 * text. Reading a TypeType goes through TypeType.get. Every other data type is read as a
 * cardinality, and every value is written back with toString.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the model's objects and turns its data types to and from their XML text.
 */
public class EdFactoryImpl extends EFactoryImpl implements EdFactory {

	public EObject create(EClass eClass) {
		// The match is on the class name alone, so it depends on the names that EdPackageImpl
		// gives to its classes.
		switch (eClass.getName()) {
		case "DocumentRoot":
			return new DocumentRootImpl(eClass);
		case "EventDefinitionListType":
			return new EventDefinitionListTypeImpl(eClass);
		case "EventDefinitionType":
			return new EventDefinitionTypeImpl(eClass);
		case "PropertyType":
			return new PropertyTypeImpl(eClass);
		case "ExtendedDataElementType":
			return new ExtendedDataElementTypeImpl(eClass);
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ExtendedDataElementType createExtendedDataElementType() {
		// The EClass is looked up by name in this factory's package, and that name maps back to
		// the switch in create.
		return (ExtendedDataElementType) create((EClass) getEPackage().getEClassifier("ExtendedDataElementType"));
	}

	/**
	 * A TypeType is read by its literal; a cardinality is the literal "unbounded" or a count.
	 */
	public Object createFromString(EDataType eDataType, String value) {
		// An unknown type literal yields null here rather than an exception.
		if (eDataType.getInstanceClass() == TypeType.class) {
			return TypeType.get(value);
		}
		// "unbounded" maps to the literal and "3" maps to Integer 3; any other text, such as
		// "many", makes Integer.valueOf throw NumberFormatException.
		CardinalityAttributeTypeMember0 literal = CardinalityAttributeTypeMember0.get(value);
		return literal != null ? literal : Integer.valueOf(value);
	}

	public String convertToString(EDataType eDataType, Object value) {
		// toString restores the text that was read: UNBOUNDED_LITERAL gives "unbounded", a
		// TypeType gives its literal and Integer 3 gives "3".
		return value == null ? null : value.toString();
	}
}
