/*
 * Shows a map of hotspots with a locality search box over it. The map arrives asynchronously in
 * onMapReady, which sets up a cluster manager with a custom renderer and a camera listener. Camera
 * moves past set thresholds, a first location fix or a picked search result call fetchHotspots.
 * That method derives a radius from the visible region and subscribes to the heatmap service,
 * whose data showHotspotClusters turns into map items. Typing three or more characters queries the
 * localities service, and later keystrokes filter the cached results in filterLocalities. The map
 * and the search list take turns on screen, and a back press closes the search before anything
 * else.
 */
package com.symetia.mobile.android.air.fragment;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;
import app.strings.ConnectivityUtils;
import logging.core.Logger2;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.MapClusterDataItem;
import com.symetia.mobile.android.air.view.LocalityAdapter;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatMapDetailsResponse;
import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatmapServiceModel;
import com.symetia.mobile.android.mytelstra.domain.location.GeoLocationDetail;
import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.services.rx.HeatmapDetailsService;
import com.symetia.mobile.android.mytelstra.services.rx.LocalitiesService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FindHotspotsFragment extends FindHotspotsBaseFragment
        implements BackPressListener, OnMapReadyCallback {

    public static final int NO_VALUE = 0;

    /**
     * Created in onViewReady from the layout. Every lifecycle callback here forwards to it only
     * when it is non-null, since MapView needs its host to pass these calls on.
     */
    private MapView mapView;

    @InjectView(R.id.find_hotspots_my_location_button)
    ImageButton myLocationButton;
    @InjectView(R.id.find_hotspots_location_list_view)
    ListView locationListView;
    @InjectView(R.id.find_hotspots_search_text)
    EditText locationEditText;
    @InjectView(R.id.find_hotspots_search_clear)
    ImageButton searchClearButton;
    @InjectView(R.id.find_hotspots_locality_not_found_text)
    TextView noItemsTextView;
    @InjectView(R.id.map_fragment_container)
    RelativeLayout mapContainer;

    private LocalityAdapter locationAdapter;

    /**
     * Cached locality results for the current query. While it is null or empty, a query of three
     * or more characters goes to the service. Once it holds results, typing only filters this
     * list.
     */
    private List<LocalityResponse> localities;

    // While set, the next text change is ignored by the text watcher
    private boolean suppressTextWatcher;
    /**
     * The camera position at the last fetch the camera listener made. Moves are measured from it,
     * so small drifts that add up still trigger a fetch once their total passes a threshold.
     */
    private CameraPosition lastCameraPosition;
    /**
     * Built in onMapReady, so it is null until a map is ready. showHotspotClusters uses it without
     * a null check.
     */
    private ClusterManager<MapClusterDataItem> clusterManager;

    /**
     * Set once the first location fix has moved the camera and fetched hotspots, so later fixes
     * neither move the camera nor fetch again. It is reset to false each time a map becomes ready.
     */
    private boolean locationFound = false;
    /**
     * Null until onMapReady runs. fetchHotspots and animateToLocation use it without a check, so
     * they must only run after the map is ready.
     */
    GoogleMap map;

    @Override
    public boolean consumeBackPress() {
        // Returns true only when the search list or the not-found text was open and has now been
        // closed, so the back press stops here.
        return dismissSearch();
    }

    /**
     * If search is visible, hide it and return true.
     * Otherwise, return false to allow propagation.
     */
    private boolean dismissSearch() {

        boolean dismissSearch = false;
        // The not-found text counts as open when it is VISIBLE or INVISIBLE, while the list counts
        // only when it is VISIBLE.
        if (locationListView.getVisibility() == View.VISIBLE || noItemsTextView.getVisibility() != View.GONE) {
            showMapViews();
            dismissSearch = true;
        }

        return dismissSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the first fix after the map is ready moves the camera to zoom 14 and fetches around it.
     * The fetch reads the camera zoom and visible region as they are when it runs, and the
     * animation started just before may not have finished by then.
     */
    @Override public void onLocationChanged(final Location location) {
        if(location!=null && map!=null && !locationFound){
            animateToLocation(location.getLatitude(), location.getLongitude(), 14);
            fetchHotspots(location.getLatitude(), location.getLongitude(), map.getCameraPosition().zoom);
            locationFound=true;
        }
        // Once a fix has been used, location updates are removed, but only with fine location
        // permission and a connected client. An IllegalStateException from the removal is reported
        // to AppTracker rather than thrown.
        if(locationFound && PermissionHelper.hasFineLocationPermission(getActivity()) && googleApiClient!=null && googleApiClient.isConnected()) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            } catch (IllegalStateException ile){
                String message = "Illegal state exception received:"+ile;
                AppTracker.recordException(ile);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Everything that needs the map is wired here, once getMapAsync delivers it.
        this.map = googleMap;



        // Initialize the manager with the context and the map.
        clusterManager = new ClusterManager<>(getActivity(), this.map);
        // The renderer's constructor passes map and clusterManager to its base class, so both must
        // be assigned before it is created.
        clusterManager.setRenderer(new HotspotClusterRenderer());

        map.setOnMarkerClickListener(clusterManager);
        locationFound = false;
        // Returning false keeps the map's default behaviour when a marker is clicked.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        // The map's own my-location button stays off. The location dot is switched on only when
        // fine location permission is granted.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        if(null!=map){
            if(PermissionHelper.hasFineLocationPermission(getContext()))map.setMyLocationEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(false);
        }

        // Each move is compared with lastCameraPosition. A zoom change of at least 0.5, or a shift
        // of at least 0.025 degrees in latitude or longitude, triggers a fetch and becomes the new
        // reference. For example, going from zoom 10.0 to 10.6 fetches. Three moves of 0.01
        // degrees each fetch only on the third, because the gap is measured from the last fetch.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(final CameraPosition cameraPosition) {
                Logger2.log("In onCameraChange: " +
                        cameraPosition.target.longitude + ", " + cameraPosition.target.latitude + " with zoom " + cameraPosition.zoom);

                if (clusterManager != null) {

                    clusterManager.onCameraChange(lastCameraPosition);
                }

                if (lastCameraPosition != null) {
                    float zoomDifference = Math.abs(cameraPosition.zoom - lastCameraPosition.zoom);
                    double longitudeDifference = Math.abs(cameraPosition.target.longitude - lastCameraPosition.target.longitude);
                    double latitudeDifference = Math.abs(cameraPosition.target.latitude - lastCameraPosition.target.latitude);
                    if (zoomDifference >= 0.5f) {
                        Logger2.log("Zoom is reaching the threshold: Zoom difference is "
                                + zoomDifference);
                        lastCameraPosition = cameraPosition;
                        fetchHotspots(cameraPosition.target.latitude,
                                cameraPosition.target.longitude,
                                cameraPosition.zoom);

                    } else {
                        Logger2.log("Zoom threshold not reached" + zoomDifference);
                    }
                    // All three differences are worked out before any check runs. Each check
                    // therefore still uses the gap from the old reference, even after an earlier
                    // check has reassigned lastCameraPosition.
                    if (latitudeDifference >= 0.025f) {
                        Logger2.log("Lattitude is reaching the threshold: Lattitude difference is "
                                + latitudeDifference);
                        lastCameraPosition = cameraPosition;
                        fetchHotspots(cameraPosition.target.latitude,
                                cameraPosition.target.longitude,
                                cameraPosition.zoom);

                    } else {
                        Logger2.log("Lattitude threshold not reached:" + latitudeDifference);
                    }
                    if (longitudeDifference >= 0.025f) {
                        Logger2.log("Longitude is reaching the threshold: Longitude difference is "
                                + longitudeDifference);
                        lastCameraPosition = cameraPosition;
                        fetchHotspots(cameraPosition.target.latitude,
                                cameraPosition.target.longitude,
                                cameraPosition.zoom);

                    } else {
                        Logger2.log("Longitude threshold not reached:" + longitudeDifference);
                    }
                } else {
                    // On the first camera event there is no reference yet, so the position is
                    // stored and a fetch runs without any threshold test.
                    lastCameraPosition = cameraPosition;
                    fetchHotspots(cameraPosition.target.latitude,
                            cameraPosition.target.longitude,
                            cameraPosition.zoom);
                }
            }
        });
        if (map != null) {
            // The map starts at this fixed centre at zoom 3 until a location fix or a search moves
            // it. This move also fires the camera listener, which makes the first fetch when there
            // is no reference yet.
            LatLng syndey = new LatLng(-24.68695241, 134.296875);
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(syndey,3);
            map.moveCamera(center);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline, the visibility of views is left as it was and the MapView is not resumed.
        // Online, the map views are shown only when Play services are available.
        if (ConnectivityUtils.isConnected(getApp())) {

            if (isPlayServicesAvailable()) {
                showMapViews();
            } else {
                hideMapViews();
            }
            if (mapView != null) {
                mapView.onResume();
            }
        }

        // Keep the soft keyboard hidden when the fragment is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        AnalyticsTracker.trackAction("hotspots:view", null);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        // The MapView state is kept in its own bundle inside the outgoing state
        final Bundle mapViewSaveState = new Bundle(outState);
        // Copying outState first means the map bundle also carries the fragment's existing keys.
        // It is stored under MAP_BUNDLE_KEY, which onViewReady reads back to restore the MapView.
        if (mapView != null) {
            mapView.onSaveInstanceState(mapViewSaveState);
        }
        outState.putBundle("MAP_BUNDLE_KEY", mapViewSaveState);
        super.onSaveInstanceState(outState);
    }

    @Override protected String getTrackingName() {
        return "find_hotspots";
    }

    private void hideMapViews() {
        ViewUtils.hide(mapContainer, mapView, myLocationButton, noItemsTextView);
    }

    /**
     * The list takes the map's place: the map views and the not-found text are hidden, and the
     * location button is disabled while the map is out of sight.
     */
    private void showSearchList() {
        myLocationButton.setEnabled(false);
        hideMapViews();
        ViewUtils.show(locationListView);
        // Runs only when the list is still not visible after ViewUtils.show. It then shows the
        // cursor and places it after the last character.
        if (locationListView.getVisibility() != View.VISIBLE) {
            locationEditText.setCursorVisible(true);
            locationEditText.setSelection(locationEditText.getText().length());
        }
    }

    /**
     * The reverse of showSearchList. dismissSearch, onResume and a click on a list item use it to
     * bring the map back.
     */
    final void showMapViews() {
        ViewUtils.hide(locationListView, noItemsTextView);
        ViewUtils.show(mapContainer, mapView, myLocationButton);
        myLocationButton.setEnabled(true);
    }

    /**
     * Text changes open the list and drive the locality lookups, a touch opens the list, and the
     * key listener handles back and enter.
     */
    private void setupSearchListeners() {

        locationEditText.setCursorVisible(true);
        locationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                    final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                    final int count) {

                // Any change opens the list unless suppressTextWatcher is set.
                if (!suppressTextWatcher) {
                    showSearchList();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (!suppressTextWatcher) {

                    String currentFilter = editable.toString();

                    if (currentFilter.length() == 0) {

                        searchClearButton.setVisibility(View.GONE);
                    } else {
                        searchClearButton.setVisibility(View.VISIBLE);
                    }

                    // Under three characters the list is emptied and the cache dropped, so the
                    // next query of three or more characters asks the service again. For example,
                    // "ab" clears, "abc" with no cache calls the localities service with the text
                    // and type SUBURB, and "abcd" typed after results are cached only filters
                    // them.
                    if (currentFilter.length() < 3) {

                        if (locationAdapter != null) {
                            locationAdapter.setLocalities(Collections.<LocalityResponse>emptyList());
                        }
                        localities = null;
                    }

                    if (currentFilter.length() >= 3) {

                        // An empty cache counts as no cache, so a query that came back with
                        // nothing is sent again on the next keystroke.
                        if (localities == null || localities.size() <= 0) {
                            FragmentRxUtils.subscribeInFragment(FindHotspotsFragment.this, new LocalitiesService(getApp(),
                                    null,
                                    currentFilter,
                                    "SUBURB").buildObservable(), new FindHotspotsResultsCallback(FindHotspotsFragment.this));
                        } else {
                            filterLocalities(FindHotspotsFragment.this);
                        }
                    }
                }

                // The suppression lasts for a single change, because the flag is cleared here
                // whether or not the change was handled.
                suppressTextWatcher = false;
            }
        });
        locationEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                onSearchTouched();
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard behave as usual.
                return false;
            }
        });

        locationEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {

                // Only key-down events are acted on. Back clears focus and closes the search,
                // consuming the event only if something was closed. Enter or d-pad centre hides
                // the keyboard and is consumed. Any other key opens the list and is passed on.
                boolean eventHandled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        locationEditText.clearFocus();
                        eventHandled = dismissSearch();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode
                            == KeyEvent.KEYCODE_ENTER) {
                        hideKeyboard(locationEditText.getWindowToken());
                        eventHandled = true;
                    } else {
                        showSearchList();
                    }
                }

                return eventHandled;
            }
        });
    }

    protected void onSearchTouched() {
        showSearchList();
    }

    /**
     * A MapView left from an earlier view is destroyed before the new one is found. The new one is
     * restored from the bundle saved under MAP_BUNDLE_KEY and asked for its map, which arrives in
     * onMapReady.
     */
    @Override
    protected void onViewReady(final View view, final Bundle savedInstanceState) {

        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = (MapView) view.findViewById(R.id.map);
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("MAP_BUNDLE_KEY") : null;
        mapView.onCreate(mapViewSavedInstanceState);
        mapView.getMapAsync(this);

        myLocationButton.setOnClickListener(new FindHotspotsMyLocationClickListener(this));

        setupSearchListeners();
        setupSearchListeners();
        // The clear button starts hidden, and afterTextChanged shows it once the box holds text.
        searchClearButton.setVisibility(View.GONE);
        searchClearButton.setOnClickListener(new FindHotspotsClearClickListener(this));

        locationAdapter = new LocalityAdapter();
        locationListView.setAdapter(locationAdapter);
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                    final long id) {
                // setText runs the text watcher synchronously, and the watcher opens the list.
                // showMapViews therefore has to come after it, or the list would stay on screen.
                // The camera then animates to zoom 15 on the locality and hotspots are fetched
                // there.
                LocalityResponse currentLocality = (LocalityResponse) locationAdapter.getItem(
                        position);
                locationEditText.setText(currentLocality.getName());
                hideKeyboard(locationEditText.getWindowToken());

                showMapViews();
                animateToLocation(currentLocality.getGeoLocation().getLatitude(), currentLocality.getGeoLocation().getLongitude(), 15);
                fetchHotspots(currentLocality.getGeoLocation()
                        .getLatitude(), currentLocality.getGeoLocation()
                        .getLongitude(), 15f);
                AnalyticsTracker.trackAction("hotspots:click_search", null);
            }
        });
    }

    /**
     * Clears all markers, derives a radius from the visible region and subscribes to the heatmap
     * service. The response goes to FindHotspotsHeatMapCallback along with zoom. The latitude and
     * longitude given here are the centre of the request, which need not be the camera's current
     * centre.
     */
    final void fetchHotspots(Double latitude, Double longitude, Float zoom) {
        map.clear();

        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;

        // Half of the haversine distance between the corners of the visible region
        double southLatitude = Math.toRadians(southwest.latitude);
        double westLongitude = Math.toRadians(southwest.longitude);
        double northLatitude = Math.toRadians(northeast.latitude);
        double longitudeDelta = westLongitude - Math.toRadians(northeast.longitude);
        double sinHalfLatitude = Math.sin((southLatitude - northLatitude) * 0.5);
        double sinHalfLongitude = Math.sin(longitudeDelta * 0.5);
        double longitudeTerm = Math.cos(southLatitude) * (sinHalfLongitude * sinHalfLongitude);
        // The multiply by 2.0 and the divide by 2.0 cancel, leaving asin(sqrt(h)) times the
        // constant, which is half the haversine distance between the corners. For example, corners
        // 0.1 degrees of latitude apart on one meridian give about 11,120 across and a radius of
        // about 5,560.
        double radius = Math.asin(Math.sqrt(Math.cos(northLatitude) * longitudeTerm + sinHalfLatitude * sinHalfLatitude))
                * 2.0 * 6.371009E06 / 2.0;

        // The cast truncates toward zero, so the fractional part is dropped.
        int radiusInMeters = (int) radius;

        // The value is taken from the camera's zoom, not from the zoom argument, which only goes
        // to the callback. It is rounded, and any value outside 2 to 16 becomes 0. For example,
        // zoom 3 gives 6, 14.6 rounds to 15 and gives 18, and 17 gives 3.
        int zoomLevel = Math.round(map.getCameraPosition().zoom);
        zoomLevel = zoomLevel < 2 || zoomLevel > 16 ? 0 : zoomLevel;
        int searchRadius = zoomLevel + 3;

        HeatmapServiceModel requestModel =
                new HeatmapServiceModel(latitude,
                        longitude,
                        radiusInMeters,
                        searchRadius);

        Logger2.log("Calling service ...");
        FragmentRxUtils.subscribeInFragment(FindHotspotsFragment.this, new HeatmapDetailsService(getApp(), requestModel, null)
                .buildObservable(), new FindHotspotsHeatMapCallback(this, zoom));
    }

    /**
     * A static helper that animates the given fragment's map to the coordinates, always at zoom
     * 14.
     */
    static void animateToCoords(FindHotspotsFragment fragment, final Double lat, final Double lon) {
        fragment.animateToLocation(lat, lon, 14);
    }

    /**
     * Builds a camera update for the point and zoom and animates to it. The map must already be
     * ready.
     */
    private void animateToLocation(final Double lat, final Double lon, final int zoomLevel) {
        LatLng twp = new LatLng(lat, lon);
        CameraUpdate center =
                CameraUpdateFactory.newLatLngZoom(twp,
                        zoomLevel);
        map.animateCamera(center);
    }

    /**
     * Chooses marker icons for hotspot items. shouldRenderAsCluster always returns false, so items
     * are handed to onBeforeClusterItemRendered one by one.
     */
    class HotspotClusterRenderer extends DefaultClusterRenderer {

        /**
         * Ascending thresholds. bucketFor walks them in order and depends on that order.
         */
        private final int[] bucketSizes = {2, 5, 10, 20, 50, 100, 500, 1000};
        /**
         * Holds one icon per bucket value, so clusters in the same bucket share a bitmap instead
         * of each drawing a new one.
         */
        private SparseArray<BitmapDescriptor> iconCache = new SparseArray<BitmapDescriptor>();
        private final BitmapDescriptor homespotIcon =
                BitmapDescriptorFactory.fromResource(R.drawable.homespot);
        private final BitmapDescriptor hotspotIcon =
                BitmapDescriptorFactory.fromResource(R.drawable.hotspot);
        /**
         * Used to turn the 2 dp padding below into pixels.
         */
        private final float density = getApp().getResources().getDisplayMetrics().density;
        IconGenerator clusterIconGenerator;

        /**
         * The icon generator draws a square text view, padded by 2 dp and styled by
         * ClusterIconTextAppearance, over the homespot drawable.
         */
        public HotspotClusterRenderer() {
            super(getActivity(), map, clusterManager);
            ShapeDrawable coloredCircle = new ShapeDrawable(new OvalShape());

            clusterIconGenerator = new IconGenerator(getContext());
            clusterIconGenerator.setBackground(getResources().getDrawable(R.drawable.homespot));
            IconGenerator defaultClusterIconGenerator = clusterIconGenerator;
            TextView clusterTextView = new SquareTextView(
                    getContext());
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            clusterTextView.setLayoutParams(layoutParams);
            int padding = (int) (2 * density);

            clusterTextView.setId(R.id.text);
            clusterTextView.setPadding(padding, padding, padding, padding);
            defaultClusterIconGenerator.setContentView(clusterTextView);
            clusterIconGenerator.setTextAppearance(R.style.ClusterIconTextAppearance);
        }

        /**
         * Counts up to the first bucket are returned as they are, and that includes zero and
         * negatives. Larger counts round down to the largest bucket not above them, up to the last
         * bucket. For example, 2 gives 2, 7 gives 5, 20 gives 20, 499 gives 100 and 5000 gives
         * 1000.
         */
        public int bucketFor(int clusterSize){
            if (clusterSize <= bucketSizes[0]) {
                return clusterSize;
            }

            for (int i = 0; i < bucketSizes.length -1; i++) {
                if (clusterSize < bucketSizes[i+1]) {
                    return bucketSizes[i];
                }
            }

            return bucketSizes[bucketSizes.length - 1];
        }

        @Override
        protected void onBeforeClusterItemRendered(ClusterItem item,
                MarkerOptions markerOptions) {
            // The cast assumes every item given to the cluster manager is a MapClusterDataItem,
            // which is what showHotspotClusters adds.
            MapClusterDataItem iteminternal = (MapClusterDataItem) item;

            // Public hotspots get the hotspot icon and their name as the title. Other items get a
            // count icon when they stand for more than one hotspot, and the homespot icon
            // otherwise. Count icons here are drawn fresh for each item and not taken from
            // iconCache.
            if (iteminternal.isPublicHotSpot()) {
                markerOptions.icon(hotspotIcon);
                markerOptions.title(iteminternal.getName());
            } else {
                if (iteminternal.getNoOfHotspots() > 1) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(getClusterText(bucketFor(iteminternal.getNoOfHotspots())))));
                } else {
                    markerOptions.icon(homespotIcon);
                }
            }
        }

        @Override
        protected void onBeforeClusterRendered(Cluster cluster,
                MarkerOptions markerOptions) {
            // Icons are built the first time a bucket is seen and reused from iconCache after
            // that.
            int bucket = getBucket(cluster);
            BitmapDescriptor descriptor = iconCache.get(bucket);
            if (descriptor == null) {
                descriptor = BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(getClusterText(bucket)));
                iconCache.put(bucket, descriptor);
            }

            markerOptions.icon(descriptor);
        }

        /**
         * Determine whether the cluster should be rendered as individual markers or a cluster.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            return false;
        }

        @Override
        public int getBucket(Cluster cluster) {
            // Each item adds its hotspot count, or 1 when that count is zero or less. For example,
            // items with 0, 3 and 4 give 1 + 3 + 4 = 8, which bucketFor turns into 5.
            int count = 0;
            Collection<MapClusterDataItem> clusters = (Collection<MapClusterDataItem>) cluster.getItems();
            for(MapClusterDataItem item : clusters){
                if(item.getNoOfHotspots()<=0){
                    count++;
                }
                else {
                    count = count + item.getNoOfHotspots();
                }
            }
            return bucketFor(count);
        }

        @Override protected String getClusterText(int clusterSize) {
            // Counts below the first bucket are shown exactly, and all others get a tilde in
            // front. For example, 1 gives "1", 2 gives "~2", and 7, bucketed to 5, gives "~5".
            if (clusterSize < bucketSizes[0]) {
                return String.valueOf(clusterSize);
            }
            return "~" + String.valueOf(clusterSize);
        }
    }

    /**
     * Does nothing under three characters. It keeps cached localities whose name starts with the
     * text, ignoring case, or whose postcode starts with the text as typed. With an empty cache
     * the adapter keeps what it already had.
     */
    static void filterLocalities(FindHotspotsFragment locationsFragment) {
        if (locationsFragment.locationEditText.getEditableText()
                .toString()
                .length()
                >= 3) {

            if (locationsFragment.localities != null && locationsFragment.localities.size() > 0) {

                List<LocalityResponse> localities = locationsFragment.localities;
                String searchString = locationsFragment.locationEditText.getText().toString();
                List<LocalityResponse> filteredList = new ArrayList<LocalityResponse>();

                for (LocalityResponse localityItem : localities) {
                    String name = localityItem.getName().toLowerCase();
                    String postCode = localityItem.getPostCode().toLowerCase();
                    if (name.startsWith(searchString.toLowerCase()) || postCode.startsWith(
                            searchString)) {
                        filteredList.add(localityItem);
                    }
                }

                locationsFragment.locationAdapter.setLocalities(filteredList);
            }

            // Shows the not-found message followed by the typed text when the adapter ends up
            // empty, and otherwise shows the list.
            if (locationsFragment.locationAdapter.getCount() == 0) {

                locationsFragment.noItemsTextView.setText(locationsFragment.getResources()
                        .getString(R.string.find_hotspots_locality_not_found) + " "
                        + locationsFragment.locationEditText.getText()
                        .toString());

                ViewUtils.hide(locationsFragment.locationListView);
                ViewUtils.show(locationsFragment.noItemsTextView);
            } else {
                locationsFragment.showSearchList();
            }
        }
    }

    /**
     * Clears and refills the existing list rather than swapping it for a new one. An empty value
     * leaves the cache untouched, so it stays null or keeps earlier results. The raw List is added
     * unchecked, so it must hold LocalityResponse objects.
     */
    static void storeLocalities(FindHotspotsFragment locationsFragment, List value) {

        if (value.size() > 0) {

            if (locationsFragment.localities != null) {
                locationsFragment.localities.clear();
            } else {
                locationsFragment.localities = new ArrayList<LocalityResponse>();
            }

            locationsFragment.localities.addAll(value);
        }
    }

    /**
     * Turns the response into one cluster item per location detail, built from its coordinates and
     * name. A null response changes nothing. A null detail list still clears the map and the
     * items, but adds nothing.
     */
    static void showHotspotClusters(FindHotspotsFragment findHotspotsFragment, HeatMapDetailsResponse HeatMapDetailsResponse, float zoom) {

        Logger2.log("Reading Clusters");
        if (HeatMapDetailsResponse == null) {
            Logger2.log("No data available");
        } else {
            List<MapClusterDataItem> items = null;
            List<GeoLocationDetail> geoLocationDetails =
                    HeatMapDetailsResponse.getGeoLocationDetails();
            if (geoLocationDetails == null) {
                items = null;
            } else {
                int size = geoLocationDetails.size();
                Logger2.log("Hotspot cluster size : " + geoLocationDetails.size());
                items = new ArrayList<MapClusterDataItem>(size);

                for (GeoLocationDetail geoLocationDetailItem : geoLocationDetails) {
                    MapClusterDataItem offsetItem = new MapClusterDataItem(geoLocationDetailItem.getGeoLocation()
                            .getLatitude(), geoLocationDetailItem.getGeoLocation()
                            .getLongitude(), geoLocationDetailItem.getName());
                    items.add(offsetItem);
                }
            }

            // The old items and markers are cleared before the new items are added, so results
            // from earlier fetches do not remain.
            findHotspotsFragment.clusterManager.clearItems();
            findHotspotsFragment.clusterManager.cluster();
            findHotspotsFragment.map.clear();

            if (items != null) {
                Logger2.log("Adding clusters: Hotspots - " + items.size());
                findHotspotsFragment.clusterManager.addItems(items);
            } else {
                Logger2.log("Hotspot list is null");
            }
            Logger2.log("Homespot list is null");


            // A zoom change of 0.00001 makes the camera move so the map registers a change, and
            // the cluster manager is then told directly about the current position to draw the new
            // items.
            findHotspotsFragment.map.animateCamera(CameraUpdateFactory.zoomTo(findHotspotsFragment.map.getCameraPosition().zoom + .00001f));
            findHotspotsFragment.clusterManager.onCameraChange(findHotspotsFragment.map.getCameraPosition());
        }
    }
}
