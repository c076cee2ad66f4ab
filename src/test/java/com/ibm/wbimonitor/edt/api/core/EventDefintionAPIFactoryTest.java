package com.ibm.wbimonitor.edt.api.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.junit.Test;

public class EventDefintionAPIFactoryTest {

	@Test
	public void putsStringSampleValuesOnMatchingTopLevelElements() {
		CommonBaseEvent from = EventFactory.eINSTANCE.createCommonBaseEvent();
		ExtendedDataElement id = element(from, "id");
		ExtendedDataElement note = element(from, "note");
		ExtendedDataElement count = element(from, "count");
		note.setValues(new String[] { "kept" });
		CommonBaseEvent to = EventFactory.eINSTANCE.createCommonBaseEvent();
		Map values = new HashMap();
		values.put("id", "A-17");
		values.put("count", Integer.valueOf(3));

		assertSame(to, EventDefintionAPIFactory.getInstance().addExtendedDataElements(from, to, values));
		assertArrayEquals(new String[] { "A-17" }, id.getValues());
		assertArrayEquals(new String[] { "kept" }, note.getValues());
		assertEquals(0, count.getValues().length);
		assertTrue(to.getExtendedDataElements().isEmpty());
	}

	private static ExtendedDataElement element(CommonBaseEvent event, String name) {
		ExtendedDataElement element = EventFactory.eINSTANCE.createExtendedDataElement();
		element.setName(name);
		event.addExtendedDataElement(element);
		return element;
	}
}
