package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the model's objects: their features are kept by EMF and reached by name.
 */
abstract class EdObjectImpl extends MinimalEObjectImpl.Container.Dynamic {

	EdObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
