/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls.
 */
package org.eclipse.hyades.logging.events.cbe;

public class EventFactoryFactory {

	public static EventFactory createEventFactory() {
		return EventFactory.eINSTANCE;
	}
}
