/*
 * Callback contract for event definition notifications; EDNotificationUtils calls
 * receiveNotification on each registered delegate that implements it, passing the whole list of
 * EDNotification objects at once.
 */
package com.ibm.wbimonitor.edt.api.notification;

import java.util.List;

public interface IEDNotificationListener {
    String COPYRIGHT = 
        "\n\nLicensed Materials - Property of Acme Software\n" +
        "5724-I66\n" +
        "(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern();
    
	public void receiveNotification(List edNotifications);
}
