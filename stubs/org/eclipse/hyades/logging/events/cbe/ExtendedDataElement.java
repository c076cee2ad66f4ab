/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ExtendedDataElement {
	/** The type names, indexed by type code. */
	static final List TYPES = Arrays.asList("noValue", "byte", "short", "int", "long", "float",
			"double", "string", "dateTime", "boolean", "byteArray", "shortArray", "intArray",
			"longArray", "floatArray", "doubleArray", "stringArray", "dateTimeArray", "booleanArray",
			"hexBinary");

	private String name;
	private int type;
	private String[] values = new String[0];
	private final EList children = new BasicEList();

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public int getTypeAsInt() {
		return type;
	}

	/**
	 * @param code a type code from 0 (noValue) to 19 (hexBinary)
	 */
	public void setTypeAsInt(int code) {
		if (code < 0 || code >= TYPES.size()) {
			throw new IllegalArgumentException("No extended data element type has the code " + code);
		}
		type = code;
	}

	/** @return the type's name, e.g. "string" */
	public String getType() {
		return (String) TYPES.get(type);
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	/** @return the nested {@link ExtendedDataElement}s */
	public EList getChildren() {
		return children;
	}

	public void addChild(ExtendedDataElement child) {
		children.add(child);
	}
}
