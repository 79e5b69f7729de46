package com.v3d.android.library.gateway;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import app.gateway.handlers.AltSessionGateway;
import app.gateway.handlers.ApiUrlBuilder;
import app.gateway.handlers.GatewayInformationMapper;
import app.gateway.handlers.SessionGateway;

import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.abstracts.GatewayClient;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;

import gateway.ws.WsCallFactory;
import gateway.ws.WsRawInfoMapper;
import gateway.ws.WsUrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

/**
 * Finds the gateway (home box) that answers on the current network: tries the given
 * configurations in order and hands on the first {@link GatewayDataFetcher} whose gateway answers.
 */
public class GatewayManager {

    /**
     * 0 until a manager has been created, then 1.
     */
    public static int initState;

    /**
     * How long one configuration may take to answer, in seconds.
     */
    private static final long PROBE_TIMEOUT = 10L;

    private final Context mContext;
    /**
     * The handler on which the result of {@link #findFetcher} is delivered.
     */
    private final Handler mHandler;
    private final OkHttpClient mHttpClient;
    /**
     * One thread, so the searches of one manager run one after the other.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    public GatewayManager(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(PROBE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(PROBE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        initState = 1;
    }

    /**
     * Tries each configuration in order, in the background, and passes the first fetcher whose
     * gateway answers to the callback, on the manager's handler; {@code null} when none answers.
     * A configuration without address uses the gateway of the current Wi-Fi network.
     */
    public void findFetcher(List<GatewayDataFetcherConfiguration> configurations, final FetcherCallback callback) {
        final List<GatewayDataFetcherConfiguration> list = new ArrayList<>(configurations);
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                GatewayDataFetcher found = null;
                for (GatewayDataFetcherConfiguration configuration : list) {
                    GatewayDataFetcher fetcher = createFetcher(configuration);
                    if (fetcher != null && answers(fetcher)) {
                        found = fetcher;
                        break;
                    }
                }
                final GatewayDataFetcher result = found;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetcherFound(result);
                    }
                });
            }
        });
    }

    /**
     * The fetcher for the configuration's box type, or {@code null} without an address.
     */
    private GatewayDataFetcher createFetcher(GatewayDataFetcherConfiguration configuration) {
        String address = configuration.mAddress != null ? configuration.mAddress : getWifiGatewayAddress();
        if (address == null || configuration.mType == null || configuration.mProtocol == null) {
            return null;
        }
        String scheme = configuration.mProtocol.mValue;
        switch (configuration.mType) {
            case BBOX:
                return new SessionGateway(new ApiUrlBuilder(scheme, address, mHttpClient), new GatewayInformationMapper());
            case BBOX_DIGEST:
                return new AltSessionGateway(new ApiUrlBuilder(scheme, address, mHttpClient), new GatewayInformationMapper());
            case LIVEBOX:
                return new WsCallFactory(new WsUrlBuilder(scheme, address, mHttpClient), new WsRawInfoMapper());
            default:
                return null;
        }
    }

    /**
     * Whether the fetcher can build its requests and its gateway answers its response API.
     */
    private boolean answers(GatewayDataFetcher fetcher) {
        final AtomicBoolean answered = new AtomicBoolean(false);
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            // A fetcher that cannot build its authentication API is of no use to the caller.
            fetcher.createApi(null, null);
            fetcher.mGatewayClient.execute(fetcher.createResponseApi(), new GatewayClient.GatewayCallback() {
                @Override
                public void onSuccess(Object response) {
                    answered.set(response != null);
                    latch.countDown();
                }

                @Override
                public void onFailure(Integer errorCode, IOException exception) {
                    latch.countDown();
                }
            });
            latch.await(PROBE_TIMEOUT, TimeUnit.SECONDS);
        } catch (RuntimeException | InterruptedException e) {
            Log.d("GatewayManager", "Fetcher " + fetcher + " not usable: " + e);
            return false;
        }
        return answered.get();
    }

    /**
     * The gateway address of the current Wi-Fi network, or {@code null} when not connected.
     */
    private String getWifiGatewayAddress() {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager != null ? wifiManager.getDhcpInfo() : null;
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return null;
        }
        // The address is stored with its first byte lowest.
        int gateway = dhcpInfo.gateway;
        return (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "." + ((gateway >> 16) & 0xff) + "." + ((gateway >> 24) & 0xff);
    }

    /**
     * Receives the fetcher found by {@link #findFetcher}, or {@code null}.
     */
    public interface FetcherCallback {
        void onFetcherFound(GatewayDataFetcher fetcher);
    }
}
