/*
 * Parses a server comlink response as a SAX handler and turns it into comlink KPIs. A response
 * start tag creates the holder that getResponse returns. Each message start tag creates a KPI from
 * its id, title and expires attributes. The message end tag completes that KPI with the element
 * text, and adds it only when its id is non-zero. At the response end tag, the collected list is
 * written to the file cache under the new-messages key, where MessageFetcher.saveNewMessages reads
 * it, and is then handed to the holder.
 */
package com.v3d.equalcore.internal.comlink;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.message.EQMessageStatus;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.utils.FileObjectCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import k.e.b.a.log.LogUtil;

/**
 * 
 * Implementation of SAX Handler to parse comlink messages from server.
 * The parsed messages are stored in a temporary file.
 * 
 *
 */
public class ComlinkResponseParser extends DefaultHandler {

	private boolean inResponseTag = false;

	/**
	 * Holds the text collected by characters since the last end tag of any element, so a message's
	 * content is only the text that follows the previous closing tag.
	 */
	private StringBuilder text = new StringBuilder();

	// Receiving data parse
	private ArrayList<EQComlinkKpi> kpis = new ArrayList<EQComlinkKpi>();

	private final KpiProviderService provider;
								
    /**
     * Parsed data
     */
    private ComlinkKpiHolder response;

    /**
     * Current kpi to fill
     */
    private EQComlinkKpi currentKpi;
    
    /**
     * Constructor
     * @param mProvider Kpi provider
     */
    public ComlinkResponseParser(KpiProviderService mProvider) {
        super();
        provider = mProvider;
    }


    /**
     * @return a response wrapping the KPIs if everything went OK. null otherwise
     */
    public ComlinkKpiHolder getResponse() {
        // Stays null until a response start tag is seen, so parsing a document without one leaves
        // it null.
        return response;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        // SAX may split one text node over several calls, so the chunks are appended instead of
        // replacing the buffer.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        if ("message".equals(qName)) {  

        	Date mDate = new Date(System.currentTimeMillis());

        	currentKpi.getComlinkKpiPart().setReceptionDate(mDate);
        	// Trimmed to drop the whitespace and line breaks collected between tags.
        	currentKpi.getComlinkKpiPart().setContent(text.toString().trim());
        	currentKpi.getComlinkKpiPart().setReadStatus(EQMessageStatus.MESSAGE_NEW_STATUS.getKey());
        	currentKpi.getComlinkKpiPart().setReadKPIStatus(201);
        	currentKpi.getComlinkKpiPart().setReceptionKPIStatus(101);

        	// A message whose id is 0 is only logged, so it never reaches the cache file or the
        	// holder.
        	if (currentKpi.getComlinkKpiPart().getMessageID() != 0) {
        		kpis.add(currentKpi);
        	}
        	else {
        		LogUtil.debug("V3D-EQ-COMLINK", "Empty Message from config file");
        	}
        }

    	if ("response".equals(qName)) {
    		inResponseTag = false;
    		// Store the parsed messages in a temporary file
    		FileObjectCache.save(KernelRepository.getInstance().getKernel(KernelMode.FULL).getApplicationContext(),
    								"com.v3d.eqcore.newMessages", kpis, false);

    		response.setKpis(kpis);
    		// Successful parse

    	}
    	// Reset after every closing tag, not only message, so the text of other elements does not
    	// run into the next message's content.
    	text = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    	
        if ("response".equals(qName)) {
        	LogUtil.info("V3D-EQ-COMLINK", "Response Tag Found for Message");
        	inResponseTag = true;
        	response = new ComlinkKpiHolder();
        }
        if ("error".equals(qName) && inResponseTag == true) {
        	LogUtil.info("V3D-EQ-COMLINK", "Error Tag Found for Message");
        }
        if ("message".equals(qName)) {
        	LogUtil.info("V3D-EQ-COMLINK", "Start Tag Found for Message");
        	currentKpi = new EQComlinkKpi(EQServiceMode.SLM);
        	
        	long mDate = System.currentTimeMillis();

        	KpiPopulator.getInstance().fillStartDefault(currentKpi, mDate, mDate, provider);
            // The expires value is read in the device's default time zone; a value that does not
            // match the pattern is only logged and leaves the expiration date unset.
            SimpleDateFormat mDateFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            Date mmDate = null;
            if (attributes.getValue("expires") != null) {
                try {
                    mmDate = mDateFormater.parse(attributes.getValue("expires"));
        		} catch (ParseException eee){
        			LogUtil.debug("V3D-EQ-COMLINK", eee + " [error: " + attributes + " : " + attributes.getValue("expires") + "]");
        		}
            }
        	if (mmDate != null) {
        		currentKpi.getComlinkKpiPart().setExpirationDate(mmDate);
        	}
        	
        	if (attributes.getValue("id") != null) {
        		// A non-numeric id makes Integer.parseInt throw NumberFormatException, which is
        		// not caught here.
        		currentKpi.getComlinkKpiPart().setMessageID(Integer.parseInt(attributes.getValue("id")));
        	}
        	if (attributes.getValue("title") != null) {
        		currentKpi.getComlinkKpiPart().setTitle(attributes.getValue("title"));
        	}
        }
    }
}
