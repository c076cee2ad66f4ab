/*
 * Stand-in for an outside XSD helper that no registry here serves: the members that this plug-in
 * calls, written on the XSD library.
 */
package com.ibm.wbit.model.utils.xsd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDUtils {

	/**
	 * @return the type's name; for an anonymous type, the name of the element or attribute that
	 *         holds it after the display name of the type around that ("Order/item"), or after
	 *         nothing for a global one ("/Order"). A named type never contains "/".
	 */
	public static String getDisplayNameFromXSDType(XSDTypeDefinition type) {
		if (type.getName() != null) {
			return type.getName();
		}
		EObject holder = type.eContainer();
		String name = holder instanceof XSDFeature ? ((XSDFeature) holder).getName() : "";
		for (EObject around = holder == null ? null : holder.eContainer(); around != null; around = around.eContainer()) {
			if (around instanceof XSDTypeDefinition) {
				return getDisplayNameFromXSDType((XSDTypeDefinition) around) + "/" + name;
			}
		}
		return "/" + name;
	}

	/**
	 * @return the type's own fields in order: the element declarations of its content model,
	 *         through nested groups, then its attribute declarations; not those of its base type
	 */
	public static List getBOAttributes(XSDComplexTypeDefinition type) {
		List fields = new ArrayList();
		if (type.getContent() instanceof XSDParticle) {
			addElements(fields, (XSDParticle) type.getContent());
		}
		addAttributes(fields, type.getAttributeContents());
		return fields;
	}

	private static void addElements(List fields, XSDParticle particle) {
		Object term = particle.getTerm();
		if (term instanceof XSDModelGroupDefinition) {
			term = ((XSDModelGroupDefinition) term).getResolvedModelGroupDefinition().getModelGroup();
		}
		if (term instanceof XSDElementDeclaration) {
			fields.add(term);
		} else if (term instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) term).getContents().iterator(); i.hasNext();) {
				addElements(fields, (XSDParticle) i.next());
			}
		}
	}

	private static void addAttributes(List fields, List attributeContents) {
		for (Iterator i = attributeContents.iterator(); i.hasNext();) {
			Object content = i.next();
			if (content instanceof XSDAttributeUse) {
				fields.add(((XSDAttributeUse) content).getContent());
			} else if (content instanceof XSDAttributeGroupDefinition) {
				addAttributes(fields, ((XSDAttributeGroupDefinition) content).getResolvedAttributeGroupDefinition().getContents());
			}
		}
	}

	/**
	 * @return the type of the declaration that the feature resolves to
	 */
	public static XSDTypeDefinition getResolvedType(XSDFeature feature) {
		return feature.getResolvedFeature().getType();
	}
}
