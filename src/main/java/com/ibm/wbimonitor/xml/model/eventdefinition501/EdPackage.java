package com.ibm.wbimonitor.xml.model.eventdefinition501;

import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EdPackageImpl;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the event definition model, kept in .cbe XML documents.
 */
public interface EdPackage extends EPackage {
	String eNAME = "eventdefinition501";

	String eNS_URI = "http:///com/ibm/wbimonitor/xml/model/eventdefinition501.ecore";

	String eNS_PREFIX = "ed";

	EdPackage eINSTANCE = EdPackageImpl.init();

	/**
	 * @return the data type of a cardinality: {@link CardinalityAttributeTypeMember0} or a count
	 */
	EDataType getCardinalityAttributeType();
}
