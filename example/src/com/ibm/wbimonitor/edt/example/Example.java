/*
 * Copies a .cbe event definition file into a workspace project named "example", creating and
 * opening the project as needed, and then exercises the event definition API on that copy. It
 * builds one event from the copy's workspace path, then reloads the copy as an EMF model to
 * generate events and print the document's comments. It fills the first generated event from
 * name=value arguments and prints the extended data element tree of a named XSD type. Last, it
 * sends one duplicate-name error notification for each event name that appears more than once.
 */
package com.ibm.wbimonitor.edt.example;

import com.ibm.wbimonitor.edt.api.core.CBEGenerator;
import com.ibm.wbimonitor.edt.api.core.EventDefintionAPIFactory;
import com.ibm.wbimonitor.edt.api.notification.EDNotification;
import com.ibm.wbimonitor.edt.api.notification.EDNotificationUtils;
import com.ibm.wbimonitor.edt.api.xsd.XSDModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.eclipse.xsd.XSDSchema;

/**
 * Uses the plug-in as a calling plug-in would. Arguments: the workspace folder, a .cbe event
 * definition file, an .xsd file and the name of a type in it, then optional name=value pairs.
 */
public class Example {

	/**
	 * Reads args[1] through args[args.length - 1]; args[0] is not read here, though the host that
	 * launches this class uses it as the workspace folder.
	 */
	public static void main(String[] args) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("example");
		if (!project.exists()) {
			project.create(null);
		}
		// The project is opened on both paths, because an existing project may be closed and
		// create leaves a new project closed.
		project.open(null);
		// The workspace file takes only the last name of args[1], so "data/orders.cbe" becomes
		// orders.cbe at the project root.
		IFile file = project.getFile(new File(args[1]).getName());
		InputStream contents = new FileInputStream(args[1]);
		// create fails on an existing file, so a copy left by an earlier run is overwritten
		// instead, forced and without keeping local history.
		if (file.exists()) {
			file.setContents(contents, true, false, null);
		} else {
			file.create(contents, true, null);
		}
		// For the example above this is "/example/orders.cbe", the form that both the API call and
		// the platform URI below expect.
		String path = file.getFullPath().toString();

		CommonBaseEvent constructed = EventDefintionAPIFactory.getInstance().constructCommonBaseEvent(path);
		System.out.println("constructCommonBaseEvent(" + path + ") built the event " + constructed.getExtensionName());

		// The copy is loaded again into a fresh resource set, so that its model objects can be
		// handed to CBEGenerator directly.
		Resource resource = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(path, true), true);
		DocumentRoot root = (DocumentRoot) resource.getContents().get(0);
		// The first contained object of the root is taken to be the definition list; the tests
		// read the list the same way.
		EventDefinitionListType definitions = (EventDefinitionListType) root.eContents().get(0);
		CommonBaseEvent[] events = CBEGenerator.getInstance().generateListofCBEs(definitions);
		System.out.println("getComments: " + CBEGenerator.getInstance().getComments(root));

		Map values = new HashMap();
		for (int i = 4; i < args.length; i++) {
			// Each pair is split at its first '=': "qty=3" gives qty → 3 and "a=b=c" gives a →
			// b=c. An argument without '=' makes indexOf return -1, so substring throws.
			int equals = args[i].indexOf('=');
			values.put(args[i].substring(0, equals), args[i].substring(equals + 1));
		}
		// With no definitions there is no event to fill, and this step is skipped.
		if (events.length > 0) {
			CommonBaseEvent sample = EventDefintionAPIFactory.getInstance().addExtendedDataElements(events[0],
					EventFactory.eINSTANCE.createCommonBaseEvent(), values);
			System.out.println("With the sample values " + values + ":\n" + EventFormatter.toCanonicalXMLDocString(sample));
		}

		Resource xsd = new ResourceSetImpl().getResource(URI.createFileURI(new File(args[2]).getAbsolutePath()), true);
		XSDSchema schema = (XSDSchema) xsd.getContents().get(0);
		// The type is resolved by its local name in the schema's target namespace before its
		// element tree is built.
		List tree = XSDModelUtils.getStructuredElement(new ArrayList(), null, new Vector(), args[3],
				schema.resolveTypeDefinition(args[3]));
		System.out.println("Extended data elements of the type " + args[3] + " (name, type, min, max):");
		print(tree, "  ");

		List names = new ArrayList();
		for (int i = 0; i < events.length; i++) {
			names.add(events[i].getExtensionName());
		}
		List notifications = new ArrayList();
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			// A name is reported only at its first index, so names [A, B, A, A] give one
			// notification, for A at index 0, and none for B.
			if (names.indexOf(name) == i && Collections.frequency(names, name) > 1) {
				notifications.add(new EDNotification(file, name, EDNotification.TYPE_ERROR_DUPLICATE_NAME));
			}
		}
		// The list is passed on even when it is empty.
		EDNotificationUtils.notify(notifications);
	}

	/**
	 * Prints depth-first, adding two spaces of indent per nesting level; for example, "  order,
	 * noValue, 1, 1" would be followed by its children at four spaces.
	 */
	private static void print(List elements, String indent) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			ExtendedDataElementType element = (ExtendedDataElementType) i.next();
			System.out.println(indent + element.getName() + ", " + element.getType() + ", " + element.getMinOccurs() + ", "
					+ element.getMaxOccurs());
			print(element.getExtendedDataElement(), indent + "  ");
		}
	}
}
