/*
 * Turns a parsed query map into the RequestHandler that answers it. When the type is shooter or
 * scoring, it builds a step configuration and returns the matching operation. That configuration
 * uses the server URL from the parameters, the non-reserved parameters, and the GPS, URL, mode and
 * priority of the manager's config. Any other or missing type returns a KpiRequestHandler. URL
 * problems are thrown as MalformedURLException for the caller to turn into an error reply.
 */
package com.v3d.equalcore.internal.anite.client;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.anite.client.operation.shooter.AniteOperationScoring;
import com.v3d.equalcore.internal.anite.client.operation.shooter.AniteOperationShooter;
import com.v3d.equalcore.internal.anite.client.operation.shooter.ShooterServerParams;
import com.v3d.equalcore.internal.anite.client.reply.RequestHandler;
import com.v3d.equalcore.internal.anite.client.reply.kpi.KpiRequestHandler;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Capable of parsing an http message,
 * extracting parameters
 * and starting a new operation according to this parsed data
 *
 */
final class OperationFactory implements AniteServerParams
{
    /**
     * Extracts the server URL string from the query map. One instance serves every request handled
     * by the owning connection.
     */
    private final ShooterServerParams parser;


    OperationFactory()
    {
        // Init a parameters parser
        parser = new ShooterServerParams();
    }


    /**
     * @return the handler answering the request
     */
    RequestHandler createOperation(Context context, ManagerRegistry managerRegistry,
                                   KpiProviderService provider, AnonymousFilterSet monitor, Looper looper,
                                   GpsCondition config, HashMap<String, String> params)
            throws MalformedURLException
    {
        // A null or empty type goes straight to the KPI handler. Matching is case-sensitive, so
        // Shooter also falls through to it.
        String type = params.get("type");

        if(!TextUtils.isEmpty(type))
        {
            switch (type)
            {
                case "shooter":

                    // Parse url from parameters
                    ArrayList<URL> servers = decodeUrls(parser.getServerUrl(params));

                    // Remove reserved parameters and keep extra parameters to put in step config
                    HashMap<String, String> extraParams = new HashMap<>(params);
                    extraParams.keySet().removeAll(reservedKeys);

                    // Build step configuration
                    ArrayList<StepTriggerConfig> triggers = new ArrayList<>();
                    // Triggers and filters are always passed empty from here.
                    ArrayList<StepFilterConfig> filters = new ArrayList<>();
                    GpsConfiguration gps = config.getGps();
                    URL apiUrl = config.getUrl();
                    RoamingMode apiMode = config.getMode();
                    int priority = config.getPriority();
                    ShooterStepConfig sc = new ShooterStepConfig(false, false, triggers, filters, gps, servers, extraParams, /** default configuration **/null, apiUrl, apiMode, priority);


                    return new AniteOperationShooter(context, sc, managerRegistry, provider, monitor, looper);

                // Follows the same steps as the shooter case but produces a ScoringStepConfig and
                // an AniteOperationScoring. Only a shooter reply resumes spooling in
                // ClientConnection.send().
                case "scoring":

                    // Parse url from parameters
                    servers = decodeUrls(parser.getServerUrl(params));

                    // Remove reserved parameters and keep extra parameters to put in step config
                    extraParams = new HashMap<>(params);
                    extraParams.keySet().removeAll(reservedKeys);

                    // Build step configuration
                    triggers = new ArrayList<>();
                    filters = new ArrayList<>();
                    gps = config.getGps();
                    apiUrl = config.getUrl();
                    apiMode = config.getMode();
                    priority = config.getPriority();
                    ScoringStepConfig scoringConfig = new ScoringStepConfig(false, false, triggers, filters, gps, servers, extraParams, /** default configuration **/null, apiUrl, apiMode, priority);


                    return new AniteOperationScoring(context, scoringConfig, managerRegistry, provider, monitor, looper);
            }
        }

        // Used to add local KPIs to reply, if any
        return new KpiRequestHandler(provider);
    }




    /**
     * Return the servers as a URL list
     *
     * @param server:
     *          String parsed from user input defining the server parameters
     */
    private ArrayList<URL> decodeUrls(String server) throws MalformedURLException
    {
        // Process servers decoding
        if(server == null) throw new MalformedURLException("No url found from parameters");

        // The list always holds exactly one URL.
        ArrayList<URL> servers = new ArrayList<URL>();
        if(!server.toLowerCase(Locale.ENGLISH).startsWith("http://") && !server.toLowerCase(Locale.ENGLISH).startsWith("https://"))
            servers.add(new URL("http://" + server));
        else servers.add(new URL(server));

        return servers;
    }
}
