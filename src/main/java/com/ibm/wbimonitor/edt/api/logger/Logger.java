package com.ibm.wbimonitor.edt.api.logger;

import com.ibm.wbimonitor.edt.api.EDTApiPlugin;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Formats log lines and writes them to standard output, the file edt.log and the plug-in log, but
 * only while tracing is enabled.
 */
public class Logger {

	private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2008 - All Rights Reserved. Note to U.S." +
			" Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Acme Software.".intern();

	boolean trace_flag = false;
	String filename = "";
	String[] parms = null;

	private Class loggerClass;

	public Logger(Class loggerClass) {
		this.loggerClass = loggerClass;

		try {
			filename = "edt.log";
			parms = new String[] { "validation" };

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gets the logger for the specified class.
	 * 
	 * @param Class
	 * @return the Logger instance for specified class.
	 */
	public static Logger getLogger(Class c) {
		return new Logger(c);
	}

	/**
	 * build out the message string
	 * 
	 * @param String
	 * @return a well formatted String consisting of date, time, messagtime, class, and a message.
	 */
	public String compose(String message) {
		String clName = null;
		DateFormat df = null;
		Date now = null;
		StringBuffer buffer = new StringBuffer();
		if (loggerClass != null) {
			clName = loggerClass.getName();

			// Each entry in parms that does not occur in the class name appends one copy of the
			// line. If the name contains an entry, that entry adds nothing. With the single entry
			// "validation", classes whose name contains it produce an empty string, which the
			// print methods skip.
			if (parms != null)
				for (int i = 0; i < parms.length; i++) {
					if (clName.indexOf(parms[i]) > -1)
						continue;
					else {
						df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
								DateFormat.MEDIUM);
						now = new Date();
						buffer.append(df.format(now)).append(",");
						// Milliseconds within the current second, not zero padded: a time ending
						// in 1234005 prints "5".
						buffer.append(now.getTime() % 1000).append(" ");

						buffer.append(clName).append(" ");
						buffer.append(message);
					}
				}
		}
		return buffer.toString();
	}

	/**
	 * writes the message string to standard output.
	 * 
	 * @param String
	 */
	public void printToSystemOut(String message) {
		if (message != null && !message.equals(""))
			System.out.println(message);
	}

	/**
	 * writes the message string to local file system and to the plug-in log.
	 * Write log message output to a file.
	 * @param String
	 */
	public void printToFile(String message) {
		try {
			if (message != null && !message.equals("")) {
				if (filename != null && !filename.equals("")) {

					File LogFile = new File(filename);

					if (!LogFile.exists())
						LogFile.createNewFile();

					// "rw" keeps the existing contents, and seeking to the length makes each write
					// an append.
					RandomAccessFile fo = new RandomAccessFile(LogFile, "rw");
					try {
						fo.seek(fo.length());
						// writeBytes keeps only the low eight bits of each char.
						fo.writeBytes(message + "\r\n");
					} finally {
						fo.close();
					}
					// The plug-in log receives the message only after the file write succeeds. Any
					// failure is printed, not thrown.
					EDTApiPlugin.getDefault().getLog().log( new Status(IStatus.INFO, EDTApiPlugin.PLUGIN_ID, 500, message, null ) );
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * writes the message string to a the desired location.
	 * Write log message output to a file.
	 * @param String
	 */
	public void debug( String message ) {

		// Every level goes through this check, so with both switches off nothing is written.
		if (trace_flag || checkPreferenceTraceLevel() ) {
			message = compose(message);
			printToSystemOut(message);

			printToFile(message);
		}

	}

	/**
	 * writes the message string to a the desired location.
	 * Write log message output to a file.
	 * @param String
	 */
	public void info(String message) {
		debug(message);
	}

	/**
	 * writes the message to the console with appropriate details.
	 * 
	 * @param String message Logged
	 * @param Exception thrown
	 */
	public void debug(String message, Exception e) {

		// The message is logged only when an exception is given. The exception itself is not
		// written.
		if (e != null) {
			debug(message);

		}
	}

	/**
	 * writes the exception message to the console with appropriate details.
	 * 
	 * @param Exception thrown
	 */
	public void debug(Exception e) {
		if (e != null)
			debug(e.getMessage());
	}

	/**
	 * writes the message to the console with appropriate details.
	 * 
	 * @param String message logged
	 */
	public void error(String message) {
		debug(message);
	}

	/**
	 * writes the message to the console with appropriate details.
	 * 
	 * @param Throwable thrown
	 */
	public void error(Throwable e) {
		if (e != null)
			debug(e.getMessage());
	}

	/**
	 * Gets current state of DEBUG Trace Level preferences
	 * 
	 * 
	 * @return boolean
	 */
	private boolean checkPreferenceTraceLevel() {
		EDTApiPlugin plugin = EDTApiPlugin.getDefault();
		return plugin.getPreferenceStore().getBoolean(EDTApiPlugin.PREF_ENABLE_DEBUG_TRACE);
	}
}
