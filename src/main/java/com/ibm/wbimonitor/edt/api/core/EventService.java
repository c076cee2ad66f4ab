package com.ibm.wbimonitor.edt.api.core;

import java.util.HashMap;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * 
 * Service that keeps a registry of the defined events.
 * 
 */
public class EventService {
    private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
        + " 5724-I66 (C) Copyright Sample Vendor 2005, 2008 - All Rights Reserved." //$NON-NLS-1$
        + " Note to U.S. Government Users Restricted " //$NON-NLS-1$
        + "Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern(); //$NON-NLS-1$

	private EventRegistry registry;
	
	/**
	 * Inner class that serves as the repository/uses to hold the available events (defined).
	 * 
	 */
	protected class EventRegistry{
		
		private HashMap registryMap ;
		
		protected EventRegistry() {
			registryMap = new HashMap();
		}

		protected void addEvent(CommonBaseEvent cbe){
			// Null events are ignored.
			if(cbe==null){
				return;
			}
			// Events are keyed by extension name, so adding an event with a name already present
			// replaces the earlier one.
			registryMap.put(cbe.getExtensionName(), cbe);
		}
		
		protected void removeEvent(String eventName){
			// Removing an unknown name leaves the registry unchanged.
			if(eventName!=null){
				registryMap.remove(eventName);
			}
		}
		
		protected void clear() {
			registryMap.clear();
		}
	}
}
