/*
 * Classifies a finished KPI by its termination code and decides whether a step's KPI allows a
 * retry. The two static tests check the six KPI types one after another, each through its own
 * getTerminationCode. An instance adds a single enabled flag that decides whether shouldRetry
 * respects the error test or ignores it.
 */
package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.kpi.base.EQHttpKpi;
import com.v3d.equalcore.internal.kpi.base.EQVideoKpi;
import com.v3d.equalcore.internal.kpi.base.EQWebKpi;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;

public final class ScenarioKpiChecker
{
    /**
     * Returns true only for a Web, HTTP, FTP, video, Shooter or Scoring KPI whose termination code
     * is 2. Any other type falls through to false, and so does null, because instanceof fails on
     * null.
     */
    public static boolean isTimeout(EQKpiInterface kpi) {
        if (kpi instanceof EQWebKpi) {
            final EQWebKpi subKpi = ((EQWebKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        } else if (kpi instanceof EQHttpKpi) {
            final EQHttpKpi subKpi = ((EQHttpKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        } else if (kpi instanceof EQFtpKpi) {
            final EQFtpKpi subKpi = ((EQFtpKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        } else if (kpi instanceof EQVideoKpi) {
            final EQVideoKpi subKpi = ((EQVideoKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        } else if (kpi instanceof ShooterKpi) {
            final ShooterKpi subKpi = ((ShooterKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        } else if (kpi instanceof ScoringKpi) {
            final ScoringKpi subKpi = ((ScoringKpi) kpi);
            return subKpi.getTerminationCode() == 2;
        }

        // Default is 'not a timeout'
        return false;
    }

    /**
     * Uses the same type dispatch as isTimeout but matches termination code 5, so no KPI can be
     * reported as both.
     */
    public static boolean isError(EQKpiInterface kpi) {
        if (kpi instanceof EQWebKpi) {
            final EQWebKpi subKpi = ((EQWebKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        } else if (kpi instanceof EQHttpKpi) {
            final EQHttpKpi subKpi = ((EQHttpKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        } else if (kpi instanceof EQFtpKpi) {
            final EQFtpKpi subKpi = ((EQFtpKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        } else if (kpi instanceof EQVideoKpi) {
            final EQVideoKpi subKpi = ((EQVideoKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        } else if (kpi instanceof ShooterKpi) {
            final ShooterKpi subKpi = ((ShooterKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        } else if (kpi instanceof ScoringKpi) {
            final ScoringKpi subKpi = ((ScoringKpi) kpi);
            return subKpi.getTerminationCode() == 5;
        }

        // Default is 'not an error'
        return false;
    }

    /**
     * Fixed at construction; the no-argument constructor leaves it false, which is how
     * collectRequiredPermissions builds its checker.
     */
    private final boolean enabled;

    public ScenarioKpiChecker() {
        enabled = false;
    }

    public ScenarioKpiChecker(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null always gives false. Otherwise an error KPI gives false only when the checker is
     * enabled: with enabled true, a code-5 web KPI yields false and a code-2 one yields true; with
     * enabled false, both yield true.
     */
    boolean shouldRetry(EQKpiInterface kpiInterface) {
        return kpiInterface != null && (!isError(kpiInterface) || !enabled);
    }

    public boolean getEnabled()
    {
        return enabled;
    }
}
