/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls, and those its formatter reads.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.time.Instant;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CommonBaseEvent {
	/** The top-level attributes that were set, by name, as their XML text. */
	private final Map attributes = new TreeMap();
	private final EList contextDataElements = new BasicEList();
	private final EList extendedDataElements = new BasicEList();

	/** @return the top-level attributes that were set, by name, as their XML text */
	public Map getAttributes() {
		return attributes;
	}

	public String getExtensionName() {
		return (String) attributes.get("extensionName");
	}

	public void setExtensionName(String value) {
		attributes.put("extensionName", value);
	}

	public void setVersion(String value) {
		attributes.put("version", value);
	}

	public void setGlobalInstanceId(String value) {
		attributes.put("globalInstanceId", value);
	}

	public void setLocalInstanceId(String value) {
		attributes.put("localInstanceId", value);
	}

	/** Sets the creation time, kept as an XML dateTime, from milliseconds since the epoch. */
	public void setCreationTimeAsLong(long value) {
		attributes.put("creationTime", Instant.ofEpochMilli(value).toString());
	}

	public void setMsg(String value) {
		attributes.put("msg", value);
	}

	public void setPriority(short value) {
		attributes.put("priority", String.valueOf(value));
	}

	public void setSequenceNumber(long value) {
		attributes.put("sequenceNumber", String.valueOf(value));
	}

	public void setRepeatCount(short value) {
		attributes.put("repeatCount", String.valueOf(value));
	}

	public void setElapsedTime(long value) {
		attributes.put("elapsedTime", String.valueOf(value));
	}

	/** @return the {@link ContextDataElement}s, in the order they were added */
	public EList getContextDataElements() {
		return contextDataElements;
	}

	public void addContextDataElement(ContextDataElement element) {
		contextDataElements.add(element);
	}

	/** @return the top-level {@link ExtendedDataElement}s, in the order they were added */
	public EList getExtendedDataElements() {
		return extendedDataElements;
	}

	public void addExtendedDataElement(ExtendedDataElement element) {
		extendedDataElements.add(element);
	}
}
