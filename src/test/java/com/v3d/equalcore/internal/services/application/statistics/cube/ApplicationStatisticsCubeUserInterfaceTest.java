package com.v3d.equalcore.internal.services.application.statistics.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsCubeModel;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsDatabase;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;
import com.v3d.equalcore.internal.services.application.statistics.data.CubeDataManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The volume buckets of an application added to the user interface statistics cube: two buckets
 * of the same hour, application and network state add up in one row, split by foreground and
 * background, and deleting the bucket removes the row. The statistics database reads back only the
 * rows of the dates, application, network and roaming state asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationStatisticsCubeUserInterfaceTest {

    @Test
    public void bucketsOfOneHourAddUpInOneRowAndAreDeleted() throws Exception {
        SQLiteDatabase database = SQLiteDatabase.wrap(android.database.sqlite.SQLiteDatabase.create(null));
        ApplicationStatisticsCubeUserInterface cube = new ApplicationStatisticsCubeUserInterface(database);
        Method createTable = Cube.class.getDeclaredMethod("createAlterTable");
        createTable.setAccessible(true);
        createTable.invoke(cube);
        CubeDataManager store = new CubeDataManager(cube);

        // A recent hour: rows older than the cube retention are removed after each insertion.
        long now = System.currentTimeMillis();
        long hour = now - now % 3_600_000L;
        CubeInsertionModel foreground = model(2, hour + 60_000L, 1000L, 100L);
        CubeInsertionModel background = model(1, hour + 120_000L, 500L, 50L);
        assertTrue(store.addBuckets(Arrays.asList(foreground, background)));

        Cursor cursor = database.rawQuery("SELECT * FROM ApplicationStatisticsCubeUserInterface", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("com.example.app", cursor.getString(cursor.getColumnIndex("PACKAGE_NAME")));
        assertEquals(EQNetworkGeneration.NORM_4G.ordinal(), cursor.getInt(cursor.getColumnIndex("AGGREGATE_BEARER")));
        assertEquals(1000L, cursor.getLong(cursor.getColumnIndex("DOWNLOADED_FOREGROUND_VOLUME")));
        assertEquals(500L, cursor.getLong(cursor.getColumnIndex("DOWNLOADED_BACKGROUND_VOLUME")));
        assertEquals(150L, cursor.getLong(cursor.getColumnIndex("UPLOADED_FOREGROUND_VOLUME"))
                + cursor.getLong(cursor.getColumnIndex("UPLOADED_BACKGROUND_VOLUME")));
        cursor.close();

        assertTrue(store.deleteBuckets(Collections.singletonList(foreground)));
        cursor = database.rawQuery("SELECT * FROM ApplicationStatisticsCubeUserInterface", null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        database.close();
    }

    @Test
    public void statisticsAreReadBackForTheAskedDatesApplicationNetworkAndRoaming() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        SQLiteDatabase database = SQLiteDatabase.wrap(context.openOrCreateDatabase("statistics.db", 0, null));
        ApplicationStatisticsCubeUserInterface cube = new ApplicationStatisticsCubeUserInterface(database);
        Method createTable = Cube.class.getDeclaredMethod("createAlterTable");
        createTable.setAccessible(true);
        createTable.invoke(cube);

        long now = System.currentTimeMillis();
        long hour = now - now % 3_600_000L;
        assertTrue(new CubeDataManager(cube).addBuckets(Arrays.asList(
                model("com.example.app", 1, EQNetworkGeneration.NORM_4G, hour + 60_000L),
                model("com.other.app", 1, EQNetworkGeneration.NORM_4G, hour + 60_000L),
                model("com.example.app", 1, EQNetworkGeneration.NORM_3G, hour + 60_000L),
                model("com.example.app", 2, EQNetworkGeneration.NORM_4G, hour + 60_000L),
                model("com.example.app", 1, EQNetworkGeneration.NORM_4G, hour - 3_540_000L))));

        List<ApplicationStatisticsCubeModel> rows = new ApplicationStatisticsDatabase(context, "statistics.db", 1,
                "ApplicationStatisticsCubeUserInterface").getApplicationStatistics(hour, null, "com.example.app",
                EQNetworkGeneration.NORM_4G, false, null);
        assertEquals(1, rows.size());
        assertEquals("com.example.app", rows.get(0).getPackageName());
        assertEquals(EQNetworkGeneration.NORM_4G, rows.get(0).getGeneration());
        assertEquals(1, rows.get(0).getRoaming());
        assertEquals(hour, rows.get(0).getDate());
        database.close();
    }

    private static CubeInsertionModel model(String packageName, int roaming, EQNetworkGeneration generation, long begin) {
        return new CubeInsertionModel.Builder("208150000000001")
                .fromVolumeEvent(new EQVolumePerApplicationChanged(packageName, "Example", "1.0", 2, roaming,
                        generation, begin, begin + 60_000L, 1000L, 100L, "208150000000001", 3))
                .build();
    }

    private static CubeInsertionModel model(int state, long begin, long downloaded, long uploaded) {
        return new CubeInsertionModel.Builder("208150000000001")
                .fromVolumeEvent(new EQVolumePerApplicationChanged("com.example.app", "Example", "1.0", state, 1,
                        EQNetworkGeneration.NORM_4G, begin, begin + 60_000L, downloaded, uploaded, "208150000000001", 3))
                .build();
    }
}
