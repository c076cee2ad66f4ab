package com.ibm.wbimonitor.xml.model.eventdefinition501;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The named cardinality of an extended data element. Its value is -1, as an XSD particle
 * reports an unbounded maximum, so no count maps to it.
 */
public enum CardinalityAttributeTypeMember0 implements Enumerator {
	UNBOUNDED_LITERAL;

	/**
	 * @return the literal with the given value, or null if there is none
	 */
	public static CardinalityAttributeTypeMember0 get(int value) {
		return value == UNBOUNDED_LITERAL.getValue() ? UNBOUNDED_LITERAL : null;
	}

	/**
	 * @return the literal with the given name, or null if there is none
	 */
	public static CardinalityAttributeTypeMember0 get(String literal) {
		return UNBOUNDED_LITERAL.getLiteral().equals(literal) ? UNBOUNDED_LITERAL : null;
	}

	public int getValue() {
		return -1;
	}

	public String getName() {
		return getLiteral();
	}

	public String getLiteral() {
		return "unbounded";
	}

	public String toString() {
		return getLiteral();
	}
}
