package com.v3d.equalcore.internal.utils.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With only the fine location granted, a provider that needs either location permission may run,
 * while one that needs both may not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCheckerTest {

    @Test
    public void locationAlternativesAreCheckedAsGroups() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionChecker checker = new PermissionChecker(app);

        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        assertTrue(checker.hasAnyPermission(new String[][]{location}));
        assertFalse(checker.hasAllPermissions(location));
        assertFalse(checker.hasAllPermissionGroups(new String[][]{location}));
    }
}
