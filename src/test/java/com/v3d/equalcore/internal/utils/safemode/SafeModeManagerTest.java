package com.v3d.equalcore.internal.utils.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Crash protection: repeated crashes put the engine in safe mode, then in limited mode; a new
 * configuration (deactivation) ends it and records the exit date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeModeManagerTest {

    @Test
    public void crashesEscalateAndDeactivationEndsProtection() {
        Application app = RuntimeEnvironment.getApplication();
        SafeModeManager.init(app, null);
        SafeModeManager manager = SafeModeManager.getInstance();
        manager.clearData();
        long now = System.currentTimeMillis();

        manager.onCrash(now - 3L * 24 * 60 * 60 * 1000);
        manager.onCrash(now - 1000);
        manager.onCrash(now - 500);
        assertEquals(SafeModeState.DISABLED, manager.updateState());

        manager.onCrash(now - 100);
        assertEquals(SafeModeState.SAFE_MODE, manager.updateState());
        assertNotNull(manager.getEnterSafeModeDate());
        assertNull(manager.getExitSafeModeDate());

        manager.onCrash(now - 50);
        manager.onCrash(now - 10);
        assertEquals(SafeModeState.LIMITED_MODE, manager.updateState());
        assertEquals(SafeModeState.LIMITED_MODE, manager.getSafeModeState());

        manager.deactivateSafeMode();
        assertEquals(SafeModeState.DISABLED, manager.updateState());
        assertNotNull(manager.getExitSafeModeDate());
    }
}
