/*
 * Listener that prints one line per received notification, giving its type, the workspace paths of
 * its files and its event names.
 */
package com.ibm.wbimonitor.edt.example;

import com.ibm.wbimonitor.edt.api.notification.EDNotification;
import com.ibm.wbimonitor.edt.api.notification.IEDNotificationListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Registered at the plug-in's EventDefinitionNotification extension point: prints each
 * notification it receives.
 */
public class PrintingListener implements IEDNotificationListener {

	public void receiveNotification(List edNotifications) {
		for (Iterator i = edNotifications.iterator(); i.hasNext();) {
			EDNotification notification = (EDNotification) i.next();
			IFile[] files = notification.getCbeFiles();
			String[] paths = new String[files.length];
			for (int f = 0; f < files.length; f++) {
				// A null file entry stays null in the array, so Arrays.toString prints it as
				// "null" rather than failing on getFullPath.
				paths[f] = files[f] == null ? null : files[f].getFullPath().toString();
			}
			System.out.println("Notification of type " + notification.getNotificationType() + ": files "
					+ Arrays.toString(paths) + ", events " + Arrays.toString(notification.getEventNames()));
		}
	}
}
