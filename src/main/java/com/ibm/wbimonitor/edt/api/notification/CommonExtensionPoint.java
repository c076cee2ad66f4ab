/*
 * Holds one configuration element of an extension point: the name of the extension point it came
 * from, an optional delegate object created from it, and its attributes in a map keyed by
 * attribute name. CommonExtensionPointsUtility fills these in while loading and groups them by
 * extension point name, and EDNotificationUtils later reads the delegate to dispatch
 * notifications.
 */
package com.ibm.wbimonitor.edt.api.notification;

import com.ibm.wbimonitor.edt.api.logger.Logger;

import java.util.HashMap;

public class CommonExtensionPoint {
    public static final String COPYRIGHT = 
      "\n\nLicensed Materials - Property of Acme Software\n" +
      "5724-I66\n" +
      "(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern();
    
	private static Logger logger = Logger.getLogger(CommonExtensionPoint.class);
    private String extensionPointName;
	private Object delegate;
	private HashMap attribute = new HashMap();
	
	public void addAttribute(Object key, Object attribute) {
		if (this.attribute != null){
			this.attribute.put(key, attribute);
		}
	}
	
	public void removeAttribute(Object key){
		if (this.attribute != null){
			this.attribute.remove(key);
		}
	}
	
	/**
	 * get the attribute associated with the specified key.  Return null if none exists 
	 * @param key
	 * @return
	 */
	public String getAttribute(Object key){
		String value = null;
		if (attribute != null){
			Object object = attribute.get(key);	
			// Values are stored as given, including null, but only String values are returned, so
			// a non-String value reads back as null just like a missing key.
			if (object instanceof String)
				value = (String) object;
		}
		return value;
	}
	
	public Object getDelegate() {
		return delegate;
	}
	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * @return the extensionPointName
	 */
	public String getExtensionPointName() {
		return extensionPointName;
	}
	/**
	 * @param extensionPointName the extensionPointName to set
	 */
	public void setExtensionPointName(String extensionPointName) {
		this.extensionPointName = extensionPointName;
	}
    
}
