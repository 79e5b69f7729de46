package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.equalcore.internal.cubedb.Cube;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * The scrambling code read most often for a cell is its dominant one, once it was read the
 * number of times asked; other cells have none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PscCountTableTest {

    @Test
    public void theCodeReadMostOftenForACellIsItsDominantOne() throws Exception {
        SQLiteDatabase database = SQLiteDatabase.wrap(android.database.sqlite.SQLiteDatabase.create(null));
        PscCountTable table = new PscCountTable(database);
        Method createTable = Cube.class.getDeclaredMethod("createAlterTable");
        createTable.setAccessible(true);
        createTable.invoke(table);

        for (int i = 0; i < 3; i++) {
            table.dispatch(true, sighting(101), "DATE", null);
        }
        table.dispatch(true, sighting(77), "DATE", null);

        assertEquals(Integer.valueOf(101), table.findDominantPsc(1234, 56, 3));
        assertNull(table.findDominantPsc(1234, 56, 4));
        assertNull(table.findDominantPsc(999, 56, 1));
    }

    private static TimedCellInfo sighting(int psc) {
        return new TimedCellInfo(new CellInformation.Builder(new CellInformation())
                .setCid(1234).setLac(56).setPsc(psc).build());
    }
}
