/*
 * Collects the measurements of one page load and copies them into a web KPI part when populateKpi
 * is called. It holds the start and end times, this process's byte counters at start and end, the
 * distinct resource URLs, an error count and the content size. Byte counters and content size
 * start at -1, meaning "not recorded", and a size is only derived when both of its samples exist.
 * recordStartTraffic and setStartTime must run before the end samples and populateKpi for the
 * figures to make sense.
 */
package com.v3d.equalcore.internal.scenario.web;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.part.EQWebKpiPart;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.util.HashSet;

public class WebKpiCollector {

    /**
     * Each byte counter stays at -1 until its record method runs, which makes the matching size in
     * populateKpi fall back to 0.
     */
    private long rxBytesEnd;
    private long rxBytesStart;
    private long txBytesEnd;
    private long txBytesStart;
    /**
     * A set, so a URL loaded several times counts once in the element number.
     */
    private HashSet<String> resourceUrls = new HashSet<>();
    private int errorCount;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * -1 means unknown, and populateKpi then leaves the part's content size as it was.
     */
    private int contentSize = -1;

    public WebKpiCollector() {
        rxBytesStart = -1;
        rxBytesEnd = -1;
        txBytesStart = -1;
        txBytesEnd = -1;
        errorCount = 0;
    }

    public void addError(){
        errorCount++;
    }

    public void setStartTime(long startTime){
        this.startTime = startTime;
    }

    public void setContentSize(int contentSize){
        this.contentSize = contentSize;
    }

    /**
     * Long.MAX_VALUE means "use the measured duration"; any other value is written as the session
     * time, e.g. the timeout in ms. Example: start 1000, end 3500 gives 2500; if either time is 0
     * no session time is set here. Downloaded size is rxEnd minus rxStart, e.g. 60000 - 10000 =
     * 50000.
     */
    public void populateKpi(EQWebKpiPart webKpiPart, long maxDuration){
        if(maxDuration == Long.MAX_VALUE) {
            if (endTime > 0 && startTime > 0) {
                webKpiPart.setSessionTime(endTime - startTime);
            }
        }else{
            webKpiPart.setSessionTime(maxDuration);
        }

        if(contentSize != -1) {
            webKpiPart.setContentSize(contentSize);
        }

        long downloadedSize = 0;
        if (rxBytesEnd >= 0 && rxBytesStart >= 0)
            downloadedSize = rxBytesEnd - rxBytesStart;
        webKpiPart.setDownloadedSize(downloadedSize);

        long uploadedSize = 0;
        if (txBytesEnd >= 0 && txBytesStart >= 0)
            uploadedSize = txBytesEnd - txBytesStart;
        webKpiPart.setUploadedSize(uploadedSize);

        // Reads the session time back from the part, so a value set there earlier also counts; the
        // bitrate is skipped when no positive duration exists.
        if(webKpiPart.getSessionTime() > 0){
            long totalDownload = 0L;
            if (rxBytesEnd >= 0 && rxBytesStart >= 0)
                totalDownload = rxBytesEnd - rxBytesStart;

            webKpiPart.setMeanDataRateA((float) DateFormatter.calculateBitrate(totalDownload, webKpiPart.getSessionTime()));
        }

        webKpiPart.setElementNumber(resourceUrls.size());
        webKpiPart.setElementNumberError(errorCount);
    }
    public void addResource(String url) {
        this.resourceUrls.add(url);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime(){
        return startTime;
    }

    /**
     * Samples only this process's UID counters, so other apps' traffic stays outside the measure.
     */
    public void recordStartTraffic() {
        rxBytesStart = EQManagerUtils.getUidRxBytes(android.os.Process.myUid());
        txBytesStart = EQManagerUtils.getUidTxBytes(android.os.Process.myUid());
    }

    /**
     * May be called many times during loading; only the last sample is kept and used.
     */
    public void recordEndTraffic() {
        rxBytesEnd = EQManagerUtils.getUidRxBytes(android.os.Process.myUid());
        txBytesEnd = EQManagerUtils.getUidTxBytes(android.os.Process.myUid());
    }

}
