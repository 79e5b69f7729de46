package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaires;
import com.v3d.equalcore.internal.configuration.server.model.mscore.Mscore;
import com.v3d.equalcore.internal.configuration.server.model.slm.*;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatistics;
import com.v3d.equalcore.internal.configuration.server.model.survey.Surveys;
import com.v3d.equalcore.internal.configuration.server.model.tbm.TimeBasedMonitoring;
import java.net.URL;

/**
 * The "configuration" section of the server reply: what the agent measures, how and when.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Configuration {

    private License license;
    private EQLicenseStateIdle licensestateidle;
    private long version;
    private int campaignid;
    private int groupid;
    private int interval;
    private ClusterStatus clusterstatus;
    private URL portalurl;
    private URL logurl;
    private int loglevel;
    private String dqatype;
    private int dqalastversion;
    private URL dqaurl;
    private int kpinotificationsize;
    private int kpinotificationtime;
    private int gpsstatus;
    private Gps gps;
    private Comlink comlink;
    private Spooler spooler;
    private SpoolerLimit spoolerlimit;
    private Boot boot;
    private BatteryProtection batteryprotection;
    private Scheduling scheduling;
    private SmsEnrichment smsenrichment;
    private DataCollect datacollect;
    private Transitions transitions;
    private Surveys surveys;
    private Voice voice;
    private Sms sms;
    private Mms mms;
    private Isho isho;
    private Coverage coverage;
    private Netstat netstat;
    private Pdp data;
    private Application application;
    private ApplicationStatistics application_statistics;
    private HandsFree handsfree;
    private TimeBasedMonitoring timebasedmonitoring;
    private EventQuestionnaires event_questionnaires;
    private Ticket ticket;
    private ChainedTests chainedtests;
    private FieldTests fieldtests;
    private Mscore mscore;
    private Wifi wifi;
    private boolean confurlforcehttp;

    public License getLicense() {
        return license;
    }

    public EQLicenseStateIdle getLicenseStateIdle() {
        return licensestateidle;
    }

    public long getVersion() {
        return version;
    }

    public int getCampaignid() {
        return campaignid;
    }

    public int getGroupId() {
        return groupid;
    }

    public int getInterval() {
        return interval;
    }

    public ClusterStatus getClusterStatus() {
        return clusterstatus;
    }

    public URL getPortalurl() {
        return portalurl;
    }

    public URL getLogurl() {
        return logurl;
    }

    public int getLoglevel() {
        return loglevel;
    }

    public String getDqatype() {
        return dqatype;
    }

    public int getDqalastversion() {
        return dqalastversion;
    }

    public URL getDqaurl() {
        return dqaurl;
    }

    public int getKpinotificationsize() {
        return kpinotificationsize;
    }

    public int getKpinotificationtime() {
        return kpinotificationtime;
    }

    public int getGpsStatus() {
        return gpsstatus;
    }

    public Gps getGps() {
        return gps;
    }

    public Comlink getComlink() {
        return comlink;
    }

    public Spooler getSpooler() {
        return spooler;
    }

    public SpoolerLimit getSpoolerLimit() {
        return spoolerlimit;
    }

    public Boot getBoot() {
        return boot;
    }

    public BatteryProtection getBatteryProtection() {
        return batteryprotection;
    }

    public Scheduling getScheduling() {
        return scheduling;
    }

    public SmsEnrichment getSmsEnrichment() {
        return smsenrichment;
    }

    public DataCollect getDataCollect() {
        return datacollect;
    }

    public Transitions getTransitions() {
        return transitions;
    }

    public Surveys getSurveys() {
        return surveys;
    }

    public Voice getVoice() {
        return voice;
    }

    public Sms getSms() {
        return sms;
    }

    public Mms getMms() {
        return mms;
    }

    public Isho getIsho() {
        return isho;
    }

    public Coverage getCoverage() {
        return coverage;
    }

    public Netstat getNetstat() {
        return netstat;
    }

    public Pdp getPdp() {
        return data;
    }

    public Application getApplication() {
        return application;
    }

    public ApplicationStatistics getApplicationStatistics() {
        return application_statistics;
    }

    public HandsFree getHandsFree() {
        return handsfree;
    }

    public TimeBasedMonitoring getTimebasedmonitoring() {
        return timebasedmonitoring;
    }

    public EventQuestionnaires getEventQuestionnaires() {
        return event_questionnaires;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ChainedTests getChainedTests() {
        return chainedtests;
    }

    public FieldTests getFieldTests() {
        return fieldtests;
    }

    public Mscore getMscore() {
        return mscore;
    }

    public Wifi getWifi() {
        return wifi;
    }

    public boolean isConfurlforcehttp() {
        return confurlforcehttp;
    }
}
