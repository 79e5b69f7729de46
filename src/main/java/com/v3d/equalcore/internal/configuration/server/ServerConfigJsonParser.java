/*
 * Turns configuration XML into a ServerConfiguration in three steps: XmlToJsonConverter builds a
 * JSON tree, the tree is normalised in place, and Gson maps the result using custom deserializers
 * registered per model type. Normalisation wraps a lone slm surveytest object into an array and
 * drops known top-level sections whose value is not an object. A new Gson is built on every parse
 * call. Any exception, including a missing response or configuration element, propagates to the
 * caller, where BaseConfigLoader.parseStream turns it into code 6000.
 */
package com.v3d.equalcore.internal.configuration.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.server.deserializer.ApplicationParamsDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.ApplicationStatisticsParametersDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.ApplicationStatisticsServicesDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.ClusterStatusDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.CustomsDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.EventQuestionnaireDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.EventQuestionnaireTriggerDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.EventQuestionnairesDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.FtpTestDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.MscoreServersDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.OcmChainedTestDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.OcmFieldTestDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.RoamingModeDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.RuleDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.RulesDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.SchedulingDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.SlmDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.SsmChainedTestDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.StepsDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.SurveyDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.SurveysDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.ThroughputTestDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.TimeBasedMonitoringDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.TransitionDeserializer;
import com.v3d.equalcore.internal.configuration.server.deserializer.TransitionsDeserializer;
import com.v3d.equalcore.internal.configuration.server.model.OcmChainedTest;
import com.v3d.equalcore.internal.configuration.server.model.OcmFieldTest;
import com.v3d.equalcore.internal.configuration.server.model.Scheduling;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.SsmChainedTest;
import com.v3d.equalcore.internal.configuration.server.model.Steps;
import com.v3d.equalcore.internal.configuration.server.model.Transition;
import com.v3d.equalcore.internal.configuration.server.model.Transitions;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaire;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTrigger;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaires;
import com.v3d.equalcore.internal.configuration.server.model.slm.Slm;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsParameters;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsServices;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.ApplicationParams;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rule;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rules;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.MscoreServers;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtest;
import com.v3d.equalcore.internal.configuration.server.model.survey.Survey;
import com.v3d.equalcore.internal.configuration.server.model.survey.Surveys;
import com.v3d.equalcore.internal.configuration.server.model.tbm.TimeBasedMonitoring;
import com.v3d.equalcore.internal.configuration.server.model.ticket.Customs;
import com.v3d.equalcore.internal.utils.xml.XmlToJsonConverter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parse the configuration
 *
 */
class ServerConfigJsonParser {

    private ParserLock parserLock;

    ServerConfigJsonParser() {
        parserLock = new ParserLock();
    }


    /**
     * Parse the configuration from a input stream
     *
     * @param pInputStream Input stream to parse
     * @return Configuration
     * @throws Exception Parsing error
     */
    public ServerConfiguration parse(InputStream pInputStream) throws Exception {

        // The stream is consumed here; the caller closes it afterwards.
        JSONObject jsonObject = XmlToJsonConverter.convert(pInputStream, StepsDeserializer.buildStepTypeMap());

        // getJSONObject throws JSONException if response or configuration is absent or is not an
        // object, so a malformed document stops here.
        JSONObject configObject = jsonObject.getJSONObject("response").getJSONObject("configuration");

        // Only nested slm objects are changed inside this loop, so the configuration key set being
        // iterated stays the same while it runs.
        for(Iterator iterator = configObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();
            // instanceof is checked before getJSONObject, so a child holding a plain value is
            // skipped rather than raising JSONException.
            if(configObject.get(key) instanceof JSONObject && configObject.getJSONObject(key).has("slm")){
                if(configObject.getJSONObject(key).getJSONObject("slm").has("surveytest")){
                    JSONObject slmObject = configObject.getJSONObject(key).getJSONObject("slm");
                    Object surveyTest = slmObject.get("surveytest");
                    // A single surveytest object is wrapped in a one-element array, so Gson always
                    // receives an array at this key. Example: {"id":1} becomes [{"id":1}]. A value
                    // that is already an array is left as it is.
                    if(surveyTest != null && surveyTest instanceof JSONObject){
                        JSONArray theJSONArray = new JSONArray();
                        theJSONArray.put(surveyTest);
                        slmObject.put("surveytest", theJSONArray);
                    }
                }
            }
        }

        // Reads the same object again. The edits above were made in place, so they are already
        // part of jsonObject, which is what gets serialized below.
        configObject = jsonObject.getJSONObject("response").getJSONObject("configuration");
        // Names of top-level sections expected to be JSON objects; the double-brace form builds an
        // anonymous ArrayList subclass filled in its initializer.
        List<String> theCollectedObjects = new ArrayList<String>() {{
            add("license");
            add("comlink");
            add("spooler");
            add("boot");
            add("spoolerlimit");
            add("gps");
            add("batteryprotection");
            add("smsenrichment");
            add("scheduling");
            add("transitions");
            add("datacollect");
            add("voice");
            add("throughput");
            add("data");
            add("ftp");
            add("web");
            add("sms");
            add("mms");
            add("isho");
            add("coverage");
            add("netstat");
            add("application");
            add("video");
            add("timebasedmonitoring");
            add("event_questionnaires");
            add("ticket");
            add("application_statistics");
            add("scenarios");
            add("chainedtests");
            add("mscore");
            add("surveys");
        }};

        // Removing keys from configObject is safe here because the loop iterates over the name
        // list, not over the object's own keys.
        for (String value : theCollectedObjects) {
            // A listed section that exists but holds a string, number or array is removed, so Gson
            // never meets a non-object at these keys; Gson throws when it expects an object and
            // finds another kind of value. Example: a scheduling value that is a plain string is
            // dropped, while a scheduling object stays. Only direct children of configuration
            // named in the list are checked.
            if (configObject.has(value) && !(configObject.get(value) instanceof JSONObject)) {
                configObject.remove(value);
            }
        }

        // Each registration replaces reflective mapping for exactly that class, not its
        // subclasses; types without an adapter, including ServerConfiguration itself, use Gson's
        // field-by-field mapping.
        GsonBuilder gsonBuilder = new GsonBuilder();

        /* Custom deserializers */
        gsonBuilder.registerTypeAdapter(Surveys.class, new SurveysDeserializer());
        gsonBuilder.registerTypeAdapter(Survey.class, new SurveyDeserializer());
        gsonBuilder.registerTypeAdapter(Rule.class, new RuleDeserializer());
        gsonBuilder.registerTypeAdapter(Rules.class, new RulesDeserializer());
        gsonBuilder.registerTypeAdapter(EventQuestionnaires.class, new EventQuestionnairesDeserializer());
        gsonBuilder.registerTypeAdapter(EventQuestionnaire.class, new EventQuestionnaireDeserializer());
        gsonBuilder.registerTypeAdapter(EventQuestionnaireTrigger.class, new EventQuestionnaireTriggerDeserializer());
        gsonBuilder.registerTypeAdapter(ApplicationParams.class, new ApplicationParamsDeserializer());
        gsonBuilder.registerTypeAdapter(Scheduling.class, new SchedulingDeserializer());
        gsonBuilder.registerTypeAdapter(TimeBasedMonitoring.class, new TimeBasedMonitoringDeserializer());
        gsonBuilder.registerTypeAdapter(Transitions.class, new TransitionsDeserializer());
        gsonBuilder.registerTypeAdapter(Transition.class, new TransitionDeserializer());
        gsonBuilder.registerTypeAdapter(OcmChainedTest.class, new OcmChainedTestDeserializer());
        gsonBuilder.registerTypeAdapter(SsmChainedTest.class, new SsmChainedTestDeserializer());
        gsonBuilder.registerTypeAdapter(OcmFieldTest.class, new OcmFieldTestDeserializer());
        gsonBuilder.registerTypeAdapter(ApplicationStatisticsParameters.class, new ApplicationStatisticsParametersDeserializer());
        // StepsDeserializer is registered as an adapter here and also supplies the step-type map
        // given to the converter at the start, so a change to step types affects both uses.
        gsonBuilder.registerTypeAdapter(Steps.class, new StepsDeserializer());
        gsonBuilder.registerTypeAdapter(Slm.class, new SlmDeserializer());
        gsonBuilder.registerTypeAdapter(ApplicationStatisticsServices.class, new ApplicationStatisticsServicesDeserializer());
        gsonBuilder.registerTypeAdapter(Throughputtest.class, new ThroughputTestDeserializer());
        gsonBuilder.registerTypeAdapter(Ftptest.class, new FtpTestDeserializer());
        gsonBuilder.registerTypeAdapter(MscoreServers.class, new MscoreServersDeserializer());
        gsonBuilder.registerTypeAdapter(ClusterStatus.class, new ClusterStatusDeserializer());
        gsonBuilder.registerTypeAdapter(RoamingMode.class, new RoamingModeDeserializer());
        gsonBuilder.registerTypeAdapter(Customs.class, new CustomsDeserializer());



        // The Gson is created only after every adapter is registered; adapters added to the
        // builder later would not affect this instance.
        Gson g = gsonBuilder.create();

        // Delegate to Gson the BO conversion
        String json;
        // The text values were already decoded by the XML parser, so the JSON tree is passed as it is.
        json = jsonObject.toString();

        // The whole tree, including the outer response element, is serialized to text and mapped
        // onto ServerConfiguration from the root; JSON or mapping errors from Gson propagate as
        // exceptions.
        return g.fromJson(json, ServerConfiguration.class);
    }
}
