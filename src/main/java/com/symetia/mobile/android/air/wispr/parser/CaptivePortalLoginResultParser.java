/*
 * Turns a WISPr login reply XML into a WisprAuthenticationResult holding the response code, the
 * FON response code and the logoff URL. It uses the same SAX flow as the portal information
 * parser: startElement selects the Tag, characters appends text to that tag's field, and build
 * trims and converts; extract also attaches the raw XML.
 */
package com.symetia.mobile.android.air.wispr.parser;

import android.util.Xml;

import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;

import java.util.Arrays;

import timber.log.Timber;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CaptivePortalLoginResultParser extends BaseWisprParser<WisprAuthenticationResult> {

    private Tag actualTag;
    private String responseCode = "";
    private String fonResponseCode = "";
    private String logoffURL = "";

    public static WisprAuthenticationResult extract(String response) {
        try {
            CaptivePortalLoginResultParser parser = new CaptivePortalLoginResultParser();
            Xml.parse(response, parser);
            WisprAuthenticationResult result = parser.build();
            // The raw reply is stored only when parsing succeeded, since a SAXException skips this
            // and returns null.
            result.setWisprXml(response);
            return result;
        } catch (SAXException e) {
            Timber.e(e, "Error extracting wispr login result xml");
        }
        return null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (actualTag != null) {
            String value = new String(Arrays.copyOfRange(ch, start, start + length));
            switch (actualTag) {
                case RESPONSECODE:
                    responseCode += value;
                    break;
                case FONRESPONSECODE:
                    fonResponseCode += value;
                    break;
                // ErrorCode text goes into the same field as FONResponseCode, so either element
                // supplies the FON response code.
                case ERRORCODE:
                    fonResponseCode += value;
                    break;
                case LOGOFFURL:
                    logoffURL += value;
                    break;
            }
        }
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes attributes) throws SAXException {
        actualTag = name == null ? null : org.apache.commons.lang3.EnumUtils.getEnum(Tag.class, name.trim().toUpperCase());
    }

    @Override
    protected WisprAuthenticationResult build() {
        // Codes that are missing or not plain digits become -1; for example, "50" gives 50 and ""
        // gives -1.
        return new WisprAuthenticationResult(toInt(responseCode.trim()), toInt(fonResponseCode.trim()), logoffURL.trim());
    }

    enum Tag {
        LOGOFFURL,
        RESPONSECODE,
        FONRESPONSECODE,
        ERRORCODE
    }

}
