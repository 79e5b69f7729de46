/*
 * Asks the provider to pick a gateway from the step's gateway fetcher configurations, retrying up
 * to maxTries times. Each selectGateway call passes the configurations to the provider with a
 * callback. A null result increments currentTry and calls selectGateway again, while a non-null
 * result resets the counter to zero. Once currentTry reaches maxTries, further calls do nothing
 * until the counter is reset.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.android.library.gateway.callback.FetchedCallback;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.util.List;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

class RetryGatewaySelector {
    private List<GatewayDataFetcherConfiguration> gatewayConfigs;
    private final int maxTries;
    private int currentTry;

    RetryGatewaySelector(ShooterStepConfig config, int maxTries) {
        this.gatewayConfigs = config.getGatewayDataFetcherConfigurations();
        this.maxTries = maxTries;
        this.currentTry = 0;
    }

    RetryGatewaySelector(ScoringStepConfig config, int maxTries) {
        this.gatewayConfigs = config.getGatewayDataFetcherConfigurations();
        this.maxTries = maxTries;
        this.currentTry = 0;
    }

    static void resetTries(RetryGatewaySelector selector){
        selector.currentTry = 0;
    }

    void selectGateway(final KpiProviderService provider){
        // With maxTries 3, tries 0, 1 and 2 run; a third null result leaves currentTry at 3 and
        // ends the chain.
        if (this.currentTry < this.maxTries){
            LogUtil.verbose("RetryGatewaySelector", StringBuilderUtils.builder("Gateway selection try ").append(this.currentTry + 1).append("/").append(this.maxTries).toString());
            provider.updateGatewayConfig(this.gatewayConfigs, new FetchedCallback() {
                @Override
                public void onFetched(GatewayDataFetcher selected) {
                    if (selected == null) {
                        RetryGatewaySelector.this.currentTry++;
                        RetryGatewaySelector.this.selectGateway(provider);
                    } else {
                        // A found gateway resets the counter, so a later selectGateway call gets
                        // the full number of tries again.
                        RetryGatewaySelector.resetTries(RetryGatewaySelector.this);
                    }
                }
            });
        }
    }

}
