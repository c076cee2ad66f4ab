package com.ibm.wbimonitor.edt.api.notification;

import org.eclipse.core.resources.IFile;

/**
 * One notification: an array of cbe files, an array of event names, and a type code such as
 * TYPE_ERROR_DUPLICATE_NAME.
 */
public class EDNotification {
    public static final String copyright = "Licensed Material - Property of Acme Software <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Acme Software 2002,2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.".intern();	
	
	// no type, normal case	
	public static final int TYPE_NO_NOTIFICATION 		    = -1;

    //duplicate event name, warning notification
    public static final int TYPE_ERROR_DUPLICATE_NAME 		= 1;
   
	
	//array of the cbe files containing the event definition with duplication names	
	private IFile[] cbeFiles;
	
	//array of the event names
	private String[] eventNames;	
    
	// type of the notification 
	private int notificationType;
	
	/**
	 * Constructor for EDNotification
	 * 
	 * @param IFile - IFile representing the cbe file raised this notification
	 * @param String - String representing the event name raised this notification
	 * @param int - int representing the type of the notification
	 */
	public EDNotification(IFile cbeFileIn,
			String eventNameIn, int notificationTypeIn) {
		// Wraps the single file and name in one-element arrays so getFirstFile and
		// getFirstEventName return them. Null arguments become null elements.
		this.cbeFiles = new IFile[1];
		this.cbeFiles[0] = cbeFileIn;
		this.eventNames = new String[1];
		this.eventNames[0] = eventNameIn;
		this.notificationType = notificationTypeIn;
	}

	/**
	 * Constructor for EDNotification
	 * 
	 * @param IFile[] - array of the IFile representing the cbe files raised this notification
	 * @param String[] - array of String representing the event names raised this notification
	 * @param int - int representing the type of the notification
	 */
	public EDNotification(IFile[] cbeFilesIn, String[] eventNameIn , int notificationTypeIn)
    {
    	// The arrays are kept by reference, so later changes by the caller show through here. Null
    	// arrays make getFirstFile and getFirstEventName throw NullPointerException.
    	this.cbeFiles = cbeFilesIn;        
        this.eventNames = eventNameIn;
        this.notificationType = notificationTypeIn;
    }
	
	/** 
	 * Method to get the cbe files raised the notification
	 * 
	 * @return Returns an array of IFile representing the cbe files
	 */
	public IFile[] getCbeFiles() {
		// Returns the internal array itself, so changes to it alter this notification.
		return cbeFiles;
	}

	/**
	 * Method to set the cbe file raised the notification
	 * 
	 * @param IFile representing the cbe file to be set
	 */
	public void setCbeFiles(IFile[] cbeFiles) {
		this.cbeFiles = cbeFiles;
	}

	/**
	 * Method to get the event name  raised the notification
	 * 
	 * @return Returns an array of String representing the event names raised the notification
	 */
	public String[] getEventNames() {
		return eventNames;
	}

	/**
	 * Method to set the event names 
	 * 
	 * @param String array representing the event names to be set
	 */
	public void setEventNames(String[] eventNames) {
		this.eventNames = eventNames;
	}

	/**
	 * Method to get the type of the notification
	 * 
	 * @return Returns int representing the type of the notification
	 */
	public int getNotificationType() {
		return notificationType;
	}

	/**
	 * Method to set the type of the notification
	 * 
	 * @param int representing the type of the notification
	 */
	public void setNotificationType(int notificationType) {
		this.notificationType = notificationType;
	}

	/**
	 * Method to get the first cbe file raised the notification
	 * 
	 * @return Returns IFile representing the first cbe file raised the notification
	 */
	public IFile getFirstFile(){
		// An empty array gives null.
		if(cbeFiles.length >= 1){
			return cbeFiles[0];
		}
		
		return null;
	}	
	
	/**
	 * Method to get the first event name raised the notification
	 * 
	 * @return Returns String representing the first event name raised the notification
	 */
	public String getFirstEventName(){
		if(eventNames.length >= 1){
			return eventNames[0];
		}
		
		return null;
	}
}
