/*
 * Turns an XML document into a map. Text under body elements, with a CRLF for each br, is joined
 * into one string stored under MAIL_BODY; other text is stored under its parent element's name.
 * parse builds the DOM, and extractText walks it depth first, switching inBody as it meets body
 * and retcode elements.
 */
package com;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MailBodyParser {
	/**
	 * Static, so text from every instance and every parse call builds up here; nothing clears it.
	 */
	private static StringBuffer textBuffer = new StringBuffer();

	private DocumentBuilder builder = null;

	private boolean inBody = false;

	private HashMap fields = null;

	public MailBodyParser() {
		try {
			fields = new HashMap();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 외부 엔티티와 외부 DTD 로딩 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// If a feature is unsupported, setFeature throws, the catch logs it and builder stays
			// null.
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	private HashMap parse(final InputStream input) {
		try {
			final Document d = builder.parse(input);
			extractText(d.getDocumentElement());
			fields.put("MAIL_BODY", textBuffer.toString());
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fields;
	}

	private void extractText(Node node) {
		if (node.getNodeName().equals("body") || node.getNodeName()
				.equals("BODY")) {
			// Toggled only on entering a body element, so text after the body keeps collecting
			// until another body or a retcode element appears.
			if (inBody)
				inBody = false;
			else
				inBody = true;
		}
		if (node.getNodeName().equals("br") || node.getNodeName()
				.equals("BR")) {
			if (inBody) {
				textBuffer.append("\r\n");
			}
		}
		if (node.getNodeName().equals("retcode")
				|| node.getNodeName().equals("RETCODE")) {
			if (inBody) {
				inBody = false;
			}
		}

		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node childNode = childList.item(i);

			if (childNode.getNodeType() == Node.ELEMENT_NODE)
				extractText(childNode);
			else {
				// Outside the body, a later element with the same name overwrites the earlier
				// entry: of two title elements, the last one's text stays.
				if (inBody)
					textBuffer.append(childNode.getTextContent());
				else
					fields.put(node.getNodeName(), childNode.getTextContent());
			}
		}
	}

}
