package com.v3d.equalcore.internal.storage.cube.battery;

import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.data.common.EQBattery;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.AlertingManager;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.storage.cube.CubeQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube of the battery levels measured at the end of each result, for the battery alerts: the
 * alert reads the last level recorded.
 */
public class BatteryAlertCube extends Cube implements CubeQuery {

    /** One battery level, as the cube columns read it */
    private static final class Sample implements com.v3d.equalcore.internal.cubedb.CubeQuery {
        final long date;
        final long level;

        Sample(long date, long level) {
            this.date = date;
            this.level = level;
        }
    }

    private static final SimpleCubeColumn<Long> DATE = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).date);
        }
    };

    @SuppressWarnings("unchecked")
    private static final ConvertedCubeColumn<Long> LEVEL = new ConvertedCubeColumn<Long>("LEVEL", LongLiteral.instance, 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).level);
        }
    };

    /** Manager told when a new level has been stored */
    private volatile AlertingManager listener;

    public BatteryAlertCube(SQLiteDatabase database) {
        super(database, "BatteryAlert", 62L);
        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(1);
        dimensions.add(DATE);
        ArrayList<ConvertedCubeColumn> values = new ArrayList<>(1);
        values.add(LEVEL);
        addParts(dimensions, values);
    }

    public void setListener(AlertingManager listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Stores the end battery level of a result, then has the battery alerts recomputed. Data
     * without a date or a battery level is ignored.
     */
    public void onDataReceived(EQData data) {
        if (!(data instanceof EQCommonData)) {
            return;
        }
        EQCommonData common = (EQCommonData) data;
        EQBattery battery = common.getBatteryEnd();
        if (battery == null || common.getDate() == null) {
            return;
        }
        dispatch(false, new Sample(common.getDate().getTime(), battery.getBatteryLevel()), "DATE", new Callback2() {
            @Override
            public void onSuccess(com.v3d.equalcore.internal.cubedb.CubeQuery query, long updated) {
                AlertingManager current = listener;
                if (current != null) {
                    current.onNewBatteryData();
                }
            }

            @Override
            public void onError(String error) {
                // The level is dropped; the alerts keep their last values.
            }
        });
    }

    /**
     * Last battery level (percent) recorded.
     */
    @Override
    public Cursor query(AbstractAlert alert, EQBillingPeriod period) {
        return database.rawQuery("SELECT LEVEL AS RESULT FROM " + getTableName() + " ORDER BY DATE DESC LIMIT 1", null);
    }

    /**
     * The battery is the device's, so the SIM slot does not matter.
     */
    @Override
    public Cursor queryWithSubscription(AbstractAlert alert, EQBillingPeriod period, int simSlot) {
        return query(alert, period);
    }
}
