/*
 * Answers questions about the device's SIM cards: which SIMs exist, which one serves data or
 * voice, and each SIM's phone number or subscriber ID. Identifiers and per-SIM telephony bundles
 * come from a SimRepository, and the query chains that read values out of a bundle come from the
 * SimQueries built in the constructor. Each lookup evaluates one chain against one bundle. The
 * phone number and subscriber ID lookups require READ_PHONE_STATE first.
 */
package com.v3d.equalcore.internal.provider.impl.sim;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.telephony.SubscriptionInfo;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimRepository;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.factory.SimProviderFactory;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.query.SimQueries;
import com.v3d.equalcore.internal.reflect.ReflectorRegistry;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChain;
import com.v3d.equalcore.internal.utils.OptionalValue;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class SimInfoManager extends ContextWrapper {

  private final AnonymousFilterSet anonymousFilters;

  private final SimQueries<SimTelephonyInfo> simInfoReader;

  private final SimRepository simRepository;

  private final PermissionChecker permissionChecker;

  public SimInfoManager(Context context,
                        AnonymousFilterSet anonymousFilters) {
    super(context);

    this.anonymousFilters = anonymousFilters;

    // The query set is built before the repository because the repository receives it together
    // with the permission checker.
    simInfoReader = new SimProviderFactory(Integer.MAX_VALUE, anonymousFilters, new ReflectorRegistry()).getSimQueries();

    permissionChecker = new PermissionChecker(context);

    simRepository = new SimRepository(context, simInfoReader, permissionChecker);
  }

  /**
   * Returns empty when the ID is absent or unmatched, and an OptionalValue built with null when
   * the wrapped ID is null; otherwise it returns the first listed identifier whose subscription ID
   * matches. The Integer is unboxed, so values are compared: for example, 3 matches
   * SimIdentifier(1, 3).
   */
  private OptionalValue<SimIdentifier> findBySubscriptionId(List<SimIdentifier> list, OptionalValue<Integer> subscriptionIdOptional) {
    if(!subscriptionIdOptional.isPresent()) return new OptionalValue<>();
    Integer subscriptionId = subscriptionIdOptional.getValue();
    if(subscriptionId == null) return new OptionalValue<>(null);
    for (SimIdentifier id : list) {
      if (subscriptionId == id.getSubscriptionId()) {
        return new OptionalValue<>(id);
      }
    }
    return new OptionalValue<>();
  }

  /**
   * Yields empty without READ_PHONE_STATE, when the repository has no bundle for the SIM, when no
   * MSISDN query exists, or when the query yields null; otherwise it yields the query's string
   * result.
   */
  public OptionalValue<String> getPhoneNumber(SimIdentifier simId) {
    if(!permissionChecker.hasPermission("android.permission.READ_PHONE_STATE")) {
      return new OptionalValue<>();
    }

    SimTelephonyInfo pair = simRepository.getSimTelephonyInfo(simId);
    if(pair == null) {
      return new OptionalValue<>();
    }

    IndicatorChain lineQuery = simInfoReader.getMsisdnQuery();
    if(lineQuery == null) {
      return new OptionalValue<>();
    }
    String phoneNumber = (String) lineQuery.evaluate(pair);
    if(phoneNumber != null) return new OptionalValue<>(phoneNumber);
    else return new OptionalValue<>();
  }

  public OptionalValue<String> getPhoneNumberFor(OptionalValue<SimIdentifier> simIdOpt) {
    SimIdentifier simIdentifier = simIdOpt.getValue();
    if(simIdentifier != null) return getPhoneNumber(simIdentifier);
    else return new OptionalValue<>();
  }


  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  public List<SubscriptionInfo> getActiveSubscriptions() {
    return simRepository.getActiveSubscriptions();
  }

  /**
   * A single SIM is the default by itself; with several, the choice is delegated to getDataSim, so
   * two SIMs resolve to whichever one the data subscription query names.
   */
  public OptionalValue<SimIdentifier> getDefaultSim() {
    List<SimIdentifier> identifiers = getSimIdentifiers();
    if(!identifiers.isEmpty()) {
      if(identifiers.size() == 1) {
        return new OptionalValue<>(identifiers.get(0));
      } else {
        return getDataSim();
      }
    } else return new OptionalValue<>();
  }

  /**
   * Uses the same guards as getPhoneNumber, but each failure returns null instead of an empty
   * OptionalValue.
   */
  public String getSubscriberId(SimIdentifier simId) {
    if(!permissionChecker.hasPermission("android.permission.READ_PHONE_STATE")) {
      return null;
    }

    SimTelephonyInfo pair = simRepository.getSimTelephonyInfo(simId);
    if(pair == null) {
      return null;
    }

    IndicatorChain lineQuery = simInfoReader.getSubscriberIdQuery();
    if(lineQuery == null) {
      return null;
    }
    return (String) lineQuery.evaluate(pair);
  }

  /**
   * The first SIM whose bundle exists and whose subscription query yields a non-null ID decides
   * the result. That ID is then looked up among all identifiers, so the answer is empty if none
   * match. If no SIM yields an ID, the first identifier is returned.
   */
  public OptionalValue<SimIdentifier> getDataSim() {
    List<SimIdentifier> identifiers = getSimIdentifiers();
    if(!identifiers.isEmpty()) {
      for (SimIdentifier id : identifiers) {
        SimTelephonyInfo pair = simRepository.getSimTelephonyInfo(id);
        if(pair == null) continue;

        IndicatorChain subscriptionId = simInfoReader.getSubscriptionIdQuery();
        if(subscriptionId != null) {
          Integer subId = (Integer) subscriptionId.evaluate(pair);
          if (subId != null)
            return findBySubscriptionId(identifiers,
                                        new OptionalValue<>(subId));
        }
      }
      return new OptionalValue<>(identifiers.get(0));
    } else return new OptionalValue<>();
  }

  public OptionalValue<SimIdentifier> getVoiceSim() {
    List<SimIdentifier> identifiers = getSimIdentifiers();
    if(!identifiers.isEmpty()) {
      for (SimIdentifier id : identifiers) {
        SimTelephonyInfo pair = simRepository.getSimTelephonyInfo(id);
        if(pair == null) continue;

        IndicatorChain subscriptionId = simInfoReader.getVoiceSubscriptionIdQuery();
        if(subscriptionId != null) {
          Integer subId = (Integer) subscriptionId.evaluate(pair);
          // Unlike getDataSim, a null ID still ends the loop here, and findBySubscriptionId then
          // returns an OptionalValue built with null.
          return findBySubscriptionId(identifiers, new OptionalValue<>(subId));
        }
      }
      // Reached only when every SIM lacks a bundle or no voice query exists.
      return new OptionalValue<>(identifiers.get(0));
    } else return new OptionalValue<>();
  }

  public AnonymousFilterSet getAnonymousFilters() {
    return anonymousFilters;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  public List<SimIdentifier> getSimIdentifiers() {
    return simRepository.getSimIdentifiers();
  }

  public Integer getDefaultSubscriptionId() {
    return simRepository.getDefaultSubscriptionId();
  }

}
