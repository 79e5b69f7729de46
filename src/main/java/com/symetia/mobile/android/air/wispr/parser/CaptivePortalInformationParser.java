/*
 * Turns a WISPr captive portal XML reply into a WisprCaptivePortalInformation. extract feeds the
 * text to a fresh handler through SAX. startElement picks the current Tag from each element's
 * name, characters appends text to that tag's field, and build trims the fields and converts the
 * numeric ones. The current tag stays set until the next start tag, so whitespace or text after a
 * closing tag lands in the same field, and trimming strips surrounding whitespace.
 */
package com.symetia.mobile.android.air.wispr.parser;

import android.util.Xml;

import com.symetia.mobile.android.air.model.wispr.WisprCaptivePortalInformation;

import java.util.Arrays;

import timber.log.Timber;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CaptivePortalInformationParser extends BaseWisprParser<WisprCaptivePortalInformation> {

    /**
     * Tag of the most recent start element, or null when its name matches no Tag, in which case
     * its text is ignored.
     */
    private Tag actualTag;
    /**
     * Every field starts empty, so an absent element builds as an empty string, or as -1 after
     * toInt.
     */
    private String wispAccessGatewayParam = "";
    private String redirect = "";
    private String accessProcedure = "";
    private String accessLocation = "";
    private String loginURL = "";
    private String abortLoginURL = "";
    private String messageType = "";
    private String responseCode = "";
    private String locationName = "";
    private String setRaaSession = "";
    private String fonResponseCode = "";
    private String loginResultsUrl = "";
    private String loginUnauthUrl = "";

    /**
     * A new handler is made per call because its fields accumulate; a SAXException is logged and
     * null is returned instead of a partial result.
     */
    public static WisprCaptivePortalInformation extract(String response) {
        try {
            CaptivePortalInformationParser parser = new CaptivePortalInformationParser();
            Xml.parse(response, parser);
            return parser.build();
        } catch (SAXException e) {
            Timber.e(e, "Error extracting wispr xml");
        }
        return null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (actualTag != null) {
            // SAX may split one element's text across several calls, so each chunk is appended
            // rather than assigned.
            String value = new String(Arrays.copyOfRange(ch, start, start + length));
            switch (actualTag) {
                case WISPACCESSGATEWAYPARAM:
                    wispAccessGatewayParam += value;
                    break;
                case REDIRECT:
                    redirect += value;
                    break;
                case RESPONSECODE:
                    responseCode += value;
                    break;
                case ACCESSLOCATION:
                    accessLocation += value;
                    break;
                case LOGINURL:
                    loginURL += value;
                    break;
                case ABORTLOGINURL:
                    abortLoginURL += value;
                    break;
                // ABORTURL and ABORTLOGINURL both feed abortLoginURL, so either element name fills
                // the same value.
                case ABORTURL:
                    abortLoginURL += value;
                    break;
                case MESSAGETYPE:
                    messageType += value;
                    break;
                case LOCATIONNAME:
                    locationName += value;
                    break;
                case SETRAASESSION:
                    setRaaSession += value;
                    break;
                case ACCESSPROCEDURE:
                    accessProcedure += value;
                    break;
                case FONRESPONSECODE:
                    fonResponseCode += value;
                    break;
                case LOGINRESULTSURL:
                    loginResultsUrl += value;
                    break;
                case LOGINUNAUTHURL:
                    loginUnauthUrl += value;
                    break;
            }
        }
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes attributes) throws SAXException {
        // Matching ignores case: an element named LoginURL becomes LOGINURL and selects
        // Tag.LOGINURL, while an unlisted name gives null from EnumUtils.getEnum.
        actualTag = name == null ? null : org.apache.commons.lang3.EnumUtils.getEnum(Tag.class, name.trim().toUpperCase());
    }

    @Override
    protected WisprCaptivePortalInformation build() {
        WisprCaptivePortalInformation captivePortalInformation = new WisprCaptivePortalInformation();
        captivePortalInformation.setWisprAccessGatewayParam(wispAccessGatewayParam.trim());
        captivePortalInformation.setRedirect(redirect.trim());
        captivePortalInformation.setAccessLocation(accessLocation.trim());
        captivePortalInformation.setLoginURL(loginURL.trim());
        captivePortalInformation.setAbortLoginURL(abortLoginURL.trim());
        // For example, MessageType text " 120 " trims to "120" and becomes 120.
        captivePortalInformation.setMessageType(toInt(messageType.trim()));
        // the FON response code is also taken as the response code when no response code element is present
        captivePortalInformation.setResponseCode(toInt(responseCode.trim().isEmpty() ? fonResponseCode.trim() : responseCode.trim()));
        captivePortalInformation.setFonResponseCode(toInt(fonResponseCode.trim()));
        captivePortalInformation.setAccessLocation(accessLocation.trim());
        captivePortalInformation.setAccessProcedure(accessProcedure.trim());
        captivePortalInformation.setLocationName(locationName.trim());
        // Any positive number such as "1" sets the flag; "0" gives 0, and missing or non-digit
        // text gives -1, so both yield false.
        captivePortalInformation.setSetRaaSession(toInt(setRaaSession.trim()) > 0);
        captivePortalInformation.setLoginResultsUrl(loginResultsUrl.trim());
        captivePortalInformation.setLoginUnauthUrl(loginUnauthUrl.trim());
        return captivePortalInformation;
    }

    /**
     * Element names this parser keeps, written in upper case to match the upper-cased element
     * name.
     */
    enum Tag {
        WISPACCESSGATEWAYPARAM,
        REDIRECT,
        ACCESSPROCEDURE,
        LOGINURL,
        ABORTLOGINURL,
        ABORTURL,
        MESSAGETYPE,
        RESPONSECODE,
        FONRESPONSECODE,
        ACCESSLOCATION,
        LOCATIONNAME,
        SETRAASESSION,
        LOGINRESULTSURL,
        LOGINUNAUTHURL
    }
}
