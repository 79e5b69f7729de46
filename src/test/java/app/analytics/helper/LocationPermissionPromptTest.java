package app.analytics.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.symetia.mobile.android.air.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Connect tab's location prompts: before the permission was ever asked for, the note
 * explaining it is pending and the permission does not count as denied; once asked for and
 * refused without a rationale due, it counts as denied and the note is no longer pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPermissionPromptTest {

    @Test
    public void refusalCountsAsDeniedOnlyAfterTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore store = PreferenceStore.getInstance(activity);

        assertTrue(store.isPermissionInfoPending());
        assertFalse(PermissionHelper.isLocationPermissionDenied(activity));

        store.setLocationPermissionRequested(true);

        assertFalse(store.isPermissionInfoPending());
        assertTrue(PermissionHelper.isLocationPermissionDenied(activity));
    }
}
