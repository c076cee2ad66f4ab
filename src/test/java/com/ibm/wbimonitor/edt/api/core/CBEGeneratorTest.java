/*
 * Tests CBEGenerator on a fresh copy of the orders.cbe test resource. The copy is loaded through a
 * resource set that has the model's package and resource factory registered. One test checks the
 * generated events and their stored comment against a reload of the file. The other checks that
 * addComment changes only the loaded model.
 */
package com.ibm.wbimonitor.edt.api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.util.EdResourceFactoryImpl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CBEGeneratorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Both tests share the generator singleton.
	 */
	private final CBEGenerator generator = CBEGenerator.getInstance();

	@Test
	public void generatesOneEventPerDefinitionAndStoresTheFirstAsAComment() throws Exception {
		File file = copyOfOrders();
		CommonBaseEvent[] events = generator.generateListofCBEs(definitions(load(file)));

		// The resource defines two events, OrderPlaced and OrderShipped, in document order.
		assertEquals(2, events.length);
		assertEquals("OrderPlaced", events[0].getExtensionName());
		assertEquals("1.0.1", events[0].getAttributes().get("version"));
		assertNotNull(events[0].getAttributes().get("creationTime"));
		assertEquals(1, events[0].getContextDataElements().size());
		assertEquals("region", ((ContextDataElement) events[0].getContextDataElements().get(0)).getName());
		ExtendedDataElement order = (ExtendedDataElement) events[0].getExtendedDataElements().get(0);
		assertEquals("order", order.getName());
		// Type 0 is TypeType's noValue, as a parent element with children has.
		assertEquals(0, order.getTypeAsInt());
		ExtendedDataElement lines = (ExtendedDataElement) order.getChildren().get(1);
		assertEquals("lines", lines.getName());
		// Type 12 is intArray in TypeType ordinal order: noValue 0 through boolean 9, then
		// byteArray 10, shortArray 11, intArray 12.
		assertEquals(12, lines.getTypeAsInt());
		assertEquals("OrderShipped", events[1].getExtensionName());
		assertEquals("", events[1].getAttributes().get("msg"));
		// Type 7 is string.
		assertEquals(7, ((ExtendedDataElement) events[1].getExtendedDataElements().get(0)).getTypeAsInt());

		// The file is reloaded, so this checks that the first event's canonical XML was saved to
		// the file as its single comment.
		assertEquals(Arrays.asList(EventFormatter.toCanonicalXMLDocString(events[0])), generator.getComments(load(file)));
		// A null list yields an empty array, not an exception.
		assertEquals(0, generator.generateListofCBEs(null).length);
	}

	@Test
	public void addCommentKeepsTheCommentInMemoryOnly() throws Exception {
		File file = copyOfOrders();
		DocumentRoot root = load(file);
		generator.addComment(root, "checked");

		assertEquals(Arrays.asList("checked"), generator.getComments(root));
		// A fresh load shows no comment, so addComment did not write the file, and the copy's own
		// comments are empty.
		assertEquals(Arrays.asList(), generator.getComments(load(file)));
	}

	private File copyOfOrders() throws Exception {
		File file = new File(folder.getRoot(), "orders.cbe");
		// Each test gets its own temporary folder, so earlier writes cannot leak into it;
		// REPLACE_EXISTING also allows a second copy within one test.
		Files.copy(CBEGeneratorTest.class.getResourceAsStream("/orders.cbe"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	static DocumentRoot load(File file) {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The package and the .cbe factory are registered on this resource set alone, so loading
		// works without any global registration.
		resourceSet.getPackageRegistry().put(EdPackage.eNS_URI, EdPackage.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("cbe", new EdResourceFactoryImpl());
		return (DocumentRoot) resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true).getContents().get(0);
	}

	static EventDefinitionListType definitions(DocumentRoot root) {
		// The definition list is the root's first contained object.
		return (EventDefinitionListType) root.eContents().get(0);
	}
}
