package com.v3d.equalcore.internal.scenario.step.sms.model;

import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQSmsKpi;

import java.util.ArrayList;
import java.util.List;

/**
 * Sms Kpi Builder
 *
 */
public class SmsKpiBuilder {

    /**
     * Events are grouped by event id; the lists are created lazily on the first matching event.
     */
    private ArrayList<SmsEventGroup> osParts;
    private ArrayList<SmsEventGroup> networkParts;
    private int partsSuccess;
    private long e2eTimestamp;
    private long deviceConnectionTimestamp;
    private SmsStepConfig config;

    /**
     * Generate fill in Kpi with all consolidate data
     *
     * @param eqSmsKpi Kpi to complete
     * @return Complete Kpi, or null when no OS event was stored
     */
    public EQSmsKpi fillKpi(EQSmsKpi eqSmsKpi) {
        // Without OS events there is nothing to report, so null is returned and the KPI is left
        // untouched.
        if (osParts == null || osParts.size() == 0) {
            return null;
        }
        long smsSendingTimestamp = 0;
        long networkSendingTimestamp = 0;
        // 1 is the default end id and 2 marks an OS FAILED event.
        int endId = 1;
        long globalTimestamp = 0;
        int retries = 0;
        int networkRetries = 0;

        // Check all event from Sms OS Part
        for (SmsEventGroup group : osParts) {
            List<EQSMSEvent> events = group.getEvents();

            for (EQSMSEvent event : events) {
                if (smsSendingTimestamp == 0L) {
                    smsSendingTimestamp = event.getTimestamp();
                }
                if (event.getStatus() == EQSMSEvent.State.WAITING) {
                    retries++;
                }
                if (event.getStatus() == EQSMSEvent.State.FAILED) {
                    endId = 2;
                }
                // To keep track of last event timestamp
                if (globalTimestamp < event.getTimestamp()) {
                    globalTimestamp = event.getTimestamp();
                }
            }
        }
        // Check all event from Sms Network Part
        if (networkParts != null) {
            for (SmsEventGroup group : networkParts) {
                List<EQSMSEvent> events = group.getEvents();

                for (EQSMSEvent event : events) {
                    if (networkSendingTimestamp == 0L) {
                        networkSendingTimestamp = event.getTimestamp();
                    }
                    event.getTimestamp();
                    if (event.getStatus() == EQSMSEvent.State.FAILED) {
                        networkRetries++;
                    }
                    // To keep track of last event timestamp
                    if (globalTimestamp < event.getTimestamp()) {
                        globalTimestamp = event.getTimestamp();
                    }
                }
            }
        }

        // endId is only ever 1 or 2 here; the end id is set only when an OS FAILED event was seen.
        if (endId == 2) {
            eqSmsKpi.getSmsKpiPart().setEndId(endId);
        }

        // Transfer time is the latest event timestamp minus the session id, which this code uses
        // as the session start time.
        eqSmsKpi.getSmsKpiPart().setTransferTime(globalTimestamp - eqSmsKpi.getSessionId());
        eqSmsKpi.getSmsKpiPart().setPartsSuccess(partsSuccess);

        // The first failure or WAITING event is not counted as a retry: three WAITING events give
        // 2 retries.
        if (networkRetries > 0) {
            networkRetries--;
        }
        eqSmsKpi.getSmsKpiPart().setNetworkRetries(networkRetries);

        if (retries > 0) {
            retries--;
        }
        eqSmsKpi.getSmsKpiPart().setRetries(retries);

        // A zero e2e timestamp means no end-to-end result and clears the e2e time.
        if (e2eTimestamp > 0) {
            if (e2eTimestamp - eqSmsKpi.getSessionId() > 0) {
                eqSmsKpi.getSmsKpiPart().setE2eTime(e2eTimestamp - eqSmsKpi.getSessionId());
            }

            if (deviceConnectionTimestamp > 0 && deviceConnectionTimestamp - eqSmsKpi.getSessionId() > 0) {
                eqSmsKpi.getSmsKpiPart().setDeviceConnectionTime(deviceConnectionTimestamp - eqSmsKpi.getSessionId());
            }

            // Timeout is in seconds; an e2e time over timeout*1000 ms sets end id 4 and a Sync
            // termination code. This relies on getE2eTime being non-null here.
            if (eqSmsKpi.getSmsKpiPart().getE2eTime().intValue() > config.getTimeout() * 1000) {
                eqSmsKpi.getSmsKpiPart().setEndId(4);
                eqSmsKpi.getSmsKpiPart().setTerminaisonCode(new StringBuilder()
                        .append("Sync[")
                        .append(System.currentTimeMillis() - eqSmsKpi.getSessionId())
                        .append("]").toString());
            } else if (eqSmsKpi.getSmsKpiPart().getE2eTime().intValue() < 0) {
                eqSmsKpi.getSmsKpiPart().setE2eTime(null);
                eqSmsKpi.getSmsKpiPart().setTerminaisonCode(new StringBuilder()
                        .append("Sync[")
                        .append(System.currentTimeMillis() - eqSmsKpi.getSessionId())
                        .append("]").toString());
            }
        } else {
            eqSmsKpi.getSmsKpiPart().setE2eTime(null);
        }
        return eqSmsKpi;
    }

    /**
     * Method used to set the number of part succeeded by Sms
     * @param partsSuccess  Part succeeded of the message
     */
    public void setPartsSuccess(int partsSuccess) {
        this.partsSuccess = partsSuccess;
    }

    /**
     * Method used to set the timestamp of device general connectivity
     * @param deviceConnectionTimestamp Timestamp of device general connected
     */
    public void setDeviceConnectionTimestamp(long deviceConnectionTimestamp) {
        this.deviceConnectionTimestamp = deviceConnectionTimestamp;
    }

    /**
     * Set the Sms step config
     * @param config Config of Sms
     */
    public void setConfig(SmsStepConfig config) {
        this.config = config;
    }

    /**
     * Store SMS event in this builder
     *
     * @param event SMS event
     */
    public void addEvent(EQSMSEvent event) {

        // Groups are matched through SmsEventGroup.equals, which compares only the group id.
        if (event.getProvider() == EQSMSEvent.Provider.LOG) {
            if (networkParts == null) {
                networkParts = new ArrayList<>();
            }
            // Group event into groups
            int idx = networkParts.indexOf(new SmsEventGroup(event.getId()));
            if (idx != -1) {
                networkParts.get(idx).addEvent(event);
            } else {
                SmsEventGroup group = new SmsEventGroup(event.getId());
                group.addEvent(event);
                networkParts.add(group);
            }
        } else {
            if (osParts == null) {
                osParts = new ArrayList<>();
            }
            // Group event into groups
            int idx = osParts.indexOf(new SmsEventGroup(event.getId()));
            if (idx != -1) {
                osParts.get(idx).addEvent(event);
            } else {
                SmsEventGroup group = new SmsEventGroup(event.getId());
                group.addEvent(event);
                osParts.add(group);
            }
        }
    }

    public int getPartsSuccess() {
        return partsSuccess;
    }


    /**
     * Set the end-to-end timestamp
     * @param e2eTimestamp End-to-end timestamp
     */
    public void setE2eTimestamp(long e2eTimestamp) {
        this.e2eTimestamp = e2eTimestamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        if (networkParts != null && networkParts.size() > 0) {
            for (SmsEventGroup group : networkParts) {
                builder.append("\nNetwork part = ");
                builder.append(group);
            }
        } else {
            builder.append("\nNo Network part");
        }

        if (osParts != null && osParts.size() > 0) {
            for (SmsEventGroup group : osParts) {
                builder.append("\nOS part = ");
                builder.append(group);
            }
        } else {
            builder.append("\nNo OS part");
        }

        return builder.toString();
    }
}
