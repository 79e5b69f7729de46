package com.v3d.equalcore.internal.utils.xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Turns an XML document into an org.json tree, so that Gson can bind it.
 * <ul>
 * <li>The root element becomes the single key of the returned object.</li>
 * <li>An element with child elements or attributes becomes an object; attributes and children are
 * its keys. A child name met several times becomes an array, in document order.</li>
 * <li>An element with only text becomes its trimmed text, as a string; an empty element becomes
 * "".</li>
 * <li>An element whose name is a key of the rename map is put under the mapped name, and its
 * original name is kept in it under the mapped name + "type" (e.g. "pingtest" renamed "step"
 * carries "steptype": "pingtest"), so that several element kinds form one list.</li>
 * </ul>
 */
public final class XmlToJsonConverter {

    private XmlToJsonConverter() {
    }

    /**
     * Reads the XML stream (it is not closed) and returns its JSON tree.
     *
     * @param inputStream XML to read
     * @param renames     element names to put under another name, may be null
     * @return the JSON tree, keyed by the root element name
     * @throws IOException   the stream cannot be read
     * @throws JSONException the tree cannot be built
     */
    public static JSONObject convert(InputStream inputStream, Map<String, String> renames) throws IOException, JSONException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            root = builder.parse(inputStream).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Invalid XML: " + e.getMessage(), e);
        }
        JSONObject result = new JSONObject();
        put(result, name(root, renames), toValue(root, renames));
        return result;
    }

    /**
     * The element's name, or its new name when the rename map holds it.
     */
    private static String name(Element element, Map<String, String> renames) {
        String name = element.getTagName();
        if (renames != null && renames.containsKey(name)) {
            return renames.get(name);
        }
        return name;
    }

    /**
     * The JSON value of an element: an object when it has child elements or attributes, else its
     * text.
     */
    private static Object toValue(Element element, Map<String, String> renames) throws JSONException {
        NamedNodeMap attributes = element.getAttributes();
        NodeList children = element.getChildNodes();
        boolean hasChildElements = false;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                hasChildElements = true;
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        String tagName = element.getTagName();
        boolean renamed = renames != null && renames.containsKey(tagName);
        if (!hasChildElements && attributes.getLength() == 0 && !renamed) {
            return text.toString().trim();
        }
        JSONObject object = new JSONObject();
        if (renamed) {
            object.put(renames.get(tagName) + "type", tagName);
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            put(object, attribute.getNodeName(), attribute.getNodeValue());
        }
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElement = (Element) child;
                put(object, name(childElement, renames), toValue(childElement, renames));
            }
        }
        if (!hasChildElements && text.toString().trim().length() > 0) {
            object.put("content", text.toString().trim());
        }
        return object;
    }

    /**
     * Puts a value under a key; a key met again turns into an array of its values.
     */
    private static void put(JSONObject object, String key, Object value) throws JSONException {
        if (!object.has(key)) {
            object.put(key, value);
            return;
        }
        Object existing = object.get(key);
        JSONArray array;
        if (existing instanceof JSONArray) {
            array = (JSONArray) existing;
        } else {
            array = new JSONArray();
            array.put(existing);
            object.put(key, array);
        }
        array.put(value);
    }
}
