/*
 * Turns a broadcast into a boot KPI and posts it. The string extra "EXTRA_BOOTMESSAGE_FLAG" must
 * hold the exact name of an EQBootFlag constant. The KPI is built with the full kernel's manager
 * registry and posted in an envelope, but only when that kernel reports status 40 and has a
 * registry. In every other case the broadcast is dropped without logging or retry.
 */
package com.v3d.equalcore.internal.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;

import k.e.b.a.log.LogUtil;

/**
 * Receiver to handle Boot message event
 */
public class EQBootReceiver extends BroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context pContext, Intent pIntent) {
        LogUtil.verbose("ACME-EQ-BOOTMESSAGE-BR", "onReceive Boot Message Broadcast");

        //Get EXTRA element
        String lExtraValue = pIntent.getStringExtra("EXTRA_BOOTMESSAGE_FLAG");

        // A missing extra returns before any kernel lookup.
        if (lExtraValue == null) {
            // There is no extra, we can stop there
            return;
        }

        //Parse extra
        EQBootFlag lFlag;
        try {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name that is
            // not a constant, so a lower-cased valid name is ignored by the catch below.
            lFlag = EQBootFlag.valueOf(lExtraValue);

            // If no kernel comes back, the next call throws NullPointerException, and the catch
            // below swallows it silently.
            KernelBase lKernelBase = KernelRepository.getInstance().getKernel(KernelMode.FULL);
            ManagerRegistry lManagerRegistry = lKernelBase.getService();
            if (lKernelBase.getStatus() == 40 && lManagerRegistry != null) {

                //Create boot message
                Bundle lBundle = new Bundle();
                // This is the same bundle that AgentSettingsService builds when it posts its
                // update boot KPI.
                lBundle.putSerializable("isResult", false);
                EQBootKpi lBootKpi = KpiPopulator.getInstance().createBootKpi(lFlag, lManagerRegistry.getProviderManager(), lManagerRegistry.getUserMetricsManager());

                //Post boot message
                KpiEnvelopePoster.postEnvelope(new KpiEnvelope(lBootKpi, lBundle), lManagerRegistry);

                LogUtil.verbose("ACME-EQ-BOOTMESSAGE-BR", "generate boot message (" + lFlag.getCode() + ")");
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            // The message is ignored
            return;
        }


    }
}
