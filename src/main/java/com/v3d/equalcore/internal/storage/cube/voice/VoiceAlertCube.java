package com.v3d.equalcore.internal.storage.cube.voice;

import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.AlertingManager;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.storage.cube.AlertPeriods;
import com.v3d.equalcore.internal.storage.cube.CubeQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube of the speech time of the voice calls, per day, summed over the alert's period for the
 * voice alerts.
 */
public class VoiceAlertCube extends Cube implements CubeQuery {

    /** One call, as the cube columns read it */
    private static final class Sample implements com.v3d.equalcore.internal.cubedb.CubeQuery {
        final long day;
        final long speechTime;

        Sample(long day, long speechTime) {
            this.day = day;
            this.speechTime = speechTime;
        }
    }

    private static final SimpleCubeColumn<Long> DATE = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).day);
        }
    };

    @SuppressWarnings("unchecked")
    private static final ConvertedCubeColumn<Long> SPEECH_TIME = new ConvertedCubeColumn<Long>("SPEECH_TIME", AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(com.v3d.equalcore.internal.cubedb.CubeQuery where) {
            return Collections.singletonList(((Sample) where).speechTime);
        }
    };

    /** Manager told when a new call has been stored */
    private volatile AlertingManager listener;

    public VoiceAlertCube(SQLiteDatabase database) {
        super(database, "VoiceAlert", 62L);
        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(1);
        dimensions.add(DATE);
        ArrayList<ConvertedCubeColumn> values = new ArrayList<>(1);
        values.add(SPEECH_TIME);
        addParts(dimensions, values);
    }

    public void setListener(AlertingManager listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Adds the speech time of a voice call to its day, then has the voice alerts recomputed. Other
     * data, and calls without a date or speech time, are ignored.
     */
    public void onDataReceived(EQData data) {
        if (!(data instanceof EQVoiceData)) {
            return;
        }
        EQVoiceData call = (EQVoiceData) data;
        if (call.getDate() == null || call.getSpeechTime() == null) {
            return;
        }
        dispatch(false, new Sample(AlertPeriods.dayOf(call.getDate().getTime()), call.getSpeechTime()), "DATE", new Callback2() {
            @Override
            public void onSuccess(com.v3d.equalcore.internal.cubedb.CubeQuery query, long updated) {
                AlertingManager current = listener;
                if (current != null) {
                    current.onNewVoiceData();
                }
            }

            @Override
            public void onError(String error) {
                // The call is dropped; the alerts keep their last values.
            }
        });
    }

    /**
     * Speech time summed over the alert's period.
     */
    @Override
    public Cursor query(AbstractAlert alert, EQBillingPeriod period) {
        return database.rawQuery("SELECT IFNULL(SUM(SPEECH_TIME), 0) AS RESULT FROM " + getTableName() + " WHERE DATE >= ?",
                new String[]{String.valueOf(AlertPeriods.startOf(alert, period, System.currentTimeMillis()))});
    }

    /**
     * The calls carry no SIM slot, so the slot does not narrow the sum.
     */
    @Override
    public Cursor queryWithSubscription(AbstractAlert alert, EQBillingPeriod period, int simSlot) {
        return query(alert, period);
    }
}
