package com.v3d.equalcore.internal.provider.isho;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.ShadowReLinker.class, HostShadows.ShadowTetheringManager.class})
public class SlotTrackerTest {

    @Test
    public void everyObservationBeforeACallIsTiedToItAtHangup() {
        Application context = RuntimeEnvironment.getApplication();
        EqualDatabaseManager.initialize(context);
        AnonymousFilterSet filters = new AnonymousFilterSet(false, Collections.emptyList());
        KpiProviderService service = new KpiProviderService(context, Looper.getMainLooper(), new CompositeCondition(true, new ArrayList<>()),
                null, null, null, null, null, null, null, new PermissionChecker(context), filters,
                new SimInfoManager(context, filters), EqualDatabaseManager.getInstance());
        ArrayList<Long> callIds = new ArrayList<>();
        SlotTracker tracker = new SlotTracker(new SimIdentifier(0, 1), service, (pair, callId) -> callIds.add(callId), 5000L);

        tracker.onRadioBearerChanged(new EQSnapshotKpi(), null);
        tracker.onRadioBearerChanged(new EQSnapshotKpi(), null);
        tracker.setCallId(7L);
        tracker.onVoiceCallHangup(0);

        assertEquals(Collections.nCopies(2, 7L), callIds);
    }
}
