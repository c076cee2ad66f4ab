package com.ibm.wbimonitor.edt.api.core;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * An internal factory class to create CBE Objects.  
 *
 */
public class EventDefintionAPIFactory {
    private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
        + " 5724-I66 (C) Copyright Sample Vendor 2005, 2008 - All Rights Reserved." //$NON-NLS-1$
        + " Note to U.S. Government Users Restricted " //$NON-NLS-1$
        + "Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern(); //$NON-NLS-1$

	private static EventDefintionAPIFactory instance;
	
	public static String RIGHT_SLASH ="/";
	
	/**
	 * @return EventDefintionAPIFactory
	 */
	public static EventDefintionAPIFactory getInstance() {
		// Created on the first call and reused afterwards.
		if(instance==null){
			instance = new EventDefintionAPIFactory();
		}
		return instance;
	}

	/**
	 * Adds to toCBE, and returns it, a copy of each of fromCBE's top-level extended data elements
	 * whose name has a String value in the map: its name and type, with that value as a one-item
	 * array. fromCBE is left as it is; other map values are not used.
	 */
	public CommonBaseEvent addExtendedDataElements(CommonBaseEvent fromCBE, CommonBaseEvent toCBE, Map eventDataMap) {
		
		// If any argument is null, toCBE is returned as is.
		if( fromCBE==null || toCBE ==null || eventDataMap ==null)
		{
			return toCBE;
		} 
		
		EList exCBE = fromCBE.getExtendedDataElements();
		if(exCBE ==null || exCBE.isEmpty()){
			return toCBE;
		}
		
		// The copies go after the elements present at the start, which alone are read, also when
		// fromCBE and toCBE are the same event.
		for(int i=0, size=exCBE.size(); i<size; i++){
			
			Object ed = exCBE.get(i);
			if(ed instanceof ExtendedDataElement){
				ExtendedDataElement element = (ExtendedDataElement) ed;
				String edName = element.getName();
				
				// get the value for ed in the map.
				Object sampleValue = eventDataMap.get(edName);
				
				if( sampleValue != null){
					if(sampleValue instanceof String){
						ExtendedDataElement added = EventFactory.eINSTANCE.createExtendedDataElement();
						added.setName(edName);
						added.setTypeAsInt(element.getTypeAsInt());
						added.setValues(new String[] {(String)sampleValue});
						toCBE.addExtendedDataElement(added);
					}
				}
			}
		}
		return toCBE;
	}

	/**
	 * Always reports the events as valid.
	 */
	public boolean validate(CommonBaseEvent selectedInstanceCBE, CommonBaseEvent cbe) {
		
		return true;
	}

	/**
	 * Builds the event of the given event definition file, found through its full workspace path.
	 */
	public CommonBaseEvent constructCommonBaseEvent(IFile configFile) {
		
		return constructCommonBaseEvent(configFile.getFullPath().toString());
	}

	/**
	 * Loads the resource at the given platform path and prints it; returns the event built from
	 * its first event definition, or null when it holds none.
	 */
	public CommonBaseEvent constructCommonBaseEvent(String platformPath) {

		CommonBaseEvent cbe=null;
		// The string is taken as a workspace platform path; the resource is loaded on demand and a
		// load failure propagates as a runtime exception.
		URI uri = URI.createPlatformResourceURI(platformPath);
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.getResource(uri, true);
		System.out.println(resource);
		TreeIterator contents = resource.getAllContents();
		while (cbe == null && contents.hasNext()) {
			Object content = contents.next();
			if (content instanceof EventDefinitionType) {
				cbe = CBEGenerator.getInstance().generateCBE((EventDefinitionType) content);
			}
		}
		
		return cbe;
	}
}
