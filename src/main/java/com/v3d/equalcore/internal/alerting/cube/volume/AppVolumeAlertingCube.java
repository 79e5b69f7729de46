package com.v3d.equalcore.internal.alerting.cube.volume;

import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.data.light.EQApplicationVolumeDataLight;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.AlertingManager;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.ApplicationsVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.RoamingVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.WifiVolumeAlert;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.storage.cube.AlertPeriods;
import com.v3d.equalcore.internal.storage.cube.CubeQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube of the data volume the applications use, per day, application, network (Wi-Fi or mobile)
 * and roaming state, summed for the volume alerts (mobile, Wi-Fi, roaming and per application).
 */
public class AppVolumeAlertingCube extends Cube implements CubeQuery {

    /** One volume sample, as the cube columns read it */
    private static final class Sample implements com.v3d.equalcore.internal.cubedb.CubeQuery {
        final long day;
        final String packageName;
        final long wifi;
        final long roaming;
        final long volume;

        Sample(EQApplicationVolumeDataLight data) {
            day = AlertPeriods.dayOf(data.getDate());
            packageName = data.getPackageName() != null ? data.getPackageName() : "";
            wifi = data.getGeneration() == EQNetworkGeneration.WIFI ? 1L : 0L;
            roaming = data.isRoaming() ? 1L : 0L;
            volume = data.getDownloadVolume() + data.getUploadVolume();
        }
    }

    private static final SimpleCubeColumn<Long> DATE = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).day);
        }
    };

    private static final SimpleCubeColumn<String> PACKAGE = new SimpleCubeColumn<String>("PACKAGE", "") {
        @Override
        public List<String> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).packageName);
        }
    };

    private static final SimpleCubeColumn<Long> WIFI = new SimpleCubeColumn<Long>("WIFI", 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).wifi);
        }
    };

    private static final SimpleCubeColumn<Long> ROAMING = new SimpleCubeColumn<Long>("ROAMING", 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).roaming);
        }
    };

    @SuppressWarnings("unchecked")
    private static final ConvertedCubeColumn<Long> VOLUME = new ConvertedCubeColumn<Long>("VOLUME", AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).volume);
        }
    };

    /** Manager told when new volume has been stored */
    private volatile AlertingManager listener;

    public AppVolumeAlertingCube(SQLiteDatabase database) {
        super(database, "AppVolumeAlerting", 62L);
        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(4);
        dimensions.add(DATE);
        dimensions.add(PACKAGE);
        dimensions.add(WIFI);
        dimensions.add(ROAMING);
        ArrayList<ConvertedCubeColumn> values = new ArrayList<>(1);
        values.add(VOLUME);
        addParts(dimensions, values);
    }

    public void setListener(AlertingManager listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Adds an application volume sample to the cube, then has the volume alerts recomputed.
     */
    public void onVolumeDataChanged(EQKpiEventInterface event) {
        if (!(event instanceof EQApplicationVolumeDataLight)) {
            return;
        }
        dispatch(false, new Sample((EQApplicationVolumeDataLight) event), "DATE", new Callback2() {
            @Override
            public void onSuccess(com.v3d.equalcore.internal.cubedb.CubeQuery query, long updated) {
                AlertingManager current = listener;
                if (current != null) {
                    current.onNewVolumeData();
                }
            }

            @Override
            public void onError(String error) {
                // The sample is dropped; the alerts keep their last values.
            }
        });
    }

    /**
     * Volume of the alert's period on Wi-Fi (for a Wi-Fi alert) or on mobile networks.
     */
    @Override
    public Cursor query(AbstractAlert alert, EQBillingPeriod period) {
        return queryWithSubscription(alert, period, -1);
    }

    /**
     * Volume of the alert's period: Wi-Fi for a Wi-Fi alert, mobile in roaming for a roaming
     * alert, mobile for the given application for an application alert, else mobile at home. The
     * samples carry no SIM slot, so the slot does not narrow the sum.
     */
    @Override
    public Cursor queryWithSubscription(AbstractAlert alert, EQBillingPeriod period, int simSlot) {
        List<String> args = new ArrayList<>(3);
        StringBuilder sql = new StringBuilder("SELECT IFNULL(SUM(VOLUME), 0) AS RESULT FROM ")
                .append(getTableName()).append(" WHERE DATE >= ?");
        args.add(String.valueOf(AlertPeriods.startOf(alert, period, System.currentTimeMillis())));
        if (alert instanceof WifiVolumeAlert) {
            sql.append(" AND WIFI = 1");
        } else if (alert instanceof RoamingVolumeAlert) {
            sql.append(" AND WIFI = 0 AND ROAMING = 1");
        } else if (alert instanceof ApplicationsVolumeAlert) {
            ApplicationInfo application = alert.getCondition() != null ? alert.getCondition().getReference() : null;
            sql.append(" AND WIFI = 0 AND PACKAGE = ?");
            args.add(application != null ? application.packageName : "");
        } else {
            sql.append(" AND WIFI = 0 AND ROAMING = 0");
        }
        return database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
