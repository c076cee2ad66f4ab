/*
 * Builds the event definition EPackage at run time instead of loading it from a .ecore file, and
 * registers it once under its namespace URI. createContents declares the TypeType enum, the
 * untyped cardinality data type and five classes with their attributes and containments. It
 * attaches the extended metadata that maps each feature to an XML element or attribute.
 * EdFactoryImpl, passed to the constructor, creates the objects and converts their values.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Builds the event definition model. Its extended metadata maps it to XML: a document root whose
 * mixed content holds the comments and the element eventDefinitionList, which holds
 * eventDefinition elements with property and nested extendedDataElement children; names, types,
 * paths and cardinalities are attributes.
 */
public class EdPackageImpl extends EPackageImpl implements EdPackage {
	/**
	 * Shared Ecore factory used to create every classifier and feature of the package.
	 */
	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

	/**
	 * Set by createContents; it stays null until init has built the contents.
	 */
	private EDataType cardinalityAttributeType;

	private EdPackageImpl() {
		// The factory is given to the package here, so EdFactory.eINSTANCE gets this factory from
		// EdPackage.eINSTANCE.
		super(eNS_URI, new EdFactoryImpl());
	}

	/**
	 * Creates the package on first use and registers it under its namespace.
	 */
	public static EdPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// A package already registered under the URI is reused, so repeated init calls share one
		// instance. An object of any other class under that URI is replaced.
		if (registered instanceof EdPackageImpl) {
			return (EdPackage) registered;
		}
		EdPackageImpl thePackage = new EdPackageImpl();
		// The contents are built before freeze and before registration, so no other code can get
		// the package half built.
		thePackage.createContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EDataType getCardinalityAttributeType() {
		return cardinalityAttributeType;
	}

	private void createContents() {
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);

		EEnum typeType = ECORE.createEEnum();
		typeType.setName("TypeType");
		typeType.setInstanceClass(TypeType.class);
		for (TypeType type : TypeType.values()) {
			EEnumLiteral literal = ECORE.createEEnumLiteral();
			literal.setName(type.getName());
			// Each literal's value is the constant's ordinal, so noValue is 0, string is 7 and
			// intArray is 12.
			literal.setValue(type.getValue());
			// The instance is set so that EMF returns the TypeType constants themselves as
			// attribute values.
			literal.setInstance(type);
			typeType.getELiterals().add(literal);
		}
		getEClassifiers().add(typeType);
		cardinalityAttributeType = ECORE.createEDataType();
		cardinalityAttributeType.setName("CardinalityAttributeType");
		// Object as the instance class lets one attribute hold either an Integer count or
		// UNBOUNDED_LITERAL, with text conversion left to EdFactoryImpl.
		cardinalityAttributeType.setInstanceClass(Object.class);
		getEClassifiers().add(cardinalityAttributeType);

		EClass documentRoot = createClass("DocumentRoot", DocumentRoot.class);
		EClass list = createClass("EventDefinitionListType", EventDefinitionListType.class);
		EClass definition = createClass("EventDefinitionType", EventDefinitionType.class);
		EClass property = createClass("PropertyType", PropertyType.class);
		EClass element = createClass("ExtendedDataElementType", ExtendedDataElementType.class);

		// The empty name and mixed content mark this class as the document root to extended
		// metadata, so its features stand for top-level XML content.
		ExtendedMetaData.INSTANCE.setName(documentRoot, "");
		ExtendedMetaData.INSTANCE.setContentKind(documentRoot, ExtendedMetaData.MIXED_CONTENT);
		EAttribute mixed = createAttribute(documentRoot, "mixed", EcorePackage.Literals.EFEATURE_MAP_ENTRY);
		mixed.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		// The ":mixed" wildcard collects the root's content in document order, including the
		// comments read through the lexical handler.
		ExtendedMetaData.INSTANCE.setName(mixed, ":mixed");
		ExtendedMetaData.INSTANCE.setFeatureKind(mixed, ExtendedMetaData.ELEMENT_WILDCARD_FEATURE);
		EReference root = createElement(documentRoot, "eventDefinitionList", list);
		// The root element is derived, volatile and transient, so its value comes from the mixed
		// feature map rather than a slot of its own, and it is saved only through that map.
		root.setUpperBound(EStructuralFeature.UNSPECIFIED_MULTIPLICITY);
		root.setTransient(true);
		root.setVolatile(true);
		root.setDerived(true);

		createElement(list, "eventDefinition", definition);
		createElement(definition, "property", property);
		createElement(definition, "extendedDataElement", element);
		createAttribute(definition, "name", EcorePackage.Literals.ESTRING);
		createAttribute(property, "name", EcorePackage.Literals.ESTRING);
		createAttribute(property, "path", EcorePackage.Literals.ESTRING);
		// extendedDataElement contains its own class, which allows nesting of any depth; print in
		// Example recurses over this reference.
		createElement(element, "extendedDataElement", element);
		createAttribute(element, "name", EcorePackage.Literals.ESTRING);
		createAttribute(element, "type", typeType);
		createAttribute(element, "maxOccurs", cardinalityAttributeType);
		createAttribute(element, "minOccurs", cardinalityAttributeType);
	}

	private EClass createClass(String name, Class<?> instanceClass) {
		EClass eClass = ECORE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Adds a feature that is read from and written to an XML attribute of the same name.
	 */
	private EAttribute createAttribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = ECORE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		ExtendedMetaData.INSTANCE.setName(attribute, name);
		ExtendedMetaData.INSTANCE.setFeatureKind(attribute, ExtendedMetaData.ATTRIBUTE_FEATURE);
		return attribute;
	}

	/**
	 * Adds a list of contained children, kept as elements of the model's namespace.
	 */
	private EReference createElement(EClass owner, String name, EClass type) {
		EReference reference = ECORE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		// Containment means each child has one parent and is saved nested within it.
		reference.setContainment(true);
		reference.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		owner.getEStructuralFeatures().add(reference);
		ExtendedMetaData.INSTANCE.setName(reference, name);
		ExtendedMetaData.INSTANCE.setFeatureKind(reference, ExtendedMetaData.ELEMENT_FEATURE);
		// The namespace qualifies each child element with the model's URI, so documents must use
		// that namespace for children to be read.
		ExtendedMetaData.INSTANCE.setNamespace(reference, eNS_URI);
		return reference;
	}
}
