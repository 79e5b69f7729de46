/*
 * Derives one boolean per monitoring service from a parsed server Configuration and answers
 * whether a given service is enabled in a given mode. The constructor walks the OCM and SSM
 * chained-test scenarios, flagging each step type it finds. It then reads the SLM part of each
 * module, the time-based monitoring service list and a few standalone sections. isEnabled maps
 * enum ordinals onto these flags, and a few services are answered regardless of mode. Flags are
 * set only in the constructor; the no-argument constructor leaves them all false, so every service
 * reports disabled.
 */
package com.v3d.equalcore.internal.settings;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.configuration.server.model.ChainedTests;
import com.v3d.equalcore.internal.configuration.server.model.Configuration;
import com.v3d.equalcore.internal.configuration.server.model.FieldTests;
import com.v3d.equalcore.internal.configuration.server.model.OcmChainedtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.SsmChainedtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.Steps;
import com.v3d.equalcore.internal.configuration.server.model.slm.Application;
import com.v3d.equalcore.internal.configuration.server.model.slm.Coverage;
import com.v3d.equalcore.internal.configuration.server.model.slm.Isho;
import com.v3d.equalcore.internal.configuration.server.model.slm.Mms;
import com.v3d.equalcore.internal.configuration.server.model.slm.Netstat;
import com.v3d.equalcore.internal.configuration.server.model.slm.Pdp;
import com.v3d.equalcore.internal.configuration.server.model.slm.Sms;
import com.v3d.equalcore.internal.configuration.server.model.slm.Voice;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatistics;
import com.v3d.equalcore.internal.configuration.server.model.steps.Coveragetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mailtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mmstest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mscoretest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pingtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.ScoringTest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Smstest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Step;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Videotest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Voicetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Webtest;
import com.v3d.equalcore.internal.configuration.server.model.tbm.Service;
import com.v3d.equalcore.internal.configuration.server.model.tbm.TimeBasedMonitoring;

/**
 * Class to manage each service of {@link EQService} enablement
 * 
 */
public class ServiceEnablement {

	/**
	 * STATISTICS ACTIVATED FOR OCM TEST
	 */
	private boolean throughput = false;
	private boolean ftp = false;
	private boolean web = false;
	private boolean video = false;
	private boolean mscore = false;
	private boolean scoring = false;
	private boolean voice = false;
	private boolean ping = false;

	/**
	 * STATISTICS ACTIVATED FOR SSM TEST
	 */
	private boolean ssmThroughput = false;
	private boolean ssmFtp = false;
	private boolean ssmWeb = false;
	private boolean ssmVideo = false;
	private boolean ssmMscore = false;
	private boolean ssmScoring = false;
	private boolean coverageTest = false;
	private boolean ssmVoice = false;
	private boolean mail = false;
	private boolean ssmPing = false;
	private boolean sms = false;
	private boolean mms = false;

	/**
	 * STATISTICS ACTIVATED FOR SLM TEST
	 */
    private boolean coverageSlm = false;
	private boolean netstat = false;
	private boolean isho = false;
	private boolean slmVoice = false;
	private boolean smsSlm = false;
	private boolean mmsSlm = false;
	private boolean application = false;
	/**
	 * True when the SLM application-statistics parameters are present, not from an enable setting.
	 */
	private boolean applicationStatistics = false;
	private boolean pdp = false;
    /**
     * Set from the mere presence of a hands-free section.
     */
    private boolean handsFree = false;

	/**
	 * TBM Enabled
	 */
	private boolean tbmBearer = false;
	private boolean tbmBearerAgg = false;
	private boolean tbmBattery = false;

	/**
	 * OCM Enabled
	 */
	private boolean fieldTests = false;

	/**
	 * Event questionnaires Enabled
	 */
	private boolean eventQuestionnaires = false;

	private boolean ticket = false;

	/**
	 * True when the comlink interval is positive.
	 */
	private boolean comlink = false;

	public ServiceEnablement() {
	}

	/**
	 * Reads from the configuration which OCM, SSM, SLM and TBM services are enabled
	 */
	public ServiceEnablement(Configuration configuration) {

		{
			// The OCM and SSM blocks each read the chained tests on their own; when the chained
			// tests are absent, every OCM and SSM flag stays false.
			ChainedTests chainedTest = configuration.getChainedTests();

			if(chainedTest != null) {

				// Scenarios with null steps or a null step list are skipped. Flags only ever
				// change from false to true, so one matching step in any scenario is enough.
				for(OcmChainedtestScenario ocmChainedtestScenario : chainedTest.getOcm().getOcmChainedtestScenario()) {
					Steps steps = ocmChainedtestScenario.getSteps();
					if(steps != null && steps.getSteps() != null) {

						// Each step is tested against every type with independent ifs, not
						// else-ifs, so a step that is an instance of several types sets each
						// matching flag.
						for(Step step : steps.getSteps()) {

							// Throughput test
							if(step instanceof Throughputtest) {
								throughput = true;
							}
							// FTP test
							if(step instanceof Ftptest) {
								ftp = true;
							}
							// Web test
							if(step instanceof Webtest) {
								web = true;
							}
							// Video test
							if(step instanceof Videotest) {
								video = true;
							}
							// Mscore test
							if(step instanceof Mscoretest) {
								mscore = true;
							}
							// Scoring test
							if(step instanceof ScoringTest) {
								scoring = true;
							}
							// Voice test
							if(step instanceof Voicetest) {
								voice = true;
							}
							// Ping test
							if(step instanceof Pingtest) {
								ping = true;
							}
						}
					}
				}
			}
		}

		{
			ChainedTests chainedTest = configuration.getChainedTests();

			if(chainedTest != null) {

				// Same walk as the OCM block but over SSM scenarios, which also recognise mail,
				// coverage, SMS and MMS steps that the OCM walk ignores.
				for(SsmChainedtestScenario ssmChainedtestScenario : chainedTest.getSsm().getSsmChainedtestScenarios()) {
					Steps steps = ssmChainedtestScenario.getSteps();
					if(steps != null && steps.getSteps() != null) {

						for(Step step : steps.getSteps()) {

							// Throughput test
							if(step instanceof Throughputtest) {
								ssmThroughput = true;
							}
							// FTP test
							if(step instanceof Ftptest) {
								ssmFtp = true;
							}
							// Web test
							if(step instanceof Webtest) {
								ssmWeb = true;
							}
							// Video test
							if(step instanceof Videotest) {
								ssmVideo = true;
							}
							// Mscore test
							if(step instanceof Mscoretest) {
								ssmMscore = true;
							}
							// Scoring test
							if(step instanceof ScoringTest) {
								ssmScoring = true;
							}
							// Voice test
							if(step instanceof Voicetest) {
								ssmVoice = true;
							}
							// Mail test
							if(step instanceof Mailtest) {
								mail = true;
							}
							// Coverage test
							if(step instanceof Coveragetest) {
								coverageTest = true;
							}
							// Ping test
							if(step instanceof Pingtest) {
								ssmPing = true;
							}
							// Sms test
							if(step instanceof Smstest) {
								sms = true;
							}
							// Mms test
							if(step instanceof Mmstest) {
								mms = true;
							}
						}
					}
				}
			}
		}

		{
			// Each SLM module below follows one pattern: an absent module leaves its flag false,
			// otherwise the flag mirrors that module's SLM enable setting.
			Coverage coverage = configuration.getCoverage();
			if(coverage != null) {
                coverageSlm = coverage.getSlm().isEnable();
			}
		}

		{
			Netstat netstat = configuration.getNetstat();
			if(netstat != null) {
				this.netstat = netstat.getSlm().isEnable();
			}
		}

		{
			Isho isho = configuration.getIsho();
			if(isho != null) {
				this.isho = isho.getSlm().isEnable();
			}
		}

		{
			Voice voice = configuration.getVoice();
			if(voice != null) {
				slmVoice = voice.getSlmVoice().isEnable();
			}
		}

		{
			Sms sms = configuration.getSms();
			if(sms != null) {
				smsSlm = sms.getSlm().isEnable();
			}
		}

		{
			Mms mms = configuration.getMms();
			if(mms != null) {
				mmsSlm = mms.getSlm().isEnable();
			}
		}

		{
			Application application = configuration.getApplication();
			if(application != null) {
				this.application = application.getSlm().isEnable();
			}
		}

		{
			ApplicationStatistics applicationStatistics = configuration.getApplicationStatistics();
			if(applicationStatistics != null) {
				// Unlike the other modules, enablement here requires both the SLM part and its
				// parameters to be non-null, so a section with no parameters yields false.
				this.applicationStatistics = applicationStatistics.getSlm() != null &&
						applicationStatistics.getSlm().getApplicationStatisticsParameters() != null;
			}
		}

		{
			Pdp pdp = configuration.getPdp();
			if(pdp != null) {
				this.pdp = pdp.getSlm().isEnable();
			}
		}

        {
            // Presence of the section alone enables hands-free; its content is not read.
            handsFree = configuration.getHandsFree() != null;
        }

		{
			TimeBasedMonitoring timeBasedMonitoring = configuration.getTimebasedmonitoring();
			if(timeBasedMonitoring != null){
				// Services are matched by KPI service name; calling equals on the literal
				// tolerates a null name, and unknown names are ignored. Example: services named
				// TBM_BATTERY and TBM_BEARER set tbmBattery and tbmBearer and leave tbmBearerAgg
				// false.
				for(Service service: timeBasedMonitoring.getService()){
					if("TBM_BEARER".equals(service.getKpiservicename())){
						this.tbmBearer = true;
					}
                    if("TBM_BEARER_AGG".equals(service.getKpiservicename())){
                        this.tbmBearerAgg = true;
                    }
                    if("TBM_BATTERY".equals(service.getKpiservicename())){
                        tbmBattery = true;
                    }
				}
			}
		}

		{
			// As with hands-free, only the presence of the section counts.
			eventQuestionnaires = configuration.getEventQuestionnaires() != null;
		}

		{
			ticket = configuration.getTicket().isEnable();
		}
		{
			// An interval of zero or less disables comlink, so an interval of 0 gives false and 60
			// gives true.
			comlink = configuration.getComlink().getInterval() > 0;
		}
		{
			FieldTests ocm = configuration.getFieldTests();
			if(ocm != null) {
				// This flag, not the chained-test steps, answers ordinal 10 in OCM mode.
				this.fieldTests = ocm.getOcm().isEnabled();
			}
		}
	}

	/**
	 * @param eqServiceMode
	 * @param eqService
	 * @return true if the service is enabled
	 */
	public boolean isEnabled(EQServiceMode eqServiceMode, EQService eqService) {

		// case values are EQService ordinals
		switch(eqService.ordinal()) {
		// Ordinals 17, 14 and 15 return ticket, event questionnaires and comlink in every mode;
		// any other ordinal breaks out to the mode switch. Because the cases use ordinals,
		// reordering constants in EQService or EQServiceMode silently remaps services.
		case 17:
            return ticket;
		case 14:
            return eventQuestionnaires;
		case 15:
			return comlink;
		default:
			break;
		}

		// EQServiceMode ordinals: 0 = OCM, 1 = SLM, 2 = SSM
		switch(eqServiceMode.ordinal()) {

		case 0:
            // Every path of each inner switch returns, so no mode case falls through into the
            // next. Ordinal 23 is the OCM aggregate, true if any OCM step flag is set. Ping has no
            // case of its own here and counts only through that aggregate.
            switch(eqService.ordinal()) {
                case 23:
                    // Example: if the only OCM step is a Pingtest, this returns true, while every
                    // step-backed ordinal in OCM mode returns false.
                    return  throughput || ftp || web || video || mscore || scoring || voice || ping;
                case 0:
                    return voice;
                case 3:
                    return video;
                case 4:
                    return web;
                case 2:
                    return throughput;
                case 11:
                    return ftp;
                case 25:
                    return scoring;
                case 24:
                    return mscore;
				case 10:
					return fieldTests;
                default:
                    return false;
            }
		case 2:
			// The SSM aggregate 23 ORs all twelve SSM step flags, coverage, mail, SMS and MMS
			// included. Here ordinal 10 reports the coverage step rather than field tests.
			switch(eqService.ordinal()) {
                case 23:
                    return ssmThroughput || ssmFtp || ssmWeb || ssmVideo || ssmMscore || ssmScoring || coverageTest || ssmVoice || mail || ssmPing || sms || mms;
                case 0:
                    return ssmVoice;
                case 3:
                    return ssmVideo;
                case 4:
                    return ssmWeb;
                case 9:
                    return ssmPing;
                case 10:
                    return coverageTest;
                case 2:
                    return ssmThroughput;
                case 13:
                    return mms;
                case 8:
                    return mail;
                case 11:
                    return ssmFtp;
                case 25:
                    return ssmScoring;
                case 24:
                    return ssmMscore;
                case 5:
                    return sms;
                default:
                    return false;
			}
		case 1:
			// SLM has no aggregate case; each ordinal maps to one module flag, including the three
			// TBM flags and hands-free.
			switch(eqService.ordinal()) {
                case 10:
                    return coverageSlm;
                case 12:
                    return netstat;
                case 6:
                    return isho;
                case 0:
                    return slmVoice;
                case 5:
                    return smsSlm;
                case 13:
                    return mmsSlm;
                case 1:
                    return application;
                case 18:
                    return applicationStatistics;
                case 7:
                    return pdp;
                case 26:
                    return handsFree;
                case 20:
                    return tbmBearer;
                case 21:
                    return tbmBearerAgg;
                case 19:
                    return tbmBattery;
                default:
                    return false;
			}
		}
		// Reached only for a mode ordinal outside 0 to 2, since every inner switch returns.
		return false;
	}
}
