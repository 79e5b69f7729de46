/*
 * Fetches comlink messages from the server and hands the result to a ComlinkCallback. run posts a
 * request for the configured url through MessageService, then parses the response body with a SAX
 * ComlinkResponseParser built on the KPI provider. It sends either the KPI list or an
 * EQTechnicalException through a ComlinkHandler, so the callback runs on the looper given at
 * construction. The request and the parsing themselves run synchronously on whichever thread calls
 * run.
 */
package com.v3d.equalcore.internal.comlink;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.MessageService;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Thread for loading comlink data.
 *
 */
public class ComlinkLoader implements Runnable {

    /**
     * Provider to store and fetch COMLINK kpi.
     */
    private final KpiProviderService provider;

    /**
     * Fetcher to request remote server for new messages.
     */
    private final MessageService fetcher;

    /**
     * URL used to fetch stored comlink messages.
     */
    private final String url;

    /**
     * Handler to update subscribers.
     */
    private final ComlinkHandler handler;

    /**
     * Constructor.
     * @param fetcher  Fetcher to retrieve messages
     * @param url      Server url used to get messages
     * @param provider Base to temporarily store KPIs
     * @param looper   Looper required for comlink
     */
    public ComlinkLoader(MessageService fetcher, String url, KpiProviderService provider, Looper looper, ComlinkCallback callback) {
        this.provider = provider;
        this.fetcher = fetcher;
        this.url = url;
        // The handler is created here, so every message posted later by run is dispatched on this
        // looper's thread rather than the worker thread.
        handler = new ComlinkHandler(callback, looper);
    }

    /**
     * Load KPI from server.
     * @return Wrapper object with loaded comlink kpi
     * @throws EQTechnicalException Thrown if communication error occurred
     */
    private ComlinkKpiHolder loadFromUrl() throws EQTechnicalException {
        LogUtil.debug("V3D-EQ-COMLINK", "loadFromUrl()");
        try {
            MessageService.MessageRequestBuilder requestBuilder = new MessageService.MessageRequestBuilder();
            requestBuilder.setReceived(url);
            // A 304 Not Modified answer yields an empty holder, so the callback receives an empty
            // list instead of a parsed one. Any other response code goes on to parsing the body
            // stream.
            HttpResponse2 response = fetcher.postMessage(requestBuilder);

            // If content hasn't changed, values don't change
            return ((response.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED))
                ? new ComlinkKpiHolder()
                : loadFromStream(response.getBodyStream());
        } catch (IOException | EQTechnicalException e) {
            LogUtil.debug("V3D-EQ-COMLINK", e.getMessage());
            // I/O failures and EQTechnicalExceptions from loadFromStream are both rewrapped here
            // with code 5000. A 6000 parsing error therefore reaches run as a network error, with
            // the original exception kept as its cause.
            throw new EQTechnicalException(5000, "Network error", e);
        }
    }

    /**
     * Parse and store KPI in holder.
     * @param stream Stream containing response to parse
     * @return Wrapper object with parsed data
     * @throws EQTechnicalException Thrown if an error forbidden message parsing
     */
    private ComlinkKpiHolder loadFromStream(InputStream stream) throws EQTechnicalException {
        LogUtil.debug("V3D-EQ-COMLINK", "loadFromStream()");

        // Get parser
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();

            // Use specific handler to parse response
            ComlinkResponseParser handler = new ComlinkResponseParser(provider);

            // Measure parse duration (Only for info)
            long duration = System.currentTimeMillis();
            // parse drives the SAX callbacks of ComlinkResponseParser over the whole stream and
            // returns only when the document ends or an exception is thrown.
            parser.parse(stream, handler);
            duration = System.currentTimeMillis() - duration;
            LogUtil.info("V3D-EQ-COMLINK", "Parse in " + duration + " ms");

            // Get parsed lines
            ComlinkKpiHolder holder = handler.getResponse();

            if (holder == null) {
                // A parser that produced no response leaves getResponse null. That case is
                // reported as a 6000 error instead of passing null on to the callback.
                throw new EQTechnicalException(6000, "Parsing error, no content found");
            }
            return holder;
        } catch (SAXException e) {
            LogUtil.debug("V3D-EQ-COMLINK", "Sax error (" + e + ")");
            throw new EQTechnicalException(6000, "Parsing error", e);
        } catch (IOException e) {
            LogUtil.debug("V3D-EQ-COMLINK", "IO error (" + e + ")");
            // SAX and parser configuration problems map to code 6000, while stream read failures
            // map to 5000.
            throw new EQTechnicalException(5000, "IO error", e);
        } catch (ParserConfigurationException e) {
            LogUtil.debug("V3D-EQ-COMLINK", "Parsing error (" + e + ")");
            throw new EQTechnicalException(6000, "Parsing error", e);
        }
    }

    @Override
    public void run() {
        // The thread is renamed with the current time in milliseconds so each load can be told
        // apart in logs. The name stays on that thread after run returns.
        Thread.currentThread().setName("ASYNCTASK_ComlinkLoader_" + System.currentTimeMillis());

        // Each run sends exactly one message for the outcomes handled here: the KPI list on
        // success, or the exception when an EQTechnicalException is thrown. Unchecked exceptions
        // are not caught and produce no message.
        try {
            // Load KPI
            ComlinkKpiHolder holder = loadFromUrl();

            // Send to handler
            Message msg = handler.obtainMessage(ComlinkHandler.HANDLER_KPIS_LOADED, holder.getKpis());
            handler.sendMessage(msg);

        } catch (EQTechnicalException exception) {
            Message msg = handler.obtainMessage(ComlinkHandler.HANDLER_TECHNICAL_ERROR, exception);
            handler.sendMessage(msg);
        }
    }
}
