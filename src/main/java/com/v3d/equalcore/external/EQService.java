package com.v3d.equalcore.external;

import java.io.Serializable;

/**
 * an enumeration with all services existed in Equal Core api
 * 
 */
public enum EQService implements Serializable{

	/**
	 * Voice Calls service
	 */
    VOICE,
    /**
     * Estimation of Application KPIs
     */
    APPLICATION,
	
	/**
	 * HTTP service   
	 */
    HTTP,
    /**
     * Video streaming kpis service
     */
    VIDEO_STREAMING,
    /**
     * Web Browsing 
     */
    WEB, 
	/**
	 * SMS service
	 */
    SMS,
    /**
     * Inter System Handover kpis service
     */
    ISHO,
    /**
     * Connectivity kpis service
     */
    CONNECTION,
    /**
     * Mail service
     */
    MAIL,
    /**
     * Ping service
     */
    PING,
    /**
     * Layer3 coverage kpis service
     */
    COVERAGE,
    /**
     * FTP service  
     */
    FTP,
    /**
     * Netstat kpi service
     */
    NETSTAT,
	
	/**
	 * MMS service
	 */
    MMS,
    /**
     * Allow to collect events thanks to "Event related questionnaire" feature
     */
    EVENT_QUESTIONNAIRE,
    /**
     * Communication Linkage
     */
    COMLINK,
    /**
     * Data App
     */
    DATA_APP,
    /**
     * Ticket service
     */
    TICKET,
    /**
     * Applications statistics
     */
    APPLICATIONS_STATISTICS,
    /**
     * Tbm battery
     */
    TBM_BATTERY,
    /**
     * Tbm bearer
     */
    TBM_BEARER,
    /**
     * Tbm bearer aggregation
     */
    TBM_BEARER_AGG,
    /**
     * Service to send boot event to backend
     */
    BOOT,
    /**
     * Allow to execute chained mobile kpis tests
     */
    CHAINED_TEST,
    /**
     * DQM application
     */
    SHOOTER,
    /**
     * DQM scoring
     */
    SCORING,
    /**
     * DQM Hands free detection service
     */
    HANDSFREE_DETECTION

}
