/*
 * Stand-in for the Common Base Event library, which no registry here serves: only the members
 * that this plug-in calls.
 */
package org.eclipse.hyades.logging.events.cbe.util;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

public class EventFormatter {

	/**
	 * @return an XML document of the event: its attributes that were set, its context data
	 *         elements, and its extended data elements with their values and nested children
	 */
	public static String toCanonicalXMLDocString(CommonBaseEvent event) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CommonBaseEvent");
		for (Iterator i = event.getAttributes().entrySet().iterator(); i.hasNext();) {
			Map.Entry attribute = (Map.Entry) i.next();
			appendAttribute(xml, (String) attribute.getKey(), (String) attribute.getValue());
		}
		xml.append(">\n");
		for (Iterator i = event.getContextDataElements().iterator(); i.hasNext();) {
			ContextDataElement element = (ContextDataElement) i.next();
			xml.append("  <contextDataElements");
			appendAttribute(xml, "name", element.getName());
			appendAttribute(xml, "type", element.getType());
			xml.append("/>\n");
		}
		for (Iterator i = event.getExtendedDataElements().iterator(); i.hasNext();) {
			appendElement(xml, "extendedDataElements", (ExtendedDataElement) i.next(), "  ");
		}
		return xml.append("</CommonBaseEvent>").toString();
	}

	private static void appendElement(StringBuffer xml, String tag, ExtendedDataElement element, String indent) {
		xml.append(indent).append('<').append(tag);
		appendAttribute(xml, "name", element.getName());
		appendAttribute(xml, "type", element.getType());
		String[] values = element.getValues();
		if (values.length == 0 && element.getChildren().isEmpty()) {
			xml.append("/>\n");
			return;
		}
		xml.append(">\n");
		for (int i = 0; i < values.length; i++) {
			xml.append(indent).append("  <values>").append(escape(values[i])).append("</values>\n");
		}
		for (Iterator i = element.getChildren().iterator(); i.hasNext();) {
			appendElement(xml, "children", (ExtendedDataElement) i.next(), indent + "  ");
		}
		xml.append(indent).append("</").append(tag).append(">\n");
	}

	private static void appendAttribute(StringBuffer xml, String name, String value) {
		if (value != null) {
			xml.append(' ').append(name).append("=\"").append(escape(value)).append('"');
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
