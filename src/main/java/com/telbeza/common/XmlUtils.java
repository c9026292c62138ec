/*
 * Reads text and integers out of DOM elements and parses XML strings into DOM documents.
 * getElementText takes the first text child of the first matching element, and getElementInt
 * parses that text. parseXml strips two exact XML declaration strings and at most one leading
 * non-'<' character before parsing. It returns null on null input or on any caught failure.
 */
package com.telbeza.common;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtils {

	public static String getElementText(Element elements, String sElementName) {
		String ret = "";
		Node firstChild;
		// Matches descendants at any depth, and only the first match in document order is read.
		NodeList childElements = elements.getElementsByTagName(sElementName);
		if (childElements != null) {
			Node node = childElements.item(0);
			if (node != null && node.hasChildNodes()) {
				firstChild = node.getFirstChild();

				// Non-text children such as elements, comments or CDATA sections are skipped. Only
				// the first text node is returned, or "" when there is none.
				while (firstChild != null) {
					int type = firstChild.getNodeType();
					if (type == Node.TEXT_NODE) {
						ret = firstChild.getNodeValue();
						break;
					}

					firstChild = firstChild.getNextSibling();
				}
			}
		}
		return ret;
	}

	public static int getElementInt(Element elements, String sElementName) {
		int ret = 0;
		// A missing or empty element gives 0. Non-numeric text makes parseInt throw
		// NumberFormatException.
		if (TextUtils.isEmpty(XmlUtils.getElementText(elements, sElementName))) {
			return 0;
		} else {
			ret = Integer.parseInt(XmlUtils.getElementText(elements, sElementName));
		}
		return ret;
	}

	public Document parseXml(String xml) {
		if (xml == null) {
			return null;
		}
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setIgnoringElementContentWhitespace(true);
		try {
			// Where the parser supports this feature, any input with a DOCTYPE declaration fails
			// to parse.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// The parser does not support this feature; it is left as it is
		}
		// Only these two exact declaration strings are removed, so any other declaration reaches
		// the parser unchanged.
		xml = xml.replace("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>", "");
		xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
		try {
			if (xml.length() > 0 && xml.charAt(0) != '<') {
				if (xml.length() > 0) {
					xml = xml.substring(1);
				}
			}

			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			System.out.println("XML parse error: " + e.getMessage());
			return null;
		} catch (SAXException e) {
			System.out.println("Wrong XML file structure: " + e.getMessage());
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			System.out.println("I/O exeption: " + e.getMessage());
			return null;
		} catch (DOMException e) {
			System.out.println("DOM Exception: +" + e.getMessage());
			return null;
		}

		return doc;
	}

}
