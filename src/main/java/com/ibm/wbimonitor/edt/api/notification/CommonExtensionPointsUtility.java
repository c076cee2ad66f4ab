package com.ibm.wbimonitor.edt.api.notification;

import com.ibm.wbimonitor.edt.api.EDTApiPlugin;
import com.ibm.wbimonitor.edt.api.logger.Logger;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Caches the elements of each extension point as a Vector of CommonExtensionPoint, keyed by point
 * id.
 */
public class CommonExtensionPointsUtility {
    public static final String COPYRIGHT = 
      "\n\nLicensed Materials - Property of Acme Software\n" +
      "5724-I66\n" +
      "(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern();
    
	private static Logger logger = Logger.getLogger(CommonExtensionPointsUtility.class);
	
	private HashMap extensionPointMap = new HashMap();
	private static final String CLASS = "class";
	
	private static CommonExtensionPointsUtility instance = null;
	
	/**
	 * Creates the shared instance on first call. The constructor is public, so other instances
	 * keep their own separate caches.
	 */
	public static CommonExtensionPointsUtility getInstance(){
		if (instance == null)
			instance = new CommonExtensionPointsUtility();
		return instance;
	}
	
	
	public CommonExtensionPointsUtility(){
		extensionPointMap = new HashMap();
	}
	
	/**
	 * Load extensions for the given extension point id into the extensionMap
	 * @param extensionPointId the extensionPointId to set of extensions ready to run
	 * @return a collection of executable extensions for the given extension point or null if none can be found
	 */
	public Vector loadExtensions (String extensionPointId){		
		try {
			// A cached, non-empty list is returned without reading the registry again. A point
			// with no elements is re-queried on every call and yields null.
			if (isExtensionPointLoaded(extensionPointId))
				return retrieveExtensionPoints(extensionPointId);
			
			IExtensionRegistry reg = Platform.getExtensionRegistry();
			// Returns null for an unknown id. The resulting NullPointerException is caught below,
			// so the method returns null.
			IExtensionPoint point = reg.getExtensionPoint(
					EDTApiPlugin.PLUGIN_ID, extensionPointId);
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i=0; i < elements.length;i++){
				CommonExtensionPoint cExtensionPoint = new CommonExtensionPoint(); 
				cExtensionPoint.setExtensionPointName(extensionPointId);
				
				// Elements without a "class" attribute, or whose class cannot be created, keep a
				// null delegate.
				if (elements[i].getAttribute(CLASS) != null){
					try {
						Object object = elements[i].createExecutableExtension(CLASS);
						cExtensionPoint.setDelegate(object);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				
				String[] attributes = elements[i].getAttributeNames();

				for (int j = 0; j < attributes.length; j++) {
					String value = elements[i].getAttribute(attributes[j]);
					cExtensionPoint.addAttribute(attributes[j], value);
				} 	
				// storing the extension point in the map
				storeExtensionPoint(cExtensionPoint);
			}		
		} catch (Exception  e) {
			// Elements stored before any other failure stay cached, and later calls treat that
			// partial list as fully loaded.
			e.printStackTrace();
		}
		return retrieveExtensionPoints(extensionPointId);
	}

	/**
	 * store the extension point, and key by the extension point name
	 * @param commonExtensionPoint to be stored
	 */
	public void storeExtensionPoint(CommonExtensionPoint commonExtensionPoint){
		if (commonExtensionPoint == null)
			return;
		
		String extensionPointName = commonExtensionPoint.getExtensionPointName();
		// Adds to the cached Vector in place. A null name finds no list and stores a new one under
		// the null key.
		Vector list = retrieveExtensionPoints(extensionPointName);
		if (list == null)
			list = new Vector();
		list.add(commonExtensionPoint);
		extensionPointMap.put(extensionPointName, list);
	}
	
	/**
	 * retrieve the extension points from the cached list
	 * @param name of the extension point
	 * @return a collection of CommonExtensionPoint
	 */
	public Vector retrieveExtensionPoints(String name){
		if (name == null)
			return null;
		
		Object object = extensionPointMap.get(name);
		if (object != null && object instanceof Vector){
			return (Vector) object;
		}else{
			return null;
		}
	}
	
	/**
	 * remove the specified extension points from the cached list
	 * @param name of the extension point to be removed
	 */
	public void removeExtensionPoints(String name){
		if (name == null)
			return;
		extensionPointMap.remove(name);
	}
	/**
	 * Check if the extensions for the given extension point are already loaded
	 * @param extensionPoint the extensionPoint to check for
	 * @return true if the extensions are loaded
	 */

	public boolean isExtensionPointLoaded (String extensionPoint){
		if (extensionPoint == null)
			return false;
		
		Vector list = retrieveExtensionPoints(extensionPoint);
		// An empty list counts as not loaded.
		if (list == null || list.isEmpty())
			return false;
		else
			return true;
	}

}
