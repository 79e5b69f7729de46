package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta.SnapshotDelta;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A snapshot delta split into buckets: the application's mobile traffic is kept under the
 * cellular placeholder generation, the OS bucket gets the device's mobile traffic the
 * applications do not account for, and a duration bucket closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapperFromSnapshotDeltaToDataTest {

    @Test
    public void mobileTrafficIsSplitBetweenTheApplicationAndTheOs() {
        SnapshotDelta delta = new SnapshotDelta("208150000000001", 3, 1000L, 61000L, 1,
                new ArrayList<>(Arrays.asList(new GlobalData("208150000000001", 3, 1000L, 61000L, -1, 0, 1, 5000L, 800L))),
                new ArrayList<>(Arrays.asList(new ApplicationVolume("208150000000001", 3, 1000L, 61000L, 10123, 2, 0, 1, 4200L, 300L))),
                new ArrayList<>(Arrays.asList(new ApplicationInfo(10123, "com.example.app", "Example", "1.0"))));

        List<InputVolumeBucket> buckets = new MapperFromSnapshotDeltaToData().toBuckets(delta);

        assertEquals(3, buckets.size());
        InputVolumeBucket app = buckets.get(0);
        assertEquals("com.example.app", app.getPackageName());
        assertEquals(EQNetworkGeneration.NORM_GSM, app.getGeneration());
        assertEquals(4200L, app.getDownloadedBytes());
        InputVolumeBucket os = buckets.get(1);
        assertEquals("com.android.os", os.getPackageName());
        assertEquals(800L, os.getDownloadedBytes());
        assertEquals(500L, os.getUploadedBytes());
        assertTrue(buckets.get(2) instanceof DurationIndicatorBucket);
    }

    @Test
    public void applicationsSharingAUidAreMergedIntoOneGroup() {
        SnapshotDelta delta = new SnapshotDelta("208150000000001", 3, 1000L, 61000L, 1,
                new ArrayList<GlobalData>(),
                new ArrayList<>(Arrays.asList(new ApplicationVolume("208150000000001", 3, 1000L, 61000L, 10123, 2, 0, 1, 4200L, 300L))),
                new ArrayList<>(Arrays.asList(new ApplicationInfo(10123, "com.example.app", "Example", "1.0"),
                        new ApplicationInfo(10123, "com.example.helper", "Helper", "1.0"))));

        InputVolumeBucket app = new MapperFromSnapshotDeltaToData().toBuckets(delta).get(0);

        assertEquals("com.example.*", app.getPackageName());
        assertEquals("Group ID: com.example", app.getAppName());
    }
}
