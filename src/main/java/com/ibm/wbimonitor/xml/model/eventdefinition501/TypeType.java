package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The types of an extended data element. Each value is the type code of a Common Base Event
 * extended data element.
 */
public enum TypeType implements Enumerator {
	NO_VALUE_LITERAL("noValue"), BYTE_LITERAL("byte"), SHORT_LITERAL("short"), INT_LITERAL("int"),
	LONG_LITERAL("long"), FLOAT_LITERAL("float"), DOUBLE_LITERAL("double"), STRING_LITERAL("string"),
	DATE_TIME_LITERAL("dateTime"), BOOLEAN_LITERAL("boolean"), BYTE_ARRAY_LITERAL("byteArray"),
	SHORT_ARRAY_LITERAL("shortArray"), INT_ARRAY_LITERAL("intArray"), LONG_ARRAY_LITERAL("longArray"),
	FLOAT_ARRAY_LITERAL("floatArray"), DOUBLE_ARRAY_LITERAL("doubleArray"),
	STRING_ARRAY_LITERAL("stringArray"), DATE_TIME_ARRAY_LITERAL("dateTimeArray"),
	BOOLEAN_ARRAY_LITERAL("booleanArray"), HEX_BINARY_LITERAL("hexBinary");

	private final String literal;

	private TypeType(String literal) {
		this.literal = literal;
	}

	/**
	 * @return the literal with the given name, or null if there is none
	 */
	public static TypeType get(String literal) {
		for (TypeType type : values()) {
			if (type.literal.equals(literal)) {
				return type;
			}
		}
		return null;
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return literal;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
