package com.ibm.wbimonitor.edt.api.xsd;

import com.ibm.wbimonitor.edt.api.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class XSDModelUtils {

    private static final String copyright = 
        "Licensed Material - Property of Example Vendor " +
        " 5724-I66 (C) Copyright Example Vendor 2005, 2008 - All Rights Reserved. " +
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

    /** Logger for this class */
    private static final Logger logger = new Logger(XSDModelUtils.class);
    protected final static String CBE_0 = "0";
    /**
     * Max occurs of a single element, also assigned when an unbounded element becomes an array
     * type.
     */
    protected final static String CBE_1 = "1";
    /**
     * Suffix appended to a CBE type name to get its array type.
     */
    protected final static String CBE_ARRAY = "Array";
    
    /**
     * getCBEType consults this only after TypeType.get finds no CBE type of that name. Unsigned
     * types map to a wider signed type, e.g. unsignedInt to long since its maximum exceeds int.
     * decimal maps to string, which keeps all its digits.
     */
    protected static HashMap baseTypes = new HashMap();

    static {
        // map XSD built-in types that have no CBE counterpart to a CBE type name
        baseTypes.put("duration", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("time", "string"); //$NON-NLS-1$ //$NON-NLS-2$

        baseTypes.put("date", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("gYearMonth", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("gYear", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("gMonthDay", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("gDay", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("gMonth", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$

        baseTypes.put("base64Binary", "byteArray"); //$NON-NLS-1$ //$NON-NLS-2$

        baseTypes.put("anyURI", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("QName", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("NOTATION", "string"); //$NON-NLS-1$ //$NON-NLS-2$

        baseTypes.put("decimal", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("integer", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("nonPositiveInteger", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("nonNegativeInteger", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("negativeInteger", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("unsignedLong", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("positiveInteger", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("unsignedInt", "long"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("unsignedShort", "int"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("unsignedByte", "short"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("normalizedString", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("token", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("language", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("Name", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("NCName", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("ID", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("IDREF", "string"); //$NON-NLS-1$ //$NON-NLS-2$
        baseTypes.put("NMTOKEN", "string"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Builds the extended data elements for the given type under the given
     * element name and adds them to the parent, or to the list if there is no parent.
     */     
    public static List getStructuredElement(List currentExtDataElementList, ExtendedDataElementType parent,
                                            List visitedHistory,
                                            String elementName, XSDTypeDefinition refType) {

        if (null != refType) {

            if (null != refType.getSimpleType()) {

                // Using the current type for this attribute, find the
                // corresponding CBE ExtendedDataElement
                XSDSimpleTypeDefinition simpleType = refType.getSimpleType();

                // Default cardinality
                String maxOccurs = CBE_1;
                // A type alone carries no particle, so these defaults apply.
                String minOccurs = CBE_0;

                // Layout read by handleExtDataEleResult: [0] max occurs, [1] min occurs, [2] name,
                // [3] type name. getCBEType maps the type name later, so a named restriction such
                // as myInt has no literal or map entry and becomes string.
                String cbeElementValues[] = new String[4];

                cbeElementValues[0] = maxOccurs;
                cbeElementValues[1] = minOccurs;

                // Use the given element name, or an empty name if none is given
                if (null == elementName) {
                    cbeElementValues[2] = "";
                    logger.debug("Given type, simple type element name is null");
                } else {
                    cbeElementValues[2] = elementName;
                }


                // A complex type with simple content reaches this branch. It becomes a no-value
                // group holding its base and fields, and gets no value element of its own.
                if (refType instanceof XSDComplexTypeDefinition) {
                    ExtendedDataElementType addedElement =
                        addBOExtDataElement(parent,cbeElementValues[0], 
                                            cbeElementValues[1],
                                            cbeElementValues[2]);

                    // Only top-level groups go into the list. A null addedElement means parent
                    // already had a group of this name.
                    if (null == parent && null != addedElement) {
                        currentExtDataElementList.add(addedElement);
                    }
                    
                    String referentialTypeName = XSDUtils.getDisplayNameFromXSDType(refType);
                    // The group element above is created before this check, so a self-referencing
                    // type such as Node with a child of type Node yields an inner Node group with
                    // no children instead of endless recursion. History is keyed by display name.
                    if (visitedHistory.contains(referentialTypeName)) {
                        return currentExtDataElementList;
                    } else {
                        visitedHistory.add(referentialTypeName);
                    }

                    XSDTypeDefinition baseType = refType.getBaseType();
                    // Base type fields are added first, under the same group. The equals check and
                    // the anyType and anySimpleType checks stop the walk at the root of the
                    // hierarchy.
                    if (null != baseType &&
                        !baseType.equals(refType) &&
                        !XSDUtil.isAnySimpleType(baseType) &&
                        !XSDUtil.isAnyType(baseType)) {
                        getStructuredElement(currentExtDataElementList, addedElement, visitedHistory, "", baseType);
                    }

                    // One copy is shared by all fields of this type. The caller's history is
                    // untouched, but a type expanded under one field is not expanded again under a
                    // later sibling.
                    Vector visitedAttributes = new Vector();
                    visitedAttributes.addAll(visitedHistory);
                    List boAttributes = XSDUtils.getBOAttributes((XSDComplexTypeDefinition)refType);
                    for (Iterator iter = boAttributes.iterator(); iter.hasNext(); ) {
                        XSDFeature nextAttribute = (XSDFeature)iter.next();
                        getStructuredElement(currentExtDataElementList, addedElement, visitedAttributes, nextAttribute);
                    }
                    return currentExtDataElementList;
                }

                if (simpleType.getName() == null) {
                    // Anonymous simple type, use its display name
                    cbeElementValues[3] =
                            XSDUtils.getDisplayNameFromXSDType(simpleType);
                } else {
                    cbeElementValues[3] = simpleType.getName();
                }
                handleExtDataEleResult(currentExtDataElementList, parent,
                                       cbeElementValues);
            } else if (refType instanceof XSDComplexTypeDefinition || 
                       null != refType.getComplexType()) {
                // A complex type without simple content: its fields go straight under parent, so
                // elementName is not used here. Callers that want a named group create it first
                // and pass it as parent.
                getStructuredElement(currentExtDataElementList, parent,visitedHistory,
                                     refType);

            }

        }


        return currentExtDataElementList;
    }

    /**
     * Adds the extended data elements for one field of a complex type. A simple type gets a typed
     * value element, and a complex type with simple content gets a group. Cardinality is taken
     * from the enclosing particle.
     */
    public static List getStructuredElement(List currentExtDataElementList, ExtendedDataElementType parent,
                                            List visitedHistory,
                                            XSDFeature attribute) {

        // Resolves references to the type actually used. A null result adds nothing.
        XSDTypeDefinition type = XSDUtils.getResolvedType(attribute);

        if (null != type) {

            if (null != type.getSimpleType()) {

                // Using the current type for this attribute, find the
                // corresponding CBE ExtendedDataElement
                XSDSimpleTypeDefinition simpleType = type.getSimpleType();

                // Determine the cardinality of this XSD...
                String maxOccurs = CBE_1;
                String minOccurs = CBE_0;
                // Only features inside a model group have a particle. Attribute declarations and
                // elements without one keep max 1, min 0.
                if (attribute.eContainer() instanceof XSDParticle) {
                    XSDParticle par = (XSDParticle)attribute.eContainer();
                    int maxOccursInt = par.getMaxOccurs();
                    // An unbounded maximum arrives as -1 and getCardinality turns it into
                    // UNBOUNDED.
                    maxOccurs = new Integer(maxOccursInt).toString();
                    minOccurs = getMinOccurs(par,parent);
                }

                String cbeElementValues[] = new String[4];

                cbeElementValues[0] = maxOccurs;
                cbeElementValues[1] = minOccurs;

                // Use the feature name; for a reference without a name use the
                // name of the resolved declaration
                if (attribute.getName() == null) {
                    logger.debug("Given feature, simple type element name is null");
                    String name = attribute.getName();
                    if (name == null) {
                        // A reference carries no type itself, so the name comes from the resolved
                        // declaration.
                        if ((attribute instanceof XSDElementDeclaration) && (attribute.getType() == null)) {
                            name = ((XSDElementDeclaration) attribute).getResolvedElementDeclaration().getName();
                        } else if (attribute instanceof XSDAttributeDeclaration)
                            name = ((XSDAttributeDeclaration) attribute).getResolvedAttributeDeclaration().getName();
                        else
                            name = "";
                    }
                    cbeElementValues[2] = name;
                } else {
                    cbeElementValues[2] = attribute.getName();
                }


                if (type instanceof XSDComplexTypeDefinition) {
                    ExtendedDataElementType addedElement =
                        addBOExtDataElement(parent,cbeElementValues[0], 
                                            cbeElementValues[1],
                                            cbeElementValues[2]);
                    if (null == parent && null != addedElement) {
                        currentExtDataElementList.add(addedElement);
                    }
                    
                    String referentialTypeName = XSDUtils.getDisplayNameFromXSDType(type);
                    if (visitedHistory.contains(referentialTypeName)) {
                        return currentExtDataElementList;
                    } else {
                        visitedHistory.add(referentialTypeName);
                    }

                    XSDTypeDefinition baseType = type.getBaseType();
                    if (null != baseType &&
                        !baseType.equals(type) &&
                        !XSDUtil.isAnySimpleType(baseType) &&
                        !XSDUtil.isAnyType(baseType)) {
                        getStructuredElement(currentExtDataElementList, addedElement, visitedHistory, "", baseType);
                    }

                    Vector visitedAttributes = new Vector();
                    visitedAttributes.addAll(visitedHistory);
                    List boAttributes = XSDUtils.getBOAttributes((XSDComplexTypeDefinition)type);
                    for (Iterator iter = boAttributes.iterator(); iter.hasNext(); ) {
                        XSDFeature nextAttribute = (XSDFeature)iter.next();
                        getStructuredElement(currentExtDataElementList, addedElement, visitedAttributes, nextAttribute);
                    }
                    return currentExtDataElementList;
                } 

                if (simpleType.getName() == null) {
                    // Anonymous simple type, use its display name
                    cbeElementValues[3] =
                            XSDUtils.getDisplayNameFromXSDType(simpleType);
                } else {
                    cbeElementValues[3] = simpleType.getName();
                }
                handleExtDataEleResult(currentExtDataElementList, parent, cbeElementValues);

            } else if (type instanceof XSDComplexTypeDefinition || 
                       null != type.getComplexType()) {
                getStructuredElement(currentExtDataElementList, parent,visitedHistory,
                                     type);

            }

        }

       

        return currentExtDataElementList;
    }
    /**
     * Adds a typed extended data element built from the given values
     * (max occurs, min occurs, name, type name) unless an element with the same
     * name and type already exists. Returns the new element or null.
     */
    public static ExtendedDataElementType
      handleExtDataEleResult(List currentExtDataElementList,
                             ExtendedDataElementType parent, 
                             String[] cbeElementValues) {
        boolean found = false;
        // The type that a new element would be stored under, which a duplicate has too.
        TypeType storedType = getStoredCBEType(cbeElementValues[0], cbeElementValues[3]);
        if (parent != null) {
            List children = parent.getExtendedDataElement();
            for (int i = 0; i < children.size(); i++) {
               ExtendedDataElementType currChild = (ExtendedDataElementType) children.get(i);
               // A duplicate has the same name and the same type. Returning null keeps an element
               // from being added twice under a parent.
               if (currChild.getName().equals(cbeElementValues[2]) &&
                   currChild.getType().equals(storedType)) {
                   found = true;
                   break;
               }                                                 
            }
            
            if (found) {
                return null;
            }
        }
        
        // Top-level elements have no parent, so they are checked against the result list instead.
        if (parent == null && currentExtDataElementList != null) {
            for (int i = 0; i < currentExtDataElementList.size(); i++) {
               ExtendedDataElementType currChild = (ExtendedDataElementType) currentExtDataElementList.get(i);
               if (currChild.getName().equals(cbeElementValues[2]) &&
                   currChild.getType().equals(storedType)) {
                   found = true;
                   break;
               }                                                 
            }
            
            if (found) {
                return null;
            }            
        }
      
        // If we get here we didn't find a matching extended data element.  
        // Create a new one and add it.
        ExtendedDataElementType addedElement =
            addBOExtDataElement(parent, cbeElementValues[0], 
                                cbeElementValues[1],
                                cbeElementValues[2],
                                cbeElementValues[3]);

        // Nested elements were already attached to parent by addBOExtDataElement; only top-level
        // ones go into the list.
        if (null == parent && null != addedElement) {
            currentExtDataElementList.add(addedElement);
        }
        
        return addedElement;
    }
           



    /**
     * Adds the fields of a complex type, base type first, directly under parent, or into the list
     * at top level. Any type that is not complex adds nothing.
     */
    public static List getStructuredElement(List currentExtDataElementList,
            ExtendedDataElementType parent,
            List visitedHistory, XSDTypeDefinition type) {
        if (type instanceof XSDComplexTypeDefinition) {
            // Get the attributes of this type
            String referenceName = XSDUtils.getDisplayNameFromXSDType(type);
            if (visitedHistory.contains(referenceName)) {
                return currentExtDataElementList;
            } else {
                visitedHistory.add(referenceName);
            }

            XSDTypeDefinition baseType = type.getBaseType();
            if (null != baseType &&
                !baseType.equals(type) &&
                !XSDUtil.isAnySimpleType(baseType) &&
                !XSDUtil.isAnyType(baseType)) {
                getStructuredElement(currentExtDataElementList, parent,visitedHistory,
                                     baseType);

            }

            List boAttributes = XSDUtils.getBOAttributes((XSDComplexTypeDefinition)type);
            for (Iterator iter = boAttributes.iterator(); iter.hasNext(); ) {
                // A fresh copy per field: types expanded under one field stay available to its
                // siblings, while the ancestors already in visitedHistory still stop cycles.
                Vector visitedAttributes = new Vector();
                visitedAttributes.addAll(visitedHistory);
                XSDFeature nextAttribute = (XSDFeature)iter.next();
                XSDTypeDefinition nextDerivedType = null;
                // format name
                String name = null;
                // An element with an inline complex type is expanded through the element-name
                // variant with that anonymous type. The name and type resolution below is skipped
                // for it.
                if (nextAttribute instanceof XSDElementDeclaration &&
                    ((XSDElementDeclaration) nextAttribute).getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
                    // anonymous type not registered in xsd, 
                    // cannot use standard reference scheme
                    
                    XSDElementDeclaration elemDecl = (XSDElementDeclaration) nextAttribute;
                    // Use the element name, or an empty name if none is given
                    name = elemDecl.getName();
                    if (null == name) {
                        name = "";
                    }

                    // Determine the cardinality of this XSD...
                    String maxOccurs = "";
                    String minOccurs = "";
                    // Empty defaults mean addBOExtDataElement leaves the cardinality unset when
                    // the element is not inside a particle, unlike the "1"/"0" defaults of the
                    // other variants.
                    if (elemDecl.eContainer() instanceof XSDParticle) {
                        XSDParticle par = (XSDParticle)elemDecl.eContainer();
                        int maxOccursInt = par.getMaxOccurs();
                        maxOccurs = new Integer(maxOccursInt).toString();
                        minOccurs = getMinOccurs(par,parent);
                    }
                    ExtendedDataElementType addedElement =
                        addBOExtDataElement(parent,maxOccurs, minOccurs, name);
                    if (null == parent && null != addedElement) {
                        currentExtDataElementList.add(addedElement);
                    }
                    getStructuredElement(currentExtDataElementList, addedElement,visitedAttributes, name, 
                                         elemDecl.getAnonymousTypeDefinition());
                    
                    continue;
                } 
                name = nextAttribute.getName();
                nextDerivedType = XSDUtils.getResolvedType(nextAttribute);
                
                // For an attribute reference the type is also taken from the resolved declaration.
                // Element references keep the type from getResolvedType.
                if (null == name) {
                    // The feature is a reference without a name, so take
                    // the name from the resolved declaration
                    if ((nextAttribute instanceof XSDElementDeclaration) && (nextAttribute.getType() == null)) {
                        XSDElementDeclaration resEleDecl = ((XSDElementDeclaration) nextAttribute).getResolvedElementDeclaration ();
                        name = resEleDecl.getName();
                    } else if (nextAttribute instanceof XSDAttributeDeclaration) {
                        XSDAttributeDeclaration attDecl = ((XSDAttributeDeclaration) nextAttribute).getResolvedAttributeDeclaration();
                        nextDerivedType = attDecl.getTypeDefinition();
                        name = attDecl.getName();
                    } else
                        name ="";
                }

                // Complex fields become a no-value group carrying the particle's cardinality,
                // which the element-name variant then fills. Simple fields, and fields whose type
                // does not resolve, go to the feature variant, which handles their cardinality and
                // duplicate checks.
                if (nextDerivedType != null && nextDerivedType.getComplexType() != null) {
                    // ok, derived complex type, will use simpleName as label.
                    if (null != parent) {
                        // check if name already added
                        boolean found = false;
                        List edt = parent.getExtendedDataElement();
                        for (int i = 0; i < edt.size(); i++) {
                            ExtendedDataElementType edte = (ExtendedDataElementType) edt.get(i);
                            // Only the name is compared, so a complex field is skipped even when
                            // an existing sibling of that name has a different type.
                            if (edte.getName().equals(name)) {
                                found = true;
                                break;
                            }
                        }
                        if (found)
                            continue;
                    } else {
                        // check if name already added
                        if (null != currentExtDataElementList) {
                            boolean found = false;
                            for (int i = 0; i < currentExtDataElementList.size(); i++) {
                                ExtendedDataElementType edte = (ExtendedDataElementType) currentExtDataElementList.get(i);
                                if (edte.getName().equals(name)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found)
                                continue;
                        }
                                
                    }
                    // Determine the cardinality of this XSD...
                    String maxOccurs = "";
                    String minOccurs = "";
                    // As above, outside a particle the cardinality stays unset.
                    if (nextAttribute.eContainer() instanceof XSDParticle) {
                        XSDParticle par = (XSDParticle)nextAttribute.eContainer();
                        int maxOccursInt = par.getMaxOccurs();
                        maxOccurs = new Integer(maxOccursInt).toString();
                        minOccurs = getMinOccurs(par,parent);
                      
                    }
                    ExtendedDataElementType addedElement =
                        addBOExtDataElement(parent,maxOccurs, minOccurs, name);
                    if (null == parent && null != addedElement) {
                        currentExtDataElementList.add(addedElement);
                    }
                    getStructuredElement(currentExtDataElementList, addedElement,visitedAttributes, name, 
                                         nextDerivedType);

                } else {
                    getStructuredElement(currentExtDataElementList, parent,visitedAttributes, nextAttribute);
                }
            }
        } 
        return currentExtDataElementList;

    }
    /**
     * Returns the minimum occurrence of the particle as a string. A particle in a
     * choice counts as 0; without a parent the result is "0" unless the group is "all".
     */
    public static String getMinOccurs(XSDParticle particle,ExtendedDataElementType parent) {
        String minOccurs = CBE_0;
        int minOccursInt = particle.getMinOccurs();
        XSDModelGroup m_group = (XSDModelGroup) particle.eContainer();
        if (m_group != null) {
            XSDCompositor m_comp = m_group.getCompositor();
            if (m_comp != null) {
                // In a choice any branch may be absent, so the minimum is 0 whatever the particle
                // says.
                if (m_comp.equals(XSDCompositor.CHOICE_LITERAL))     
                    minOccursInt = 0;
                else if (m_comp.equals(XSDCompositor.ALL_LITERAL)) { 
                    // In an all group the particle's own minimum is kept even at top level.
                    return new Integer(minOccursInt).toString();
                }
            } 
        }
        // Otherwise the minimum is kept only below a parent, and at top level it stays "0".
        // Example: a sequence particle with minOccurs 1 gives "1" with a parent and "0" without.
        if (parent != null) {
            minOccurs = new Integer(minOccursInt).toString();
        }
        return minOccurs;       
    }
    /**
     * Creates a no-value element that groups the fields of a complex type, adds it to parent if
     * there is one, and returns it. Returns null if parent already has a no-value child of this
     * name, so an existing group is not duplicated. A simple-valued child of the same name does
     * not block it.
     */
    public static ExtendedDataElementType addBOExtDataElement(ExtendedDataElementType parent,
                                     String maxOccurs,String minOccurs,
                                     String name){
        // check if there is an element with same name and no value type
        // means corresponding with the
        // complexType
        if (parent != null) {
            List edt = parent.getExtendedDataElement();
            for (int i = 0; i < edt.size(); i++) {
                ExtendedDataElementType edte = (ExtendedDataElementType) edt.get(i);
                if (edte.getName().equals(name) && 
                    edte.getType().equals(TypeType.NO_VALUE_LITERAL)) {
                    return null;
                }
            }
        }
        ExtendedDataElementType ned = EdFactory.eINSTANCE.createExtendedDataElementType();
        ned.setName(name);
        // min max occurrence
        Object m_maxOccurs = null;
        Object m_minOccurs = null;
        // An empty count leaves the cardinality unset instead of going through parsing and its
        // debug log.
        if (! maxOccurs.equals("")) //$NON-NLS-1$
            m_maxOccurs = getCardinality(maxOccurs);
        if (! minOccurs.equals("")) //$NON-NLS-1$
            m_minOccurs = getCardinality(minOccurs);
        if (m_maxOccurs != null)
            ned.setMaxOccurs(m_maxOccurs);
        if (m_minOccurs != null)
            ned.setMinOccurs(m_minOccurs);
        
        ned.setType(TypeType.NO_VALUE_LITERAL);
        if (parent != null)
            parent.getExtendedDataElement().add(ned);
        return ned;
    }
    
    /**
     * Creates a new extended data element with the CBE type matching the given
     * XSD type name and adds it to the parent, if any. Returns null if the parent
     * already has an element with the same name and type.
     */
    public static ExtendedDataElementType 
    addBOExtDataElement(ExtendedDataElementType parent, 
                        String maxOccurs, String minOccurs,
                        String name, String baseTypeName) {
        if (parent != null) {
            // check if there is an element with same name and type
            TypeType storedType = getStoredCBEType(maxOccurs, baseTypeName);
            List edt = parent.getExtendedDataElement();
            for (int i = 0; i < edt.size(); i++) {
                ExtendedDataElementType edte = (ExtendedDataElementType) edt.get(i);
                if (edte.getName().equals(name) && 
                    edte.getType().equals(storedType)) {
                    return null;
                }
            }
        }
        ExtendedDataElementType ned =
            EdFactory.eINSTANCE.createExtendedDataElementType();

        Object m_maxOccurs = null;
        Object m_minOccurs = null;
        if (!maxOccurs.equals("")) //$NON-NLS-1$
            m_maxOccurs = getCardinality(maxOccurs);
        if (!minOccurs.equals("")) //$NON-NLS-1$
            m_minOccurs = getCardinality(minOccurs);
        if (m_maxOccurs != null) {
            ned.setMaxOccurs(m_maxOccurs);
        }
        if (m_minOccurs != null) {
            ned.setMinOccurs(m_minOccurs);
        }
        ned.setName(name);

        TypeType type = getCBEType(baseTypeName);
        if (type != null) {
            // unbounded elements become a single element of the array type
            if (CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL.equals(m_maxOccurs)) {
                // The array type name is the CBE type literal plus "Array", e.g. string becomes
                // stringArray. Max occurs is reset to 1 because the repetition now lives in the
                // value. If no such literal exists, TypeType.get returns null and the element
                // keeps no type.
                type =
                        TypeType.get(type + CBE_ARRAY);
                ned.setMaxOccurs(getCardinality(CBE_1));
            }
            if (type != null){
                ned.setType(type);
            }
        } else
           logger.debug("   %%%  special type not in CBE %% " +
                                     baseTypeName); //$NON-NLS-1$
        if (parent != null)
            parent.getExtendedDataElement().add(ned);
        return ned;
    }

    /**
     * Returns the type that addBOExtDataElement gives an element of the given max occurs and type
     * name: the mapped CBE type, or its array type when unbounded.
     */
    private static TypeType getStoredCBEType(String maxOccurs, String baseTypeName) {
        TypeType type = getCBEType(baseTypeName);
        if (!maxOccurs.equals("") && //$NON-NLS-1$
            CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL.equals(getCardinality(maxOccurs)))
            return TypeType.get(type + CBE_ARRAY);
        return type;
    }

    /**
     * Turns a count string into a cardinality value. An integer with an enum literal returns that
     * literal, and -1 returns UNBOUNDED. A non-numeric string is looked up as a literal name, with
     * null when none matches; callers treat null as unset.
     */
    public static Object getCardinality(String string) {
        CardinalityAttributeTypeMember0 card = null;
        try {
            // A non-numeric string such as a literal name throws here and is handled in the catch.
            Integer integer = new Integer(string);
            card = CardinalityAttributeTypeMember0.get(integer.intValue());
            if (card != null)
                return card;
            // XSDParticle reports an unbounded maxOccurs as -1, so the "-1" built from it by the
            // callers maps to UNBOUNDED here.
            if (integer.intValue() == -1)
                return CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL;
        } catch (NumberFormatException e) {
            card = CardinalityAttributeTypeMember0.get(string);
            if (card != null)
                return card;
            logger.debug(e);
            return null;
        }
        // value not in the enum, create it from the string
        return EdFactory.eINSTANCE.createFromString(EdPackage.eINSTANCE.getCardinalityAttributeType(),string);
    }

    /**
     * Resolution order: an exact CBE type name, then baseTypes, then string. Example: "long"
     * matches directly, "gYear" maps to dateTime, and an unmapped name such as "myInt" falls back
     * to string.
     */
    public static TypeType getCBEType(String name) {
        TypeType currType = TypeType.get(name);
        if (currType != null)
            return currType;
        Object cbeTypeString = baseTypes.get(name);
        if (cbeTypeString instanceof String)
            return TypeType.get((String) cbeTypeString);
        return TypeType.STRING_LITERAL;
    }

}
