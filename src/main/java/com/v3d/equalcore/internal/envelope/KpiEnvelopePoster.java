/*
 * Routes KPI envelopes to the spooler and, when asked, to the results manager. An EnvelopeCopy is
 * only spooled. Any other envelope must be a KpiEnvelope, which is spooled through a copy sharing
 * its object and params, then saved as a result when its isResult flag is true. Spooling also
 * pushes the KPI's GPS part into the shared GpsLocationCache.
 */
package com.v3d.equalcore.internal.envelope;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.envelope.type.Envelope;
import com.v3d.equalcore.internal.envelope.type.EnvelopeCopy;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.transition.GpsLocationCache;
import k.e.b.a.log.LogUtil;

public class KpiEnvelopePoster {

    /**
     * isSpoolerEnabled defaults to true when absent, so only an explicit false skips the spooler.
     * The object must be an EQKpiInterface or the cast fails.
     */
    private static void postSpooled(EnvelopeCopy envelope, ManagerRegistry managerRegistry) {

        // Check if this envelope need to be spooled
        if (envelope.getParams().getBoolean("isSpoolerEnabled", true)) {
            // Send to spooler
            managerRegistry.getSpoolerManager().saveKpi((EQKpiInterface) envelope.getObject());
        } else {
            LogUtil.debug("V3D-EQ-KPI", "Envelop shouldn't be spooled : " + envelope.getObject());
        }

        // If the object is a EQ KPI, the technical part should be saved
        if ((envelope.getObject() != null) && (envelope.getObject() instanceof EQKpiBase)) {
            // Save the gps kpi part to the cache for next KPI accuracy
            EQGpsKpiPart gpsInfo = ((EQKpiBase) envelope.getObject()).getGpsInfos();
            // A KPI without GPS info leaves the cache untouched, so the last stored location is
            // kept.
            if (gpsInfo != null) {
                GpsLocationCache.getInstance().updateGpsPart(gpsInfo);
            }
        }

        // Read the event of a boot KPI
        if (envelope.getObject() instanceof EQBootKpi) {
            ((EQBootKpi) envelope.getObject()).getEvent();
        }
    }

    /**
     * Post envelop
     *
     * @param envelope The envelope to post
     */
    public static void postEnvelope(Envelope envelope, ManagerRegistry managerRegistry) {

        LogUtil.verbose("V3D-EQ-KPI", "Post envelop " + envelope.toString() + " Class type : " + envelope.getClass());

        // Envelope copies are only spooled, any other envelope is a KPI envelope
        if (envelope instanceof EnvelopeCopy) {
            postSpooled((EnvelopeCopy) envelope, managerRegistry);
        } else {
            // Any Envelope that is neither an EnvelopeCopy nor a KpiEnvelope fails this cast with
            // a ClassCastException.
            KpiEnvelope kpiEnvelope = (KpiEnvelope) envelope;

            LogUtil.verbose("V3D-EQ-KPI", "finalizeTask()");

            // Send envelope to DataSpooler
            postSpooled(new EnvelopeCopy(kpiEnvelope), managerRegistry);

            // Check if envelope has to be convert in a Result object
            if (kpiEnvelope.getParams().getBoolean("isResult")) {

                // isResult has no default and reads false when missing, so results are saved only
                // when a caller sets it true. With the spooler disabled, the result is marked sent
                // before saving. Any failure here, a failed cast included, is logged and
                // swallowed.
                try {
                    // If the spooler is disabled, all results are sent
                    if (!kpiEnvelope.getParams().getBoolean("isSpoolerEnabled", true)) {
                        // Set result as sent
                       ((EQKpiBase) kpiEnvelope.getObject()).setSent(true);
                    }

                    managerRegistry.getResultsManager().saveKpiResult((EQKpiInterface) kpiEnvelope.getObject());
                } catch (Exception e) {
                    // No Result
                    LogUtil.error("V3D-EQ-KPI", "Failed to save result (" + e + ")");
                }

            }

        }

    }

}
