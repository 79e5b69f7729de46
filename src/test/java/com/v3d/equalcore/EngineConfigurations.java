package com.v3d.equalcore;

/**
 * The engine server's answer with a configuration (licence inactive), shared by the tests that
 * load one.
 */
public final class EngineConfigurations {

    private EngineConfigurations() {
    }

    /**
     * @param portalUrl     the server that the configuration names
     * @param clusterStatus the configuration's cluster status
     * @return the answer, version 13 of campaign 35
     */
    public static String answer(String portalUrl, int clusterStatus) {
        return "<response><configuration>"
            + "<license><licenseactive>false</licenseactive></license>"
            + "<version>13</version><campaignid>35</campaignid><interval>3600</interval><clusterstatus>" + clusterStatus + "</clusterstatus>"
            + "<portalurl>" + portalUrl + "</portalurl>"
            + "<gps><enable>true</enable><searchtime>60</searchtime><accuracy>50</accuracy><mode>1</mode><locationtype>0</locationtype></gps>"
            + "<spooler><interval>900</interval></spooler>"
            + "<spoolerlimit><expirationtime>7</expirationtime><maxsizeabsolute>1000</maxsizeabsolute><maxsizerelative>10</maxsizerelative></spoolerlimit>"
            + "<boot><location><interval>600</interval><gps><enable>true</enable><searchtime>30</searchtime><accuracy>100</accuracy><mode>2</mode><locationtype>1</locationtype></gps></location></boot>"
            + "<batteryprotection><enable>true</enable><threshold>20</threshold></batteryprotection><scheduling><enabled>false</enabled></scheduling>"
            + "<datacollect><roamingmode>0</roamingmode></datacollect>"
            + "<comlink><interval>3600</interval></comlink>"
            + "<ticket><enable>false</enable></ticket>"
            + "<smsenrichment><enable>false</enable><gateway></gateway></smsenrichment>"
            + "<wifi><internetserviceprovider>true</internetserviceprovider></wifi>"
            + "<surveys><enable>false</enable></surveys>"
            + "<transitions><transition><id>2</id><priority>1</priority><filter><type>mcc</type><operator>eq</operator><value>208</value></filter></transition></transitions>"
            + "<chainedtests><ocm><enabled>false</enabled></ocm><ssm><enable>false</enable></ssm></chainedtests>"
            + "</configuration></response>";
    }
}
