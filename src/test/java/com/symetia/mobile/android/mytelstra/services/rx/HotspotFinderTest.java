package com.symetia.mobile.android.mytelstra.services.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatMapDetailsResponse;
import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatmapServiceModel;
import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.services.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Hotspot finder data: the suburbs that match the typed text, and the hotspots and heat map tiles
 * around a point, as the find-hotspots screen asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class HotspotFinderTest {

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // the account manager outlives one test's app: start without a signed-in user
        app.getUserState().clearAccount();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void localitiesAndHotspotsAroundAPoint() {
        api.reply("/unauth/customersupport/localities", 200, "{\"localities\":[{\"name\":\"Richmond\",\"localityType\":"
                + "\"SUBURB\",\"postCode\":\"3121\",\"geoLocation\":{\"latitude\":-37.82,\"longitude\":145.0}}]}")
                .reply("/unauth/customersupport/hotspot/circularcoordinatesdevice/android-phone", 200,
                        "{\"hotspots\":{\"geoLocationDetails\":[{\"name\":\"Library\",\"hasHotspot\":true,"
                        + "\"geoLocation\":{\"latitude\":-37.821,\"longitude\":145.001}}],"
                        + "\"heatmapDetails\":[{\"tileLevel\":14,\"totalHotspots\":12}]}}");

        List<LocalityResponse> localities = new LocalitiesService(app, null, "Rich", "SUBURB")
                .buildObservable().toBlocking().single();
        assertEquals("3121", localities.get(0).getPostCode());
        assertEquals(-37.82, localities.get(0).getGeoLocation().getLatitude(), 0.0);
        String query = api.callsTo("/unauth/customersupport/localities").get(0).uri;
        assertTrue(query, query.contains("name=Rich") && query.contains("type=SUBURB"));

        LocalityResponse place = localities.get(0);
        HeatMapDetailsResponse hotspots = new HeatmapDetailsService(app, new HeatmapServiceModel(
                place.getGeoLocation().getLatitude(), place.getGeoLocation().getLongitude(), 500, 14), null)
                .buildObservable().toBlocking().single();
        assertEquals("Library", hotspots.getGeoLocationDetails().get(0).getName());
        assertEquals(12, hotspots.getHeatmapDetails().get(0).getTotalHotspots());
        query = api.callsTo("/unauth/customersupport/hotspot/circularcoordinatesdevice/android-phone").get(0).uri;
        assertTrue(query, query.contains("latitude=-37.82") && query.contains("radius=500") && query.contains("tileLevel=14"));
    }
}
