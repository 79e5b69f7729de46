package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Dimension columns of the application statistics cubes: the hour, the application, the network
 * state and the SIM of a {@link CubeInsertionModel}. These are the columns that
 * {@code ApplicationStatisticsDatabase} reads back besides the values of
 * {@link ApplicationsStatisticsValues}. Any other query gives null.
 */
class ApplicationsStatisticsDimensions {

    /**
     * Begin date truncated to the hour (local time), the granularity the statistics are kept at.
     */
    static final SimpleCubeColumn<Long> date = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            if (!(where instanceof CubeInsertionModel)) {
                return null;
            }
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(((CubeInsertionModel) where).getBeginTimeStamp());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return single(calendar.getTimeInMillis());
        }
    };

    /**
     * Application package name
     */
    static final SimpleCubeColumn<String> packageName = new SimpleCubeColumn<String>("PACKAGE_NAME", "") {
        @Override
        public List<String> query(CubeQuery where) {
            return where instanceof CubeInsertionModel ? single(text(((CubeInsertionModel) where).getPackageName())) : null;
        }
    };

    /**
     * Application name
     */
    static final SimpleCubeColumn<String> appName = new SimpleCubeColumn<String>("APP_NAME", "") {
        @Override
        public List<String> query(CubeQuery where) {
            return where instanceof CubeInsertionModel ? single(text(((CubeInsertionModel) where).getAppName())) : null;
        }
    };

    /**
     * Application version
     */
    static final SimpleCubeColumn<String> packageVersion = new SimpleCubeColumn<String>("PACKAGE_VERSION", "") {
        @Override
        public List<String> query(CubeQuery where) {
            return where instanceof CubeInsertionModel ? single(text(((CubeInsertionModel) where).getAppVersion())) : null;
        }
    };

    /**
     * Roaming value
     */
    static final SimpleCubeColumn<Long> roaming = new SimpleCubeColumn<Long>("ROAMING", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return where instanceof CubeInsertionModel ? single((long) ((CubeInsertionModel) where).getRoaming()) : null;
        }
    };

    /**
     * Network generation, as the ordinal that GenerationMapper reads back
     */
    static final SimpleCubeColumn<Long> aggregateBearer = new SimpleCubeColumn<Long>("AGGREGATE_BEARER", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            if (!(where instanceof CubeInsertionModel)) {
                return null;
            }
            CubeInsertionModel model = (CubeInsertionModel) where;
            return single(model.getGeneration() != null ? (long) model.getGeneration().ordinal() : 0L);
        }
    };

    /**
     * Subscriber ID, "" when unknown
     */
    static final SimpleCubeColumn<String> subscriberId = new SimpleCubeColumn<String>("SUBSCRIBER_ID", "") {
        @Override
        public List<String> query(CubeQuery where) {
            return where instanceof CubeInsertionModel ? single(text(((CubeInsertionModel) where).getSubscriberId())) : null;
        }
    };

    /**
     * SIM subscription ID, -1 when unknown
     */
    static final SimpleCubeColumn<Long> subscriptionId = new SimpleCubeColumn<Long>("SUBSCRIPTION_ID", -1L) {
        @Override
        public List<Long> query(CubeQuery where) {
            if (!(where instanceof CubeInsertionModel)) {
                return null;
            }
            Integer id = ((CubeInsertionModel) where).getSubscriptionId();
            return single(id != null ? id.longValue() : -1L);
        }
    };

    /**
     * All the dimensions, in table order.
     */
    static final List<SimpleCubeColumn> all = Arrays.<SimpleCubeColumn>asList(date, packageName, appName,
            packageVersion, roaming, aggregateBearer, subscriberId, subscriptionId);

    private ApplicationsStatisticsDimensions() {
    }

    private static String text(String value) {
        return value != null ? value : "";
    }

    private static <T> List<T> single(T value) {
        List<T> list = new ArrayList<>(1);
        list.add(value);
        return list;
    }
}
