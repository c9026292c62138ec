/*
 * Builds and reads DOM documents in one XML shape: GROUP elements and typed ITEM elements, each
 * with an ID attribute. An ITEM's TYPE names Boolean, Double, Integer, String, DateTime or
 * KeyValue, and its text holds the value. Instance methods append to the single document created
 * in the constructor; parse swaps it for one read from a stream, and write or toString serialize
 * it. Static getters find an ITEM by ID among a node's direct children, case-insensitively, and
 * convert its text, each with its own rule for missing or malformed values.
 */
package com.telbeza.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.sportapp.NamedEntry;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlBuilder {

	private static String TAG = "VisualXml";
	/**
	 * Kept so that parse can reuse it; reset sets it to null.
	 */
	private DocumentBuilder parser = null;
	private Document document = null;
	private Node currentNode = null;

	/**
	 * value must not be null, since its text comes from toString.
	 */
	public Node addBooleanItem(Node node, String name, Boolean value) {
		Element newNode = document.createElement("ITEM");
		node.appendChild(newNode);
		newNode.setAttribute("ID", name);
		newNode.setAttribute("TYPE", "Boolean");
		newNode.appendChild(document.createTextNode(value.toString()));
		return newNode;
	}

	/**
	 * A null date adds nothing and returns null. Otherwise the value is stored as a DATETIME child
	 * whose attributes hold local-time fields rather than text, so a time of 14:07:09.250 gives
	 * H=14 M=7 S=9 MS=250.
	 */
	public Node addDateItem(Node node, String name, Date value) {
		if (value == null) {
			return null;
		} else {
			Element newNode = document.createElement("ITEM");
			node.appendChild(newNode);
			newNode.setAttribute("ID", name);
			newNode.setAttribute("TYPE", "DateTime");
			Calendar date = Calendar.getInstance();
			date.setTime(value);
			Node dateNode = createChild(newNode, "DATETIME");
			setIntAttribute(dateNode, "Y", date.get(Calendar.YEAR));
			// Calendar counts months from 0, so one is added here to give 1 to 12; getDate
			// subtracts it again.
			setIntAttribute(dateNode, "MM", date.get(Calendar.MONTH) + 1);
			setIntAttribute(dateNode, "D", date.get(Calendar.DAY_OF_MONTH));
			setIntAttribute(dateNode, "H", date.get(Calendar.HOUR_OF_DAY));
			setIntAttribute(dateNode, "M", date.get(Calendar.MINUTE));
			setIntAttribute(dateNode, "S", date.get(Calendar.SECOND));
			setIntAttribute(dateNode, "MS", date.get(Calendar.MILLISECOND));
			return newNode;
		}
	}

	public Node addDoubleItem(Node node, String name, Double value) {
		Element newNode = document.createElement("ITEM");
		node.appendChild(newNode);
		newNode.setAttribute("ID", name);
		newNode.setAttribute("TYPE", "Double");
		newNode.appendChild(document.createTextNode(value.toString()));
		return newNode;
	}

	public Node addGroup(Node node, String name) {
		Element newNode = document.createElement("GROUP");
		node.appendChild(newNode);
		newNode.setAttribute("ID", name);
		return newNode;
	}

	public Node addIntegerItem(Node node, String name, int value) {
		Element newNode = document.createElement("ITEM");
		node.appendChild(newNode);
		newNode.setAttribute("ID", name);
		newNode.setAttribute("TYPE", "Integer");
		newNode.appendChild(document.createTextNode(((Integer) value).toString()));
		return newNode;
	}

	/**
	 * A null value is logged and sent as empty text, so the ITEM is always created.
	 */
	public Node addStringItem(Node node, String name, String value) {
		if (value == null) {
			Log.e(TAG, "AddStringItem -> AValue is null ");
			value = "";
		}

		Element newNode = document.createElement("ITEM");
		node.appendChild(newNode);
		newNode.setAttribute("ID", name);
		newNode.setAttribute("TYPE", "String");
		newNode.appendChild(document.createTextNode(value));
		return newNode;
	}

	/**
	 * If the parser cannot be created, the error is only printed and parser and document stay
	 * null, so later calls that use them throw.
	 */
	public XmlBuilder() {

		/**
		 * Create a builder factory
		 */

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			/**
			 * Create the document builder
			 */
			parser = factory.newDocumentBuilder();
			// Never resolve external entities in received documents
			parser.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Returning a source instead of null stops the parser from opening the
					// systemId itself; any referenced DTD or entity reads as having no content.
					return new InputSource(new StringReader(""));
				}
			});

			/**
			 * Build a document
			 */
			document = parser.newDocument();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing item or non-numeric text gives defaultValue; the parse error is only printed.
	 */
	public static float getFloat(Node node, String name, float defaultValue) {
		String value = getString(node, name);
		if (value != null)
			try {
				return Float.valueOf(value);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		return defaultValue;
	}

	/**
	 * A missing item gives defaultValue. Otherwise Boolean.valueOf is true only for "true" in any
	 * case, so any other text gives false rather than defaultValue.
	 */
	public static Boolean getBoolean(Node node, String name, boolean defaultValue) {
		String value = getString(node, name);
		if (value == null)
			return defaultValue;
		return Boolean.valueOf(value);
	}

	public static NodeList getChildNodes(Node node) {
		if (node == null) {
			return null;
		}
		return node.getChildNodes();
	}

	/**
	 * Reads an ITEM of TYPE KeyValue whose KEY attribute is the key and whose text is the value. A
	 * blank KEY gives null; another TYPE is logged as a warning and also gives null.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static AbstractMap.SimpleEntry getKeyValueEntry(Node AItem) {
		int sdk = android.os.Build.VERSION.SDK_INT;
		String lItemType = getAttribute2(AItem, "TYPE");
		if (lItemType.compareTo("KeyValue") == 0) {
			String lKey = getAttribute2(AItem, "KEY");
			if (TextUtils.isEmpty(lKey))
				return null;
			String lValue = AItem.getTextContent();
			AbstractMap.SimpleEntry new_name = new AbstractMap.SimpleEntry<String, String>(lKey, lValue);
			return new_name;
		} else
			Log.w(TAG, "getItemAsKeyValue: item type is not of type: KeyValue");
		return null;
	}

	/**
	 * Reads an attribute, not an item; a missing attribute reads as empty text and fails to parse.
	 * So an absent attribute, non-numeric text or a null node all give -1.
	 */
	public static int getInt(Node node, String name) {
		try {
			return Integer.parseInt(getAttribute2(node, name).toString());
		} catch (NumberFormatException ex) {
			Log.e(TAG, "GetAttributeAsInteger - Numberformat exception");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	/**
	 * A missing item gives defaultValue, but non-numeric text throws NumberFormatException to the
	 * caller.
	 */
	public static int getInt(Node node, String name, int defaultValue) {
		String value = getString(node, name);
		if (value == null)
			return defaultValue;
		return Integer.valueOf(getString(node, name));
	}

	/**
	 * Same rules as getKeyValueEntry, returning the pair as a NamedEntry.
	 */
	public static NamedEntry getKeyValue(Node AItem) {
		String lItemType = getAttribute2(AItem, "TYPE");
		if (lItemType.compareTo("KeyValue") == 0) {
			String lKey = getAttribute2(AItem, "KEY");
			if (TextUtils.isEmpty(lKey))
				return null;
			String lValue = AItem.getTextContent();
			NamedEntry new_name = new NamedEntry(lKey, lValue);
			return new_name;
		} else
			Log.w(TAG, "getItemAsKeyValue: item type is not of type: KeyValue");
		return null;
	}

	/**
	 * Returns the found ITEM's full text content, which may be blank; defaultValue is used only
	 * when no such ITEM exists.
	 */
	public static String getText(Node node, String name, String defaultValue) {
		Node item = findItem(node, name);
		if (item != null)
			return item.getTextContent();
		return defaultValue;
	}

	/**
	 * Casts to Element, so node must be an element; a missing attribute gives empty text, not
	 * null.
	 */
	public static String getAttribute2(Node node, String name) {
		if (node == null) {
			return null;
		}
		return ((Element) node).getAttribute(name);
	}

	/**
	 * Returns the first direct GROUP child whose ID matches, case-insensitively; nested groups are
	 * not searched.
	 */
	public static Node findGroup(Node node, String Id) {
		if (node != null) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if ("GROUP".equalsIgnoreCase(child.getNodeName()))
					if (Id.equalsIgnoreCase(XmlBuilder.getAttribute2(child, "ID")))
						return child;
			}
		}
		return null;
	}

	/**
	 * Returns the first direct ITEM child whose ID matches, case-insensitively; deeper descendants
	 * are not searched.
	 */
	public static Node findItem(Node node, String Id) {
		if ((node != null) || (Id == null)) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if ("ITEM".equalsIgnoreCase(child.getNodeName()))
					if (Id.equalsIgnoreCase(XmlBuilder.getAttribute2(child, "ID")))
						return child;
			}
		}
		return null;
	}

	public static Boolean getBoolean(Node node, String name) {
		return getBoolean(node, name, false);
	}

	/**
	 * Returns null when the item is missing, has no element child, or has a Y of 1 or less; a
	 * missing Y reads as -1. Milliseconds are set to 0 even though addDateItem writes MS.
	 */
	public static Date getDate(Node node, String name) {
		Node d_node = XmlBuilder.findItem(node, name);
		if (d_node == null) {
			return null;
		}
		Node stamp_node = d_node.getFirstChild();
		// Whitespace between tags forms text nodes, so the loop advances to the first element, the
		// DATETIME written by addDateItem.
		while (stamp_node != null && stamp_node.getNodeType() != Node.ELEMENT_NODE)
			stamp_node = stamp_node.getNextSibling();
		if (stamp_node == null) {
			return null;
		}
		Calendar oTimeStamp = Calendar.getInstance();
		// clear drops the current time, so only the fields set below carry values.
		oTimeStamp.clear();
		int Y = XmlBuilder.getInt(stamp_node, "Y");
		if (Y > 1) {
			// Years below 1900 are offsets from 1900, so Y=124 becomes 2024; larger values are
			// used as they are.
			oTimeStamp.set(Calendar.YEAR, Y < 1900 ? Y + 1900 : Y);
			oTimeStamp.set(Calendar.MONTH, XmlBuilder.getInt(stamp_node, "MM") - 1);
			oTimeStamp.set(Calendar.DAY_OF_MONTH, XmlBuilder.getInt(stamp_node, "D"));
			oTimeStamp.set(Calendar.HOUR_OF_DAY, XmlBuilder.getInt(stamp_node, "H"));
			oTimeStamp.set(Calendar.MINUTE, XmlBuilder.getInt(stamp_node, "M"));
			oTimeStamp.set(Calendar.SECOND, XmlBuilder.getInt(stamp_node, "S"));
			oTimeStamp.set(Calendar.MILLISECOND, 0);
			return oTimeStamp.getTime();
		} else
			return null;
	}

	/**
	 * A missing item gives 0, but non-numeric text throws NumberFormatException, unlike the
	 * overload that takes a default.
	 */
	public static float getFloat(Node node, String name) {
		String value = getString(node, name);
		if (value != null)
			return Float.valueOf(value);
		return 0;
	}

	/**
	 * A missing item gives 0; non-numeric text throws NumberFormatException.
	 */
	public static int getInt2(Node node, String name) {
		if (getString(node, name) == null)
			return 0;
		return Integer.valueOf(getString(node, name));
	}

	public static String getString(Node node, String name) {
		return getText(node, name, null);
	}

	/**
	 * On success the received document replaces the current one, so nodes taken earlier from this
	 * builder no longer belong to it. Any failure returns false and keeps the old document.
	 */
	public Boolean parse(InputStream AInputStream) {
		boolean lResult = false;
		try {
			document = parser.parse(AInputStream);
			lResult = true;
		} catch (Exception ex) {
			// ignore
		}
		return lResult;
	}

	/**
	 * Serializes the whole document with a default transformer; a configuration or transform error
	 * returns false.
	 */
	public Boolean write(OutputStream AOutputStream) {
		TransformerFactory transFactory = TransformerFactory.newInstance();
		Transformer transformer = null;
		try {
			transformer = transFactory.newTransformer();
		} catch (TransformerConfigurationException e) {
			return false;
		}
		try {
			transformer.transform(new DOMSource(document), new StreamResult(AOutputStream));
		} catch (TransformerException e) {
			return false;
		}
		return true;
	}

	/**
	 * Creates a top-level element on the document itself. A DOM document accepts only one root
	 * element, so a second call on the same document throws.
	 */
	public Node openGroup(String name) {
		currentNode = createChild(document, name);
		return currentNode;
	}

	/**
	 * Nothing recreates the parser or document, so the builder cannot be used after reset.
	 */
	public void reset() {
		parser = null;
		document = null;
		currentNode = null;
	}

	public void setIntAttribute(Node node, String name, int value) {
		((Element) node).setAttribute(name, ((Integer) value).toString());
	}

	public void setAttribute2(Node node, String name, String value) {
		((Element) node).setAttribute(name, value);
	}

	/**
	 * Creates a plain element with no ID or TYPE; the root and DATETIME children are made this
	 * way.
	 */
	public Node createChild(Node parent, String name) {
		Element element = document.createElement(name);
		parent.appendChild(element);
		return element;
	}

	/**
	 * A null node searches the document itself, so findChild(null, "VISUALXML") finds the root.
	 * Matches element names case-insensitively over direct children only, and the first match
	 * wins.
	 */
	public Node findChild(Node node, String name) {
		if (node == null)
			node = document;
		if ((node != null) && (name != null)) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (name.equalsIgnoreCase(child.getNodeName()))
					return child;
			}
		}
		return null;
	}

	/**
	 * Pretty-prints with indentation and without the XML declaration; returns null if the
	 * transform fails.
	 */
	@Override
	public String toString() {
		TransformerFactory transFactory = TransformerFactory.newInstance();
		Transformer transformer = null;
		try {
			transformer = transFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(this.document);
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			transformer.transform(source, result);
			return sw.toString();
		} catch (TransformerException e) {
			return null;
		}
	}
}
