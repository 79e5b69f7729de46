/*
 * Base for a fragment that shows the hotspot map and search box when the device has a network
 * connection, and an error panel when it does not. onCreate initialises the maps library and
 * builds a Google API client for location services. onStart connects that client and onStop
 * disconnects it. Once the client connects, it requests high-accuracy location updates for this
 * fragment, but only if fine location permission is granted. Each onResume also checks that Play
 * Services are available and that GPS or network location is on, and it shows a dialog for
 * whichever check fails.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.InjectView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;

import app.analytics.helper.PermissionHelper;
import app.strings.ConnectivityUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import logging.core.Logger2;

/**
 * Shows a map of nearby hotspots.
 */
public abstract class FindHotspotsBaseFragment extends LoginBaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @InjectView(R.id.find_hotspots_error_layout)
    ScrollView errorLayout;

    @InjectView(R.id.map_fragment_container)
    RelativeLayout mapContainer;

    @InjectView(R.id.find_hotspots_search_box)
    View searchBox;

    protected GoogleApiClient googleApiClient;
    protected AlertDialogFragment gmsDialog;
    /**
     * isPlayServicesAvailable casts this field back to DefaultGmsCallback, so it must stay of that
     * type.
     */
    private GmsCallback gmsCallback = new DefaultGmsCallback();

    protected Location getLastLocation() {

        Location location = null;

        // Returns null when the client is not connected. Between onStop and the next onStart
        // connection it is not connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }
        return location;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_hotspots;
    }

    protected void hideKeyboard(IBinder windowToken) {
        // Uses getActivity, so the fragment must be attached when this is called.
        InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(windowToken, 0);
    }

    protected boolean isPlayServicesAvailable() {
        return ((DefaultGmsCallback) gmsCallback).isPlayServicesAvailable(getActivity());
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Without fine location permission the connection stays up, but no updates are requested.
        if (PermissionHelper.hasFineLocationPermission(getActivity())) {
            LocationRequest locRequest = LocationRequest.create();
            // use high accuracy
            locRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates are delivered to this fragment, which is the LocationListener.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger2.log("onConnectionFailed :" + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger2.log("onConnectionSuspended :" + cause);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The client built below is only connected in onStart and disconnected in onStop, which
        // ties it to the fragment's started state.
        super.onCreate(savedInstanceState);

        //  Initialize google map
        MapsInitializer.initialize(getActivity());

        //  Initialize the google api client
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so returning from settings or an update screen checks
        // connectivity, Play Services and location providers again.
        if (ConnectivityUtils.isConnected(getApp())) {

            ViewUtils.hide(errorLayout);

            // The map and search box are shown before the service checks run, so they stay visible
            // behind any dialog.
            ViewUtils.show(mapContainer, searchBox);

            //  Check if GPServices are installed and available on the phone
            if (!isPlayServicesAvailable()) {

                //  Work-around to avoid double instantiation of the dialog

                if (gmsDialog == null || !gmsDialog.isVisible()) {

                    // A new dialog is created only when none exists or the previous one is not
                    // visible. This stops repeated resumes from stacking dialogs while one is
                    // still showing.
                    gmsDialog = AlertDialogFragment.create(getActivity(),
                            R.string.find_hotspots_gms_out_of_date_title,
                            R.string.find_hotspots_gms_out_of_date,
                            R.string.find_hotspots_gms_out_of_date_update,
                            R.string.find_hotspots_gms_out_of_date_cancel);

                    // The result stream is subscribed before the dialog is shown, so the user's
                    // choice reaches GmsUpdateCallback for this fragment.
                    gmsDialog.getResultObservable().subscribe(new GmsUpdateCallback(this));
                    gmsDialog.show(getFragmentManager(), "GmsUpdate_dialog");
                }

            } else {

                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                // Either provider is enough. The prompt appears only when GPS and network location
                // are both off.
                boolean isGpsOrNetworkEnabled = locationManager
                                .isProviderEnabled(LocationManager.GPS_PROVIDER)
                                || locationManager
                                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                //  check if GPS or network location is enabled
                if (!isGpsOrNetworkEnabled) {

                    //  If not, show a dialog with proper message and option to either open location settings or cancel out

                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.turn_on_gps_dialog_title))
                            .setMessage(getString(R.string.turn_on_gps_dialog_message))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.turn_on_gps_settings_button), new LocationSettingsDialogListener(this))
                            .setNegativeButton(getString(R.string.turn_on_gps_cancel_button), new CancelDialogClickListener(this))
                            .create();

                    // The dialog is not cancelable, so the user must pick settings or cancel.
                    // Unlike the Play Services dialog, it is shown on every resume while both
                    // providers stay off.
                    alertDialog.show();
                }
            }

        } else {

            String errorTitle = getString(R.string.error_no_connection_title);
            String errorMessage = getString(R.string.network_unavailable);
            // Each inner view is optional and a missing one is skipped. The panel is shown below
            // whether or not this block finishes.
            try {
                TextView errorText = (TextView) errorLayout.findViewById(R.id.progress_error);
                if (errorText != null) {
                    errorText.setText(errorTitle);
                }
                TextView secondaryText = (TextView) errorLayout.findViewById(R.id.progress_error_secondary);
                if (secondaryText != null) {
                    secondaryText.setText(errorMessage);
                    ViewUtils.show(secondaryText);
                }
                ImageView errorIcon = (ImageView) errorLayout.findViewById(R.id.error_icon);
                if (errorIcon != null) {
                    errorIcon.setBackgroundResource(R.drawable.tech_issue_icon);
                }
            } catch (Exception e) {
                // Failures while filling in the error views are ignored
                e.getMessage();
            }
            // When offline, the error panel replaces the map and search box, and neither the Play
            // Services check nor the location check runs.
            ViewUtils.show(errorLayout);
            ViewUtils.hide(mapContainer, searchBox);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if(googleApiClient != null) {
            // Connecting leads to onConnected, which requests the location updates.
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    public interface GmsCallback {

    }

    public static class DefaultGmsCallback implements GmsCallback {
        /**
         * Only ConnectionResult.SUCCESS counts as available. Any other status, such as a missing
         * or out-of-date install, returns false and triggers the update dialog in onResume.
         */
        protected boolean isPlayServicesAvailable(FragmentActivity activity) {
            int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            return isAvailable == ConnectionResult.SUCCESS;
        }
    }
}
