package com.v3d.equalcore.internal.scenario.step.shooter.results;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.scenario.mscore.termination.TerminationResult;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummary;

/**
 * Builds the shooter KPI part of one test: the test settings and what the sockets measured, then
 * the end id and termination code, then the values of the result server's line through the
 * line's own mapper.
 */
public class ShooterResultAggregator {

    private final ScoringParameters parameters;
    private final String sessionId;
    private final String testName;
    private final AnonymousFilterSet filterSet;
    private final boolean geoLocActivated;

    /**
     * @param geoLocActivated true when the step collects locations, handed to the mappers
     */
    public ShooterResultAggregator(ScoringParameters parameters, String sessionId, String testName,
                                   AnonymousFilterSet filterSet, boolean geoLocActivated) {
        this.parameters = parameters;
        this.sessionId = sessionId;
        this.testName = testName;
        this.filterSet = filterSet;
        this.geoLocActivated = geoLocActivated;
    }

    /**
     * Sets the end of the test on the part and, when the server gave a result line, the values
     * of that line.
     */
    public void reportResult(ShooterKpiPart part, ShooterResultMap result, TerminationResult termination) {
        part.setEndId(termination.getCode());
        part.setTerminaisonCode(termination.getMessage());
        if (result != null && !result.isEmpty()) {
            result.getMapper().fillKpi(part, result, parameters, filterSet, geoLocActivated);
        }
    }

    /**
     * Builds the part of a test that ran its sockets.
     *
     * @param startTime   start of the test, in ms
     * @param duration    length of the test, in ms
     * @param summary     what the sockets measured
     * @param termination end id and termination code
     * @param result      the result server's line, or null
     */
    public ShooterKpiPart buildKpi(long startTime, long duration, ShooterSocketSummary summary,
                                   TerminationResult termination, ShooterResultMap result) {
        ShooterKpiPart part = new ShooterKpiPart();
        part.setSize(parameters.getVolume());
        part.setNumberSocketsConfiguration(parameters.getNbSocket());
        part.setUrl(parameters.getUrl());
        part.setPort(parameters.getPort());
        // Direction is encoded as 2 for incoming and 1 for outgoing, as in ShooterKpiPartFactory.
        part.setDirection(parameters.isIncomingDirection() ? 2 : 1);
        part.setSid(sessionId);
        part.setTypeTest(testName);
        part.setTimeElapsed(duration);
        // The summary counts kilobytes of 1000 bytes.
        long bytes = summary.getTotalKb() * 1000L;
        part.setVolume(bytes);
        if (duration > 0) {
            part.setThroughput(bytes * 8.0 / duration);
        }
        reportResult(part, result, termination);
        return part;
    }
}
