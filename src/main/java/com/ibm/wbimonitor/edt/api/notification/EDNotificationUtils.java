/*
 * Broadcasts a list of event definition notifications to every listener registered on the
 * EventDefinitionNotification extension point. It loads, or reuses from the cache, the extensions
 * through the shared CommonExtensionPointsUtility, then passes the same list to each delegate that
 * implements IEDNotificationListener.
 */
package com.ibm.wbimonitor.edt.api.notification;

import com.ibm.wbimonitor.edt.api.logger.Logger;

import java.util.List;
import java.util.Vector;

public class EDNotificationUtils {
    public static final String copyright =
        "Licensed Material - Property of Acme Software <<PART NUMBER - 5724-D15, 5724-I66>> " +
        "(C) Copyright Acme Software 2002,2005 - All Rights Reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.".intern();		
	private static final Logger logger = Logger.getLogger(EDNotificationUtils.class);
	
	
	/**
	 * Notify the event definition notification
	 * 
	 * @param edNotifications - A list of EDNotification to be notified
	 */
    public static void notify(List edNotifications)
	{			
    	try {
    		Vector points = 
    			CommonExtensionPointsUtility.getInstance()				
						.loadExtensions(
								"EventDefinitionNotification");
    		
    		logger.debug("points = " + points);
    		
			if (points == null)
				return;
			
			logger.debug("points.size() = " + points.size());
			
			for (int i = 0 ; i < points.size(); i++){
				CommonExtensionPoint cExtensionPoint = (CommonExtensionPoint)points.get(i);
				logger.debug("point = " + cExtensionPoint);
				Object object = cExtensionPoint.getDelegate();				
				
				// Entries whose delegate is null or of another type are skipped silently.
				if (object instanceof IEDNotificationListener){				
					IEDNotificationListener listener = (IEDNotificationListener)object;
					
					// A listener that throws ends the loop; the exception is printed below and
					// later listeners are not notified.
					listener.receiveNotification(edNotifications);
				}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
