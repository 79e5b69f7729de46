package com.v3d.equalcore.internal.provider.impl.sim.telephony.query;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChain;

/**
 * The SIM indicators that the SIM provider factory assembles, one chain per indicator, each evaluated
 * on a SIM's telephony information.
 *
 * @param <S> the source of every chain
 */
public class SimQueries<S> {

    private final IndicatorChain<S, ?, EQSimStatus> simStateQuery;
    private final IndicatorChain<S, ?, String> subscriberIdQuery;
    private final IndicatorChain<S, ?, String> operatorNameQuery;
    private final IndicatorChain<S, ?, String> mccQuery;
    private final IndicatorChain<S, ?, String> mncQuery;
    private final IndicatorChain<S, ?, String> msisdnQuery;
    private final IndicatorChain<S, ?, Integer> voiceSubscriptionIdQuery;
    private final IndicatorChain<S, ?, Integer> subscriptionIdQuery;
    private final IndicatorChain<S, ?, Integer> smsSubscriptionIdQuery;
    private final IndicatorChain<S, ?, Integer> phoneCountQuery;

    public SimQueries(IndicatorChain<S, ?, EQSimStatus> simStateQuery,
                      IndicatorChain<S, ?, String> subscriberIdQuery,
                      IndicatorChain<S, ?, String> operatorNameQuery,
                      IndicatorChain<S, ?, String> mccQuery,
                      IndicatorChain<S, ?, String> mncQuery,
                      IndicatorChain<S, ?, String> msisdnQuery,
                      IndicatorChain<S, ?, Integer> voiceSubscriptionIdQuery,
                      IndicatorChain<S, ?, Integer> dataSubscriptionIdQuery,
                      IndicatorChain<S, ?, Integer> smsSubscriptionIdQuery,
                      IndicatorChain<S, ?, Integer> phoneCountQuery) {
        this.simStateQuery = simStateQuery;
        this.subscriberIdQuery = subscriberIdQuery;
        this.operatorNameQuery = operatorNameQuery;
        this.mccQuery = mccQuery;
        this.mncQuery = mncQuery;
        this.msisdnQuery = msisdnQuery;
        this.voiceSubscriptionIdQuery = voiceSubscriptionIdQuery;
        this.subscriptionIdQuery = dataSubscriptionIdQuery;
        this.smsSubscriptionIdQuery = smsSubscriptionIdQuery;
        this.phoneCountQuery = phoneCountQuery;
    }

    /** @return the SIM's phone number (MSISDN) */
    public IndicatorChain<S, ?, String> getMsisdnQuery() {
        return msisdnQuery;
    }

    /** @return the SIM's subscriber id (IMSI) */
    public IndicatorChain<S, ?, String> getSubscriberIdQuery() {
        return subscriberIdQuery;
    }

    /** @return the default data subscription id */
    public IndicatorChain<S, ?, Integer> getSubscriptionIdQuery() {
        return subscriptionIdQuery;
    }

    /** @return the default voice subscription id */
    public IndicatorChain<S, ?, Integer> getVoiceSubscriptionIdQuery() {
        return voiceSubscriptionIdQuery;
    }

    /** @return the number of SIM slots of the device */
    public IndicatorChain<S, ?, Integer> getPhoneCountQuery() {
        return phoneCountQuery;
    }
}
