package com.v3d.equalcore.internal.kpi.postprocessing.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.StringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.List;

/**
 * A stored tracker whose mscore configuration leaves its retry counts out is read back by the
 * post-processing scan with the default retry budget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MSCoreKpiPostProcessorConfigurationTest {

    @Test
    public void trackerWithoutRetryCountsRunsWithDefaultMaxRetries() throws Exception {
        KpiPostProcessingFileUtils files = new KpiPostProcessingFileUtils(RuntimeEnvironment.getApplication());
        MScoreConfiguration.Builder mscore = new MScoreConfiguration.Builder();
        mscore.url = new StringValue.Builder().value("http://127.0.0.1/result").build();
        mscore.sid = "SID42";
        mscore.timeout = 10000;
        PostProcessingTracker.Builder tracker = new PostProcessingTracker.Builder();
        tracker.kpi = new Kpi.Builder().build();
        tracker.mscore_configuration = mscore.build();
        try (FileOutputStream out = new FileOutputStream(files.getPostProcessingFileForName("fresh"))) {
            PostProcessingTracker.ADAPTER.encode(out, tracker.build());
        }

        List<KpiPostProcessingTrackerFile> waiting = files.getPostProcessingTrackerFile();

        assertEquals(1, waiting.size());
        MSCoreKpiPostProcessorConfiguration configuration = (MSCoreKpiPostProcessorConfiguration) waiting.get(0).getKpiPostProcessorConfigurations().get(0);
        assertTrue(configuration.shouldRun(waiting.get(0).getPostProcessingTracker().kpi));
        assertEquals(MSCoreKpiPostProcessorConfiguration.DEFAULT_MAX_RETRIES, configuration.getMaxRetries());
    }
}
