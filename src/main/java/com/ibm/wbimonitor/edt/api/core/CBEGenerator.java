package com.ibm.wbimonitor.edt.api.core;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 * This is a helper class to generate required CBE from event definition model.
 *
 */
public class CBEGenerator {
    private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
        + " 5724-I66 (C) Copyright Sample Vendor 2005, 2008 - All Rights Reserved." //$NON-NLS-1$
        + " Note to U.S. Government Users Restricted " //$NON-NLS-1$
        + "Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Created on the first call to getInstance and reused afterwards.
	 */
	private static CBEGenerator instance;
	
	private Vector CBE_ATTRIBUTES = new Vector();
	
	public static String VERSION ="version";
	public static String GLOBALINSTANCEID ="globalInstanceId";
	public static String LOCALINSTANCEID ="localInstanceId";
	public static String CREATIONTIME ="creationTime";
	public static String MSG ="msg";
	public static String PRIORITY ="priority";
	public static String SEQUENCENUMBER ="sequenceNumber";
	public static String REPEATCOUNT="repeatCount";
	public static String ELAPSEDTIME="elapsedTime";
	public static String CONTEXT_DATA_ELEMENT= "contextDataElement";
	
	/**
	 * @return the shared generator, created on first use
	 */
	public static CBEGenerator getInstance() {
		if(instance== null){
			instance = new CBEGenerator();
		}
		return instance;
	}

	public void  init(){
		
	}

	/**
	 * Generates one CBE per event definition and stores the first one
	 * as a comment in the containing document.
	 *
	 * @param eventDefnList the event definition list
	 * @return the generated CBEs
	 */
	public CommonBaseEvent[] generateListofCBEs(EventDefinitionListType eventDefnList) {
		// null model
		if(eventDefnList== null){
			// An empty array, never null, is returned for a missing model.
			return new CommonBaseEvent[] {};
		}
		
		CommonBaseEvent[] cbeList = null;
		
		EList list = eventDefnList.getEventDefinition();
		// empty list
		if(list== null || list.isEmpty()){
			return new CommonBaseEvent[] {};
		}
		
		// One slot per list entry, so indexes match the model list; entries that are not
		// EventDefinitionType leave their slot null.
		cbeList = new CommonBaseEvent[list.size()];
		
		for(int i=0; i < list.size(); i++){
			Object eventDefinition = list.get(i);
			if(eventDefinition instanceof EventDefinitionType){
				EventDefinitionType defn = (EventDefinitionType) eventDefinition;
				cbeList[i] = generateCBE(defn);
			}
		}
		
		// The list is expected to sit directly under the document root; any other container makes
		// this cast throw ClassCastException.
		DocumentRoot docRoot = (DocumentRoot) eventDefnList.eContainer();
		// Only the first generated event is written as a comment, and this call also saves the
		// document's resource.
		addModelToComment(docRoot, cbeList[0]);
		return cbeList;
	}

	/**
	 * 
	 * @param defn the event definition
	 * @return the generated CBE
	 */
	public CommonBaseEvent generateCBE(EventDefinitionType defn) {
		
		EventFactory factory = EventFactoryFactory.createEventFactory();
		CommonBaseEvent cbe = factory.createCommonBaseEvent();
		
		cbe.setExtensionName(defn.getName());
		
		// fill in the properties
		EList list = defn.getProperty();
		// null or empty property list
		if(list!=null && !list.isEmpty())
		{
			// fill in all the facts
			for(int i=0; i < list.size(); i++){
				Object property = list.get(i);
				if(property instanceof PropertyType){
					PropertyType propType = (PropertyType) property;
					// Properties are applied in list order; each name that is not a top-level
					// attribute adds one more context data element, so repeated names add repeated
					// elements.
					cbe = fillAttributes(cbe, propType.getName(), propType.getPath());
				}
				
			}
		}
		// fill in ext data element
		EList edList = defn.getExtendedDataElement();
		// null or empty ED list
		if(edList!=null && !edList.isEmpty()){
			// fill in all the ED's
			for(int i=0; i < edList.size(); i++){
				Object ed = edList.get(i);
				if(ed instanceof ExtendedDataElementType){
					ExtendedDataElement eCbe = generateExtendedDataElement((ExtendedDataElementType) ed);
					if(eCbe!=null){
						cbe.addExtendedDataElement(eCbe);
					}
				}
			}
		}
		
		// Each generated event is printed to standard output as canonical XML.
		String eventString = EventFormatter.toCanonicalXMLDocString(cbe);
		System.out.println(eventString);

		return cbe;
	}

	/**
	 * @param type the extended data element definition
	 * @return the generated extended data element, or null for a null definition
	 */
	public ExtendedDataElement generateExtendedDataElement(ExtendedDataElementType type) {
		
		if(type ==null){
			return null;
		}
		
		ExtendedDataElement ed = EventFactory.eINSTANCE.createExtendedDataElement();
		ed.setName(type.getName());
		// The model's enum value is passed through unchanged as the CBE type code; a definition
		// with no type throws NullPointerException here.
		ed.setTypeAsInt(type.getType().getValue());
		
		// fill in the child extended data elements
		EList eds = type.getExtendedDataElement();
		// null or empty child list
		if(eds==null || eds.isEmpty()){
			 return ed;
		}
		
		// Children are built recursively in model order; entries of other types are skipped.
		for(int i=0; i < eds.size(); i++){
			Object eElement = eds.get(i);
			if(eElement instanceof ExtendedDataElementType){
				ExtendedDataElement eCbe = generateExtendedDataElement((ExtendedDataElementType) eElement);
				if(eCbe!=null){
					ed.addChild(eCbe);
				}
			}
		}
		
		return ed;
	}

	/**
	 * A known name sets that top-level attribute to a fixed default (version "1.0.1", creation
	 * time now, the rest empty or zero); any other name adds a context data element with an empty
	 * type. A null name or event returns the event unchanged.
	 */
	public CommonBaseEvent fillAttributes(CommonBaseEvent cbe, String name, String value) {
		if( name !=null && cbe !=null){
			// if Top level CBE properties
			if(name.equals(VERSION)){
				cbe.setVersion("1.0.1");
			}else if(name.equals(GLOBALINSTANCEID)){
				cbe.setGlobalInstanceId("");
			}else if(name.equals(GLOBALINSTANCEID)){
				cbe.setGlobalInstanceId("");
			}else if(name.equals(LOCALINSTANCEID)){
				cbe.setLocalInstanceId("");
			}else if(name.equals(CREATIONTIME)){
				// Milliseconds since the epoch at the moment of generation.
				cbe.setCreationTimeAsLong(System.currentTimeMillis());
			}else if(name.equals(MSG)){
				cbe.setMsg("");
			}else if(name.equals(PRIORITY)){
				cbe.setPriority(new Short("0"));
			}else if(name.equals(SEQUENCENUMBER)){
				cbe.setSequenceNumber(0L);
			}else if(name.equals(REPEATCOUNT)){
				cbe.setRepeatCount(new Short("0"));
			}else if(name.equals(ELAPSEDTIME)){
				cbe.setElapsedTime(0L);
			}else {				
				ContextDataElement contextDataElement =  EventFactory.eINSTANCE.createContextDataElement();
				contextDataElement.setName(name);
				contextDataElement.setType("");
				cbe.addContextDataElement(contextDataElement);
			}
		}
		return cbe;
	}

	/**
	 * 
	 * @param root the document root
	 * @param comment the comment text
	 */
	public void addComment(DocumentRoot root, String comment) {		
		FeatureMap map = root.getMixed();
		// The comment is only added to the root's mixed content; unlike addModelToComment, nothing
		// is saved here.
		FeatureMapUtil.addComment(map, comment);
	}
	
	public void addModelToComment(DocumentRoot root, CommonBaseEvent cbe) {		
		String comment = EventFormatter.toCanonicalXMLDocString(cbe);
		FeatureMap map = root.getMixed();
		FeatureMapUtil.addComment(map, comment);
		try {
			// Save failures are printed and swallowed; the added comment stays in the in-memory
			// model either way.
			root.eResource().save(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param root the document root
	 * @return the XML comments of the document, or null for a null root
	 */
	public Vector getComments(DocumentRoot root){
		if(root == null){
			return null;
		}
		Vector list =  new Vector();
		// get all xml comments from the root model
        FeatureMap map = root.getMixed();
        
        // Get the comments.
        Object value = map.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Comment(), true);
        // Only String entries of the comment feature are collected, in document order.
        if( value instanceof List){
	        List documentRootComments = (List) value;
        
	        // Add the comments.
	        for (int i = 0; i < documentRootComments.size(); i++) {
	        	Object cObj = documentRootComments.get(i);
	        	if(cObj instanceof String){
	        		list.add(cObj);
	        	}
	        }
        }
		return list;
	}
	
}
