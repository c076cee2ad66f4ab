package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the event definition model.
 */
public interface EdFactory extends EFactory {
	EdFactory eINSTANCE = (EdFactory) EdPackage.eINSTANCE.getEFactoryInstance();

	ExtendedDataElementType createExtendedDataElementType();
}
