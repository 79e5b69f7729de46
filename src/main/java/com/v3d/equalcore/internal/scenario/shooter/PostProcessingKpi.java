/*
 * Carries the outcome of one shooter post-processing attempt: the KPI part, the server response,
 * the parsed result map, a session id string and the result URL, all set through Builder. The
 * builder starts from an empty ShooterKpiPart, so getKpi is non-null unless setKpi is given null.
 * shouldKeepKpi uses the response state and end id to decide whether the KPI is kept for another
 * post-processing attempt.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ResultResponse;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;
import k.e.b.a.log.LogUtil;

public class PostProcessingKpi {
    private ShooterKpiPart kpi;
    private ShooterResultMap shooterResult;
    private ResultResponse resultResponse;
    private String sessionId;
    private String url;


    PostProcessingKpi(Builder builder) {
        this.kpi = builder.kpi;
        this.resultResponse = builder.resultResponse;
        this.shooterResult = builder.shooterResult;
        this.sessionId = builder.sessionId;
        this.url = builder.url;
    }


    String getSessionId() {
        return sessionId;
    }

    String getUrl() {
        return url;
    }

    public ShooterKpiPart getKpi() {
        return kpi;
    }

    /**
     * @return true when the kpi has to be kept for a later post processing attempt
     */
    boolean shouldKeepKpi() {
        LogUtil.verbose("V3D-KPI-POSTPROCESSING", "Should keep kpi for post processing ? " +
                "resultResponse = " + resultResponse + ", endId = " + kpi.getEndId() + ", shooterResult = " + shooterResult);
        // With no response, the KPI is kept unless end id is 2 and a result map exists. With a
        // response, it is kept for every state except OK, MISSING_MSCORE_HEADER, NO_RESULTS_FOUND
        // and WRONG_PARAMETERS. For example, a null response, end id 2 and a null result map
        // return true.
        if (resultResponse == null?
                (!(kpi.getEndId() == 2 && shooterResult != null)) :
                !(resultResponse.getState() == ResultResponse.State.OK ||
                        resultResponse.getState() == ResultResponse.State.MISSING_MSCORE_HEADER ||
                        resultResponse.getState() == ResultResponse.State.NO_RESULTS_FOUND||
                        resultResponse.getState() == ResultResponse.State.WRONG_PARAMETERS))
        {
            return true;
        } else
            return false;
    }


    public static final class Builder {
        /**
         * Default used when setKpi is never called, for example when getMScoreResult receives a
         * null Mscore.
         */
        private ShooterKpiPart kpi = new ShooterKpiPart();
        private ShooterResultMap shooterResult;
        private ResultResponse resultResponse;
        private String sessionId;
        private String url;


        public Builder setKpi(ShooterKpiPart kpi) {
            this.kpi = kpi;
            return this;
        }

        public Builder setResultResponse(ResultResponse resultResponse) {
            this.resultResponse = resultResponse;
            return this;
        }

        public Builder setShooterResult(ShooterResultMap shooterResult) {
            this.shooterResult = shooterResult;
            return this;
        }


        public PostProcessingKpi build() {
            return new PostProcessingKpi(this);
        }

        /**
         * Returns void, so it cannot be chained; computeData calls it as a separate statement.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
