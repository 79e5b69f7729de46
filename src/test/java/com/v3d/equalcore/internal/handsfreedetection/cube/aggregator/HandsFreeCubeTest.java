package com.v3d.equalcore.internal.handsfreedetection.cube.aggregator;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.handsfreedetection.cube.HandsFreeDetectionModel;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The hands-free samples added to the user interface cube are kept one row per UTC day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandsFreeCubeTest {

    @Test
    public void sampleJustAfterLocalMidnightIsKeptUnderItsUtcDay() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        try {
            SQLiteDatabase database = SQLiteDatabase.wrap(android.database.sqlite.SQLiteDatabase.create(null));
            HandsFreeCube cube = new HandsFreeCube(database);
            Method createTable = Cube.class.getDeclaredMethod("createAlterTable");
            createTable.setAccessible(true);
            createTable.invoke(cube);

            // 00:30 today in Sydney is 13:30 or 14:30 of the day before in UTC.
            Calendar local = Calendar.getInstance();
            local.set(Calendar.HOUR_OF_DAY, 0);
            local.set(Calendar.MINUTE, 30);
            local.set(Calendar.SECOND, 0);
            local.set(Calendar.MILLISECOND, 0);
            long sample = local.getTimeInMillis();
            HandsFreeDetectionModel.Builder builder = new HandsFreeDetectionModel.Builder()
                    .setCallStatus(HandsFreeVoiceStatus.WITHOUT_VOICE_CALL)
                    .setActivityType(EQActivityType.UNKNOWN)
                    .setNetworkGeneration(EQNetworkGeneration.NORM_4G)
                    .setRadioBearerGeneration(EQNetworkGeneration.NORM_4G)
                    .setProximityType(ProximityType.NEAR)
                    .setWiFiStatus(EQWiFiStatus.DISABLED)
                    .setHandsFreeType(HandsFreeType.NONE);
            builder.netstate = EQNetworkStatus.NO_SERVICE;
            builder.timestamp = sample;
            cube.dispatch(true, builder.build(), "DATE", null);

            Cursor cursor = database.rawQuery("SELECT DATE FROM HandsFreeDetectionCubeUserInterface", null);
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(sample - sample % 86_400_000L, cursor.getLong(0));
            cursor.close();
            database.close();
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
