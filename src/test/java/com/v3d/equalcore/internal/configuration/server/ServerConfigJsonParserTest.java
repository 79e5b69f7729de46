package com.v3d.equalcore.internal.configuration.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.v3d.equalcore.internal.config.model.AgentState;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.GpsState;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.merger.full.ManagerConfigMerger;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.ApplicationParams;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pingtest;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * A configuration reply made for this test goes through the parser (XML, JSON, Gson model) and the
 * merger, and comes out as the managers' states.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigJsonParserTest {

    private static final String REPLY =
            "<response><configuration>"
            + "<license><licenseactive>false</licenseactive></license>"
            + "<version>12</version><campaignid>34</campaignid><groupid>5</groupid><interval>7200</interval>"
            + "<portalurl>http://127.0.0.1:8080/</portalurl><clusterstatus>0</clusterstatus>"
            + "<gps><enable>true</enable><searchtime>60</searchtime><accuracy>50</accuracy><mode>1</mode><locationtype>0</locationtype></gps>"
            + "<spooler><interval>900</interval></spooler>"
            + "<spoolerlimit><expirationtime>7</expirationtime><maxsizeabsolute>1000</maxsizeabsolute><maxsizerelative>10</maxsizerelative></spoolerlimit>"
            + "<boot><location><interval>600</interval><gps><enable>true</enable><searchtime>30</searchtime><accuracy>100</accuracy><mode>2</mode><locationtype>1</locationtype></gps></location></boot>"
            + "<batteryprotection><enable>true</enable><threshold>20</threshold></batteryprotection>"
            + "<datacollect><roamingmode>0</roamingmode></datacollect>"
            + "<comlink><interval>3600</interval></comlink>"
            + "<ticket><enable>false</enable></ticket>"
            + "<smsenrichment><enable>false</enable><gateway></gateway></smsenrichment>"
            + "<transitions><transition><id>2</id><priority>1</priority>"
            + "<filter><type>mcc</type><operator>eq</operator><value>208</value></filter></transition></transitions>"
            + "<chainedtests><ocm><enabled>false</enabled></ocm><ssm><enable>true</enable><chainedtest><label>ping</label><iteration>1</iteration>"
            + "<scheduling><enabled>true</enabled><period><weekday>1</weekday><start>08:00</start><end>20:00</end></period></scheduling>"
            + "<steps><pingtest><useractivity>true</useractivity><url>127.0.0.1</url><timeout>5</timeout></pingtest></steps>"
            + "</chainedtest></ssm></chainedtests>"
            + "</configuration></response>";

    @Test
    public void configurationReplyBecomesManagerStates() throws Exception {
        ServerConfiguration configuration = new ServerConfigJsonParser().parse(new ByteArrayInputStream(REPLY.getBytes(StandardCharsets.UTF_8)));

        assertTrue(configuration.isValid());
        assertEquals(34, configuration.getConfiguration().getCampaignid());
        Pingtest ping = (Pingtest) configuration.getConfiguration().getChainedTests().getSsm().getSsmChainedtestScenarios().get(0).getSteps().getSteps().get(0);
        assertEquals("127.0.0.1", ping.getUrl());
        assertTrue(ping.isUseractivity());

        Context context = RuntimeEnvironment.getApplication();
        UserSettings userSettings = new UserSettings(context, null, null);
        userSettings.setDataCollectEnabled(true);
        userSettings.setLocationEnabled(true);
        ConfigSnapshot snapshot = new ManagerConfigMerger(new CustomerConfiguration(context), configuration, userSettings,
                new ProtectionFilter(-1), new License(null, null, null, null, 0, false, null), SafeModeState.DISABLED).buildConfig();

        assertEquals(12L, snapshot.getVersion());
        // The server's licence state is carried as it is: here it grants none.
        assertFalse(snapshot.isLicenseActive());
        AgentState agent = snapshot.getEntry("agent_info_manager");
        assertFalse(agent.isActive2());
        assertEquals(20, agent.getSampleCount());

        GpsState boot = snapshot.getEntry("boot_manager");
        assertTrue(boot.isEnabled());
        assertEquals(600, boot.getLevel());
        assertEquals(30L, boot.getGps().getSearchTime());

        RoamingConfigState spooler = snapshot.getEntry("spooler_manager");
        assertEquals(900, spooler.getLimit());
        assertEquals(1000, spooler.getIndex());

        ClusterState cluster = snapshot.getEntry("update_configuration_manager");
        assertEquals(7200, cluster.getId());
        assertEquals(1, cluster.getMembers().size());
        assertEquals("http://127.0.0.1:8080/", cluster.getUrl().toString());
    }

    @Test
    public void serverUrlKeepsItsQuery() throws Exception {
        // "&lang" is also the name of an HTML entity.
        String reply = REPLY.replace("<portalurl>http://127.0.0.1:8080/</portalurl>",
                "<portalurl>http://127.0.0.1:8080/?campaign=34&amp;lang=fr</portalurl>");
        ServerConfiguration configuration = new ServerConfigJsonParser().parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));

        assertEquals("http://127.0.0.1:8080/?campaign=34&lang=fr", configuration.getConfiguration().getPortalurl().toString());
    }

    @Test
    public void ftpStepWithoutUrlKeepsTheConfiguration() throws Exception {
        String reply = REPLY.replace("</pingtest></steps>", "</pingtest><ftptest><useractivity>false</useractivity></ftptest></steps>");
        ServerConfiguration configuration = new ServerConfigJsonParser().parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));

        Ftptest ftp = (Ftptest) configuration.getConfiguration().getChainedTests().getSsm().getSsmChainedtestScenarios().get(0).getSteps().getSteps().get(1);
        assertTrue(ftp.getFtptesturl().isEmpty());
    }

    @Test
    public void applicationUsageKeepsBothRefreshPeriods() throws Exception {
        String reply = REPLY.replace("</configuration>", "<application><slm><enable>true</enable><applicationparams>"
                + "<refreshidle>60</refreshidle><refreshfull>10</refreshfull></applicationparams></slm></application></configuration>");
        ServerConfiguration configuration = new ServerConfigJsonParser().parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));

        ApplicationParams params = configuration.getConfiguration().getApplication().getSlm().getApplicationParams();
        assertEquals(60, params.getRefreshidle());
        assertEquals(10, params.getRefreshfull());
    }
}
