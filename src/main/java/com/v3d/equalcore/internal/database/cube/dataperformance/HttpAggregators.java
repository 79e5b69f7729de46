/*
 * Defines three converted columns for test results. TOTAL_COUNT contributes 1 for every record,
 * SUCCESS_COUNT contributes 1 only for EQHttpData or EQShooterData with termination code 1, and
 * TTS contributes session time minus activity time A for such records and for EQScoringData.
 * Records that match no success case get null rather than an empty list.
 */
package com.v3d.equalcore.internal.database.cube.dataperformance;

import com.v3d.equalcore.external.manager.result.data.full.EQHttpData;
import com.v3d.equalcore.external.manager.result.data.full.EQScoringData;
import com.v3d.equalcore.external.manager.result.data.full.EQShooterData;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;

import java.util.ArrayList;
import java.util.List;

final class HttpAggregators {

    static {
        // The value is read but not used.
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    /**
     * Success count aggregator.
     */
    static final ConvertedCubeColumn successCount = new ConvertedCubeColumn<Long>("SUCCESS_COUNT", AddLongExpression.instance, 0L) {

        @Override
        public List<Long> query(CubeQuery cq) {
            List<Long> result = new ArrayList<>(1);

            // The type check runs before the cast, so other record types fall through without a
            // ClassCastException.
            if (cq instanceof EQHttpData && ((EQHttpData) cq).getTerminationCode() == 1) {
                result.add(1L);
                return result;
            }

            // EQScoringData is not checked here, so scoring records reach the null return even
            // with termination code 1.
            if (cq instanceof EQShooterData && ((EQShooterData) cq).getTerminationCode() == 1) {
                result.add(1L);
                return result;
            }

            return null;
        }
    };

    /**
     * Total count aggregator.
     */
    static final ConvertedCubeColumn totalCount = new ConvertedCubeColumn<Long>("TOTAL_COUNT", AddLongExpression.instance, 0L) {

        @Override
        public List<Long> query(CubeQuery cq) {
            List<Long> result = new ArrayList<>(1);
            // Every record, whatever its type or termination code, gives [1].
            result.add(1L);
            return result;
        }
    };

    /**
     * Time to success aggregator.
     */
    static final ConvertedCubeColumn tts = new ConvertedCubeColumn<Long>("TTS", AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery cq) {

            List<Long> result = new ArrayList<>(1);

            if (cq instanceof EQHttpData && ((EQHttpData) cq).getTerminationCode() == 1) {
                // Example: session time 1500 and activity time A 300 give 1200; if the difference
                // is zero or negative nothing is added.
                long timeToSuccess = ((EQHttpData) cq).getSessionTime() - ((EQHttpData) cq).getActivityTimeA();

                if (timeToSuccess > 0) {
                    result.add(timeToSuccess);
                }

                // A successful record with a non-positive difference returns an empty list, not
                // null, unlike records that fail the check.
                return result;
            }

            if (cq instanceof EQShooterData && ((EQShooterData) cq).getTerminationCode() == 1) {
                long timeToSuccess = ((EQShooterData) cq).getSessionTime() - ((EQShooterData) cq).getActivityTimeA();

                if (timeToSuccess > 0) {
                    result.add(timeToSuccess);
                }

                return result;
            }

            // Only this column handles EQScoringData; the same subtraction and positivity rule
            // apply.
            if (cq instanceof EQScoringData && ((EQScoringData) cq).getTerminationCode() == 1) {
                long timeToSuccess = ((EQScoringData) cq).getSessionTime() - ((EQScoringData) cq).getActivityTimeA();

                if (timeToSuccess > 0) {
                    result.add(timeToSuccess);
                }

                return result;
            }

            return null;
        }
    };

}
