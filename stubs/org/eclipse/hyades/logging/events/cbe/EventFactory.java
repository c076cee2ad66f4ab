/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls.
 */
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory {
	public static final EventFactory eINSTANCE = new EventFactory();

	public CommonBaseEvent createCommonBaseEvent() {
		return new CommonBaseEvent();
	}

	public ContextDataElement createContextDataElement() {
		return new ContextDataElement();
	}

	public ExtendedDataElement createExtendedDataElement() {
		return new ExtendedDataElement();
	}
}
