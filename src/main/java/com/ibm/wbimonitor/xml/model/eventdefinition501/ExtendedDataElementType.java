package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The definition of an extended data element, with its nested children. Its cardinalities are
 * either {@link CardinalityAttributeTypeMember0#UNBOUNDED_LITERAL} or a count.
 */
public interface ExtendedDataElementType extends EObject {
	String getName();

	void setName(String value);

	TypeType getType();

	void setType(TypeType value);

	/** @return the contained child {@link ExtendedDataElementType}s */
	EList getExtendedDataElement();

	Object getMaxOccurs();

	void setMaxOccurs(Object value);

	Object getMinOccurs();

	void setMinOccurs(Object value);
}
