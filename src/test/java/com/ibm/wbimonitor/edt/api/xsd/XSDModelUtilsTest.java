/*
 * Checks the helpers that turn an XSD schema into extended data element definitions. The first
 * test walks the Order type of /order.xsd into a tree that describe flattens to text. The other
 * tests cover how duplicate results are skipped, whether in a plain list or under a parent
 * element. They also map XSD type names to CBE types, turn counts into cardinalities and decide
 * when a particle's minimum of 1 is kept.
 */
package com.ibm.wbimonitor.edt.api.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.Test;

public class XSDModelUtilsTest {

	@Test
	public void turnsAComplexTypeIntoExtendedDataElements() {
		ResourceSet resourceSet = new ResourceSetImpl();
		// Without a factory for the xsd extension, the resource set could not parse order.xsd into
		// an XSDSchema.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		XSDSchema schema = (XSDSchema) resourceSet.getResource(URI.createURI(
				XSDModelUtilsTest.class.getResource("/order.xsd").toString()), true).getContents().get(0);

		List tree = XSDModelUtils.getStructuredElement(new ArrayList(), null, new Vector(), "Order",
				schema.resolveTypeDefinition("Order"));

		// Every top-level field gets minimum 0. Only the children of item keep 1 (sku), which
		// matches getMinOccurs keeping the minimum below a parent. A noValue group with no
		// children, parent, shows as "[]".
		assertEquals("created dateTime 0 1, id string 0 1, quantity int 0 1, note stringArray 0 1, "
				+ "item noValue 0 1 [sku string 1 1, email string 0 1, phone string 0 1], parent noValue 0 1 []",
				describe(tree));
	}

	@Test
	public void skipsAFieldAddedAgainUnderTheTypeItWasGiven() {
		List list = new ArrayList();
		// The array values are in the same order as the trailing arguments of addBOExtDataElement
		// further down: "-1", "0", name, type.
		String[] count = { "1", "0", "count", "integer" };
		String[] notes = { "-1", "0", "notes", "string" };
		XSDModelUtils.handleExtDataEleResult(list, null, count);
		XSDModelUtils.handleExtDataEleResult(list, null, notes);
		// Adding a name and type that are already present returns null and leaves the list at two
		// entries.
		assertNull(XSDModelUtils.handleExtDataEleResult(list, null, count));
		assertNull(XSDModelUtils.handleExtDataEleResult(list, null, notes));
		assertEquals(2, list.size());

		// With a parent given, the result goes into the parent's children and the list argument is
		// not needed, so it is null here.
		ExtendedDataElementType parent = XSDModelUtils.addBOExtDataElement(null, "", "", "parent");
		XSDModelUtils.handleExtDataEleResult(null, parent, count);
		assertNull(XSDModelUtils.handleExtDataEleResult(null, parent, count));
		XSDModelUtils.addBOExtDataElement(parent, "-1", "0", "notes", "string");
		assertNull(XSDModelUtils.addBOExtDataElement(parent, "-1", "0", "notes", "string"));
		// The two children are count and notes, each added once.
		assertEquals(2, parent.getExtendedDataElement().size());
	}

	@Test
	public void mapsTypeNamesToCBETypes() {
		// "gYear" falls under dateTime, and an unknown name such as "myInt" falls back to string.
		assertSame(TypeType.LONG_LITERAL, XSDModelUtils.getCBEType("long"));
		assertSame(TypeType.DATE_TIME_LITERAL, XSDModelUtils.getCBEType("gYear"));
		assertSame(TypeType.STRING_LITERAL, XSDModelUtils.getCBEType("myInt"));
	}

	@Test
	public void turnsCountsIntoCardinalities() {
		// "0" and "1" become Integers, while both "-1" and "unbounded" become the single UNBOUNDED
		// literal.
		assertEquals(Integer.valueOf(0), XSDModelUtils.getCardinality("0"));
		assertEquals(Integer.valueOf(1), XSDModelUtils.getCardinality("1"));
		assertSame(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL, XSDModelUtils.getCardinality("-1"));
		assertSame(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL, XSDModelUtils.getCardinality("unbounded"));
	}

	@Test
	public void keepsTheMinimumBelowAParentOrInAnAllGroupOnly() {
		ExtendedDataElementType parent = XSDModelUtils.addBOExtDataElement(null, "", "", "parent");
		// A minimum of 1 survives in a sequence only under a parent. It is dropped in a choice
		// even under a parent, and it is kept in an all group even without one.
		assertEquals("0", XSDModelUtils.getMinOccurs(particleWithMinimumOne(XSDCompositor.SEQUENCE_LITERAL), null));
		assertEquals("1", XSDModelUtils.getMinOccurs(particleWithMinimumOne(XSDCompositor.SEQUENCE_LITERAL), parent));
		assertEquals("0", XSDModelUtils.getMinOccurs(particleWithMinimumOne(XSDCompositor.CHOICE_LITERAL), parent));
		assertEquals("1", XSDModelUtils.getMinOccurs(particleWithMinimumOne(XSDCompositor.ALL_LITERAL), null));
	}

	/**
	 * The particle is put inside a group so that the compositor under test surrounds it when
	 * getMinOccurs looks at it.
	 */
	private static XSDParticle particleWithMinimumOne(XSDCompositor compositor) {
		XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
		group.setCompositor(compositor);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setMinOccurs(1);
		group.getContents().add(particle);
		return particle;
	}

	/**
	 * @return "name type min max", with the children of a noValue group in brackets
	 */
	private static String describe(List elements) {
		StringBuffer text = new StringBuffer();
		for (Iterator i = elements.iterator(); i.hasNext();) {
			ExtendedDataElementType element = (ExtendedDataElementType) i.next();
			text.append(text.length() == 0 ? "" : ", ").append(element.getName()).append(' ').append(element.getType())
					.append(' ').append(element.getMinOccurs()).append(' ').append(element.getMaxOccurs());
			// Only noValue elements print their children, so a noValue element with none shows as
			// "[]".
			if (element.getType() == TypeType.NO_VALUE_LITERAL) {
				text.append(" [").append(describe(element.getExtendedDataElement())).append(']');
			}
		}
		return text.toString();
	}
}
