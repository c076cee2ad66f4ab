/*
 * Checks that addExtendedDataElements copies into the target event only those source elements
 * whose name is a key of the value map with a String value, giving each copy that value and the
 * type string while the source elements stay unchanged. It also checks that passing one event as
 * both source and target adds the copies exactly once.
 */
package com.ibm.wbimonitor.edt.api.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.junit.Test;

public class EventDefintionAPIFactoryTest {

	@Test
	public void addsTheElementsWithStringSampleValuesToTheTargetEvent() {
		CommonBaseEvent from = EventFactory.eINSTANCE.createCommonBaseEvent();
		ExtendedDataElement id = element(from, "id");
		// Type code 7 is "string" in the TYPES list of ExtendedDataElement.
		id.setTypeAsInt(7);
		// "note" has values but no key in the map, so it must not be copied.
		element(from, "note").setValues(new String[] { "kept" });
		// "count" is in the map with an Integer value, and the assertions below show that it is
		// not copied either.
		element(from, "count");
		CommonBaseEvent to = EventFactory.eINSTANCE.createCommonBaseEvent();
		Map values = new HashMap();
		values.put("id", "A-17");
		values.put("count", Integer.valueOf(3));

		assertSame(to, EventDefintionAPIFactory.getInstance().addExtendedDataElements(from, to, values));
		assertEquals(1, to.getExtendedDataElements().size());
		ExtendedDataElement added = (ExtendedDataElement) to.getExtendedDataElements().get(0);
		assertEquals("id string", added.getName() + " " + added.getType());
		assertArrayEquals(new String[] { "A-17" }, added.getValues());
		assertEquals(3, from.getExtendedDataElements().size());
		// The source element still has no values, so the value went onto a new element and not
		// onto the source's own "id".
		assertEquals(0, id.getValues().length);

		// The same event as source and target gains each copy once.
		assertSame(from, EventDefintionAPIFactory.getInstance().addExtendedDataElements(from, from, values));
		// 3 + 1 = 4: the copy added during the call is not copied again.
		assertEquals(4, from.getExtendedDataElements().size());
	}

	private static ExtendedDataElement element(CommonBaseEvent event, String name) {
		ExtendedDataElement element = EventFactory.eINSTANCE.createExtendedDataElement();
		element.setName(name);
		event.addExtendedDataElement(element);
		return element;
	}
}
