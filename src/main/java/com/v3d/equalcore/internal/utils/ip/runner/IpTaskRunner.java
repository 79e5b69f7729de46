package com.v3d.equalcore.internal.utils.ip.runner;

import android.content.Context;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.upload.IpService;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.utils.ip.IpModel;
import com.v3d.equalcore.internal.utils.ip.IpModelCache;
import com.v3d.equalcore.internal.utils.ip.RequestOptions;
import com.v3d.equalcore.internal.utils.ip.RoamingConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import k.e.b.a.log.LogUtil;

/**
 * Runs the IP lookups of one collector (the Wi-Fi or the connection provider) in the background:
 * asks the "ip" route for the public IP address and the ISP, within the Wi-Fi-only and roaming
 * limits of the user, and keeps the answer in the {@link IpModelCache} until {@link #reset()}.
 * Lookups run one after the other, so a lookup asked while another one is running is answered from
 * the cache that the first one filled.
 */
public class IpTaskRunner {

    private static final String TAG = "V3D-EQ-IP";

    private final Context context;
    private final RoamingConfig roamingConfig;
    private final IpService ipService;
    private final RequestOptions requestOptions;
    private final IpModelCache cache;
    private final KpiProviderService kpiService;
    private final TaskExecutor executor = new TaskExecutor("IpTaskRunner", 1);

    /**
     * Incremented by each reset, so that a lookup started before a reset does not fill the cache
     * with the address of the former connection.
     */
    private int generation;

    public IpTaskRunner(Context context, RoamingConfig roamingConfig, IpService ipService, RequestOptions requestOptions,
                        IpModelCache cache, KpiProviderService kpiService) {
        this.context = context;
        this.roamingConfig = roamingConfig;
        this.ipService = ipService;
        this.requestOptions = requestOptions;
        this.cache = cache;
        this.kpiService = kpiService;
    }

    /**
     * @return the model of the last lookup since the last reset, null if there is none
     */
    public IpModel getModel() {
        return cache.getModel();
    }

    /**
     * @return true when a lookup answered since the last reset
     */
    public boolean isCacheValid() {
        return cache.isValid();
    }

    /**
     * Forgets the last answer; the next request makes a new lookup.
     */
    public synchronized void reset() {
        generation++;
        cache.clear();
    }

    /**
     * Makes a lookup in the background unless the cache holds an answer, then tells the listener
     * with the model (null when the lookup could not be made) on the lookup thread.
     */
    public void requestIp(final IpCollectListener listener) {
        final int requestGeneration;
        synchronized (this) {
            requestGeneration = generation;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                IpModel model = cache.isValid() ? cache.getModel() : lookup(requestGeneration);
                if (listener != null) {
                    listener.onCollectIsDone(model);
                }
            }
        });
    }

    private IpModel lookup(int requestGeneration) {
        try {
            // Throws when the Wi-Fi-only mode or the roaming mode forbids the current network.
            EQManagerUtils.checkNetworkModes(context, kpiService, roamingConfig.isWifiModeEnabled(), roamingConfig.getRoamingMode());
        } catch (EQFunctionalException e) {
            LogUtil.info(TAG, "IP lookup not allowed on this network: " + e.getMessage());
            return null;
        }
        try {
            HttpResponse2 response = ipService.lookupIp(requestOptions);
            if (response.isError()) {
                LogUtil.warning(TAG, "IP lookup failed: " + response.getCode() + " " + response.getErrorMessage());
                return null;
            }
            JSONObject body = new JSONObject(response.getBodyString());
            IpModel model = new IpModel(body.isNull("ip") ? null : body.getString("ip"),
                    body.isNull("isp") ? null : body.getString("isp"));
            LogUtil.debug(TAG, "IP lookup: " + model);
            synchronized (this) {
                if (requestGeneration == generation) {
                    cache.setModel(model);
                }
            }
            return model;
        } catch (IOException | JSONException e) {
            LogUtil.warning(TAG, "IP lookup failed: " + e);
            return null;
        }
    }
}
