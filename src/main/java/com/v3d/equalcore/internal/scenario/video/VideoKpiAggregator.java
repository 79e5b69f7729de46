/*
 * Builds the video KPI part from what the scenario records during one playback. Callers set the
 * session, access, reproduction and activity timestamps, record the received-byte counters before
 * and after playback, and feed two sample lists: a deduplicated, ordered list of buffering and
 * playing segments, and a list of every raw sample. fillKpiPart then turns all of this into
 * totals, averages, minima and maxima and writes them into the given part. A timestamp of 0 means
 * "not set", and most derived values are written only when both of their ends are set.
 */
package com.v3d.equalcore.internal.scenario.video;

import android.net.TrafficStats;

import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.part.EQPercentile;
import com.v3d.equalcore.internal.kpi.part.EQVideoKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQVideoRawData;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoKpiAggregator {

    /**
     * Start and end timestamps of the session, access, reproduction and activity phases; each
     * stays 0 until its setter is called, and fillKpiPart mostly tests for values above 0 before
     * using them.
     */
    private long sessionStart;

    private long sessionEnd;

    private long accessStart;

    private long accessEnd;

    private long reproductionStart;

    private long reproductionEnd;

    private long activityStart;

    private long activityEnd;

    private long pauseStart;

    private long pausedTime;

    /**
     * -1 means no counter has been read yet; volume is reported only when the start is at least 0
     * and below the end.
     */
    private long rxBytesStart = -1;

    private long rxBytesEnd = -1;

    private int bufferingCount = 0;

    /**
     * Ordered segment list; addVideoRawData keeps out duplicates, and fillKpiPart treats index 0
     * as the initial buffering phase.
     */
    private List<EQVideoRawData> videoRawData = new ArrayList<>();

    private EQPercentile percentileReproduction = new EQPercentile();

    private EQPercentile percentileBuffering = new EQPercentile();

    /**
     * Every raw sample in arrival order; fillKpiPart casts each one to EQVideoRawData, so any
     * other type throws ClassCastException there.
     */
    private List<EQRawDataBase> rawData = new ArrayList<>();

    /**
     * Makes two passes: one over the segment list for totals and one over all samples for RTT,
     * throughput, volume and duration extremes, then adds the timestamp-based durations and the
     * byte volume.
     */
    public EQVideoKpiPart fillKpiPart(EQVideoKpiPart videoKpiPart) {

        long initialBufferingTime = 0;
        long bufferingTime        = 0;
        long bufferingVolume      = 0;
        int bufferingCount        = 0;

        long reproductionTime     = 0;
        long reproductionVolume   = 0;

        for (int i = 0; i < videoRawData.size(); i++) {
            EQVideoRawData rawData = videoRawData.get(i);

            // The first segment counts only as initial buffering, never as rebuffering; e.g.
            // segments [buffer 800, play 5000, buffer 300, play 2000] give init 800, count 1,
            // rebuffering 300, buffering activity 1100 and reproduction 7000.
            if (i == 0) {
                if (rawData.isBuffering()) {
                    initialBufferingTime = rawData.getDuration();
                    bufferingVolume += rawData.getBytesTransfered();
                } else {
                    // A first segment that is not buffering is logged, and its duration and bytes
                    // are not added to any total.
                    LogUtil.error("V3D-EQ-VIDEO-SSM", "First raw data is not buffering. Weird Oo");
                }

            } else if (rawData.isBuffering()) {
                bufferingCount++;
                bufferingTime += rawData.getDuration();
                bufferingVolume += rawData.getBytesTransfered();

            } else {
                reproductionTime += rawData.getDuration();
                reproductionVolume += rawData.getBytesTransfered();
            }
        }

        videoKpiPart.setBufferingCount(bufferingCount);
        videoKpiPart.setInitBufferingTime(initialBufferingTime);
        videoKpiPart.setActivityTimeBuffering(initialBufferingTime + bufferingTime);

        videoKpiPart.setRebufferingTime(bufferingTime);
        videoKpiPart.setVolumeBuffering(bufferingVolume);

        videoKpiPart.setActivityTimeReproduction(reproductionTime);
        videoKpiPart.setVolumeReproduction(reproductionVolume);


        //Needed to compute average
        int reproductionRTTCount = 0;
        int reproductionCount = 0;
        int reproductionRTTSum = 0;
        long reproductionMinRTT = 0;
        long reproductionMaxRTT = 0;
        long reproductionVolumeMin = 0;
        long reproductionVolumeMax = 0;
        long reproductionActivityTimeMin = 0;
        long reproductionActivityTimeMax = 0;
        double reproductionThroughputMax = 0;
        double reproductionThroughputMin = 0;

        int bufferingRTTCount = 0;
        int bufferingCountKpi = 0;
        int bufferingRTTSum = 0;
        long bufferingMinRTT = 0;
        long bufferingMaxRTT = 0;
        long bufferingVolumeMin = 0;
        long bufferingVolumeMax = 0;
        long bufferingActivityTimeMin = 0;
        long bufferingActivityTimeMax = 0;
        double bufferingThroughputMax = 0;
        double bufferingThroughputMin = 0;

        // The min/max trackers use 0 as "not yet set", so the first sample of each kind is always
        // taken; after that only positive values can replace it. Latencies 40, 25, 60 give a min
        // of 25 and a max of 60.
        for (EQRawDataBase rawDataBase : rawData) {
            EQVideoRawData eqRawData = (EQVideoRawData) rawDataBase;

            if (eqRawData.isBuffering()) {
                bufferingCountKpi++;
                if (bufferingMinRTT == 0  ||  (eqRawData.getLatency() > 0 && bufferingMinRTT > eqRawData.getLatency())) {
                    bufferingMinRTT = eqRawData.getLatency();
                }
                if (bufferingMaxRTT == 0 || (eqRawData.getLatency() > 0 && bufferingMaxRTT < eqRawData.getLatency())) {
                    bufferingMaxRTT = eqRawData.getLatency();
                }
                // A latency of -1 is left out of the average but still goes through the min/max
                // checks above.
                if (eqRawData.getLatency() != -1) {
                    bufferingRTTCount++;
                    bufferingRTTSum += eqRawData.getLatency();
                }
                // The duration and volume stored with each throughput extreme come from that same
                // sample, so the reported min/max volume and activity time describe the slowest
                // and fastest samples, not the smallest or largest volumes.
                if (bufferingThroughputMax == 0 || (eqRawData.getThroughput() > 0 && bufferingThroughputMax < eqRawData.getThroughput())) {
                    bufferingThroughputMax = eqRawData.getThroughput();
                    bufferingActivityTimeMax= eqRawData.getDuration();
                    bufferingVolumeMax = eqRawData.getBytesTransfered();
                }
                if (bufferingThroughputMin == 0 || (eqRawData.getThroughput() > 0 && bufferingThroughputMin > eqRawData.getThroughput())) {
                    bufferingThroughputMin = eqRawData.getThroughput();
                    bufferingActivityTimeMin= eqRawData.getDuration();
                    bufferingVolumeMin = eqRawData.getBytesTransfered();
                }
            } else {
                reproductionCount++;
                if (reproductionMinRTT == 0  ||  (eqRawData.getLatency() > 0 && reproductionMinRTT > eqRawData.getLatency())) {
                    reproductionMinRTT = eqRawData.getLatency();
                }
                if (reproductionMaxRTT == 0 || (eqRawData.getLatency() > 0 && reproductionMaxRTT < eqRawData.getLatency())) {
                    reproductionMaxRTT = eqRawData.getLatency();
                }
                if (eqRawData.getLatency() != -1) {
                    reproductionRTTCount++;
                    reproductionRTTSum += eqRawData.getLatency();
                }
                if (reproductionThroughputMax == 0 || (eqRawData.getThroughput() > 0 && reproductionThroughputMax < eqRawData.getThroughput())) {
                    reproductionThroughputMax = eqRawData.getThroughput();
                    reproductionActivityTimeMax= eqRawData.getDuration();
                    reproductionVolumeMax = eqRawData.getBytesTransfered();
                }
                if (reproductionThroughputMin == 0 || (eqRawData.getThroughput() > 0 && reproductionThroughputMin > eqRawData.getThroughput())) {
                    reproductionThroughputMin = eqRawData.getThroughput();
                    reproductionActivityTimeMin= eqRawData.getDuration();
                    reproductionVolumeMin = eqRawData.getBytesTransfered();
                }
            }
        }

        // Integer division truncates: an RTT sum of 250 over 3 samples gives 83.
        if (bufferingRTTCount > 0) {
            videoKpiPart.setRttAverageBuffering((long) (bufferingRTTSum / bufferingRTTCount));
        }
        if (reproductionRTTCount > 0) {
            videoKpiPart.setRttAverageReproduction((long) (reproductionRTTSum / reproductionRTTCount));
        }

        if (reproductionCount >= 3) { //Min and max are only reported from three samples on
            videoKpiPart.setRttMaxReproduction(reproductionMaxRTT);
            videoKpiPart.setRttMinReproduction(reproductionMinRTT);
            videoKpiPart.setActivityTimeMaxReproduction(reproductionActivityTimeMax);
            videoKpiPart.setActivityTimeMinReproduction(reproductionActivityTimeMin);
            videoKpiPart.setVolumeMaxReproduction(reproductionVolumeMax);
            videoKpiPart.setVolumeMinReproduction(reproductionVolumeMin);
        }

        if (bufferingCountKpi >= 3) {
            videoKpiPart.setRttMaxBuffering(bufferingMaxRTT);
            videoKpiPart.setRttMinBuffering(bufferingMinRTT);
            videoKpiPart.setActivityTimeMaxBuffering(bufferingActivityTimeMax);
            videoKpiPart.setActivityTimeMinBuffering(bufferingActivityTimeMin);
            videoKpiPart.setVolumeMaxBuffering(bufferingVolumeMax);
            videoKpiPart.setVolumeMinBuffering(bufferingVolumeMin);
        }


        // Access time needs both ends; e.g. access from 1000 to 1450 gives 450.
        if (accessStart > 0 && accessEnd > 0) {
            videoKpiPart.setServiceAccessTime(accessEnd - accessStart);
        }

        if (accessEnd > 0 && sessionEnd > 0) {
            videoKpiPart.setReproductionTime(null);
        }

        // Rebuffering time is taken off the playback span, and when no reproduction end was
        // recorded the session end is used. Start 10000, end 40000 and 2000 of rebuffering give
        // 28000.
        if (reproductionEnd > 0 && reproductionStart > 0) {
            videoKpiPart.setReproductionTime(reproductionEnd - reproductionStart - bufferingTime);
        } else if (reproductionStart > 0 && sessionEnd > 0) {
            videoKpiPart.setReproductionTime(sessionEnd - reproductionStart - bufferingTime);
        }

        // Teardown is the time from the end of playback to the end of the session.
        if (reproductionEnd > 0 && sessionEnd > 0) {
            videoKpiPart.setTiredownTime(sessionEnd - reproductionEnd);
        }

        if (activityEnd > 0 && activityStart > 0) {
            videoKpiPart.setActivityTime(activityEnd - activityStart);
        }

        // Same rule as getVolume: start 1000 and end 6000 give 5000, and an end at or below the
        // start gives 0.
        videoKpiPart.setVolume((rxBytesStart >= 0 && rxBytesStart < rxBytesEnd) ? rxBytesEnd - rxBytesStart : 0);
        // Session time is taken without the >0 checks used above, so unset ends enter as 0.
        videoKpiPart.setSessionTime(sessionEnd - sessionStart);
        videoKpiPart.setPercentileBuffering(percentileBuffering);
        videoKpiPart.setPercentileReproduction(percentileReproduction);

        return videoKpiPart;
    }

    /**
     * Adds to the field only once a reproduction start is set; fillKpiPart counts rebufferings in
     * its own local variable.
     */
    public void countReproduction() {
        if (reproductionStart > 0) {
            bufferingCount++;
        }
    }

    public void setActivityStart(long activityStart) {
        this.activityStart = activityStart;
    }

    public void addRawData(EQRawDataBase rawData) {
        this.rawData.add(rawData);
    }

    public void addVideoRawData(EQVideoRawData videoRawData) {
        // contains relies on equals, so a segment that is added again is not summed twice.
        if (!this.videoRawData.contains(videoRawData)) {
            this.videoRawData.add(videoRawData);
        }
    }

    public long getActivityStart() {
        return activityStart;
    }

    /**
     * Uses the per-uid receive counter and falls back to the device-wide total; if both return -1,
     * rxBytesStart keeps its old value.
     */
    public void recordRxBytesStart(int uid) {
        long receiverBytes = EQManagerUtils.getUidRxBytes(uid);

        if (receiverBytes != -1) {
            rxBytesStart = receiverBytes;
        } else {
            long totalBytes = TrafficStats.getTotalRxBytes();

            if (totalBytes != -1) {
                rxBytesStart = totalBytes;
            }
        }
    }

    public void setActivityEnd(long activityEnd) {
        // Only the first non-zero call is kept, and later calls are ignored.
        if (this.activityEnd == 0) {
            this.activityEnd = activityEnd;
        }
    }

    public long getActivityEnd() {
        return activityEnd;
    }

    /**
     * Uses the same per-uid then device-wide fallback as recordRxBytesStart, so both ends normally
     * come from the same counter.
     */
    public void recordRxBytesEnd(int uid) {
        long receiverBytes = EQManagerUtils.getUidRxBytes(uid);
        if (receiverBytes != -1) {
            rxBytesEnd = receiverBytes;
        } else {
            long totalBytes = TrafficStats.getTotalRxBytes();

            if (totalBytes != -1) {
                rxBytesEnd = totalBytes;
            }
        }
    }

    public void setPauseStart(long pauseStart) {
        this.pauseStart = pauseStart;
    }

    public long getVolume() {
        return (rxBytesStart >= 0 && rxBytesStart < rxBytesEnd) ? rxBytesEnd - rxBytesStart : 0;
    }

    public void setAccessEnd(long accessEnd) {
        // Like activityEnd, only the first call is kept.
        if (this.accessEnd == 0) {
            this.accessEnd = accessEnd;
        }
    }

    public EQPercentile getPercentileBuffering() {
        return percentileBuffering;
    }

    public void setReproductionStart(long reproductionStart) {
        this.reproductionStart = reproductionStart;
    }

    public EQPercentile getPercentileReproduction() {
        return percentileReproduction;
    }

    public void setAccessStart(long accessStart) {
        this.accessStart = accessStart;
    }

    /**
     * Adds the wall-clock time since setPauseStart to pausedTime and clears pauseStart, so calling
     * resume a second time adds nothing; pauseStart must therefore be in System.currentTimeMillis
     * units.
     */
    public void resume() {
        if (pauseStart != 0) {
            pausedTime += System.currentTimeMillis() - pauseStart;
            pauseStart = 0;
        }
    }

    public void setSessionEnd(long sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public void setReproductionEnd(long reproductionEnd) {
        this.reproductionEnd = reproductionEnd;
    }
}
