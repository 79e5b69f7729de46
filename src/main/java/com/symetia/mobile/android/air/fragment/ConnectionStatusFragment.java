/*
 * Drives the connect screen: it shows wifi off, out of range, weak signal, in range, connecting or
 * connected, and offers one button to connect, disconnect, find hotspots or turn wifi on. The
 * button's label picks its action, and the status text serves as state that
 * isConnectingOrConnected and the help lookup read back. Updates come from wifi-controller
 * observables, WISPr status events routed to handleAuthStatus and, on Oreo and later, a 10-second
 * poller. Each path ends in a show...State method plus wave, card-flip or grow-and-fade
 * animations. onAttach, onCreate and CMS loading in onResume must run before
 * refreshConnectionState.
 */
package com.symetia.mobile.android.air.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.BaseActivity;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.ContextualHelpType;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.air.receiver.BackgroundNetworkConnectivityChangeReceiver;
import com.symetia.mobile.android.air.util.LogoAnimator;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wispr.WisprApiManager;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.view.DismissableHintView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;

import java.util.Date;
import java.util.List;

/**
 * Implements OnEventListener so the host activity can push autoconnect changes and contextual-help
 * requests into onEvent.
 */
public class ConnectionStatusFragment extends LoginBaseFragment  implements OnEventListener {
    private PreferenceStore appSettings;
    /**
     * Package-private so the static helpers of this class (handleWifiResult, handleAuthStatus) can
     * reach it through the fragment reference. It is set in onCreate.
     */
    WifiController wifiController;
    private WisprApiManager wisprManager;
    /**
     * The host activity, cast in onAttach. It is used both to register this fragment for events
     * and to ask the activity for tab changes, permission dialogs, cellular-data errors and login
     * redirects.
     */
    private OnEventListener eventListener;
    /**
     * At most one error or retry dialog is tracked at a time. The show methods refuse to open
     * another while it is showing, and dismissErrorDialog closes and clears it.
     */
    private AlertDialog errorDialog;

    /**
     * Both are created in onCreate. refreshConnectionState posts the poller on Oreo and later, the
     * poller reposts itself, and onStop removes it.
     */
    Runnable statusPoller;
    Handler handler;

    /**
     * Kept so that updateConnectingState(false) can tell whether the connect-click animations are
     * still running. Both stay null until the first connect tap.
     */
    private Animation buttonAnimation = null;
    private Animation circleAnimation = null;

    @InjectView(R.id.connection_hint)
    DismissableHintView connectHint;
    @InjectView(R.id.connection_status)
    TextView tConnectionStatus;
    @InjectView(R.id.connection_status_title)
    TextView tConnectionStatusTitle;
    @InjectView(R.id.layout_connecting_anim)
    View layoutWaveAnimation;
    @InjectView(R.id.view_wave_anim_1)
    View viewWaveAnimation1;
    @InjectView(R.id.view_wave_anim_2)
    View viewWaveAnimation2;
    @InjectView(R.id.view_wave_anim_3)
    View viewWaveAnimation3;
    @InjectView(R.id.view_wave_anim_4)
    View viewWaveAnimation4;
    @InjectView(R.id.view_to_reveal)
    ImageView viewToReveal;
    @InjectView(R.id.view_to_connected_anim)
    View viewToConnectedAnim;
    @InjectView(R.id.circle_layout)
    LinearLayout lCircleLayout;
    @InjectView(R.id.bc_image)
    ImageView backgroundImage;
    @InjectView(R.id.connection_status_fragment_layout)
    RelativeLayout fragLayout;
    @InjectView(R.id.connect_disconnect_button)
    Button bConnectDisconnect;
    @InjectView(R.id.wifi_connect_image)
    ImageView iWifiConnectImage;
    /**
     * Stays false until onCmsLoaded or showGenericError runs. It decides whether onResume loads
     * CMS content or refreshes the screen directly.
     */
    private boolean cmsLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_status;
    }

    /**
     * Nothing is set up here; the screen state is built later by refreshConnectionState.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
    }

    @Override
    protected String getTrackingName() {
        return "connection_status";
    }

    @OnClick(R.id.connect_disconnect_button)
    public void handleConnectButtonClick() {
        // The action is chosen by comparing the button's visible label with string resources, so
        // whichever show...State method last set the label also decides what the next tap does. A
        // label that matches none of the four strings makes the tap do nothing.
        if (bConnectDisconnect.getText().equals(getString(R.string.connect))) {
            AppTracker.trackUiEvent("connect_button_clicked");
            // A connect is blocked when the current supported network's signal is weak, or when
            // the strongest scan result is weak. The user then gets an error dialog and the
            // low-signal state, whose button reads find hotspots.
            if ((wifiController.isConnectedToFilteredNetwork() && WifiActivationUtils.isWifiSignalWeak(getApp())) 
                    || WifiActivationUtils.isStrongestScanWeak(getApp())) {
                showErrorDialog(getCmsString("IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TITLE", R.string.error_signal_weak_to_connect_title),
                        getCmsString("IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TEXT", R.string.error_signal_weak_to_connect_msg));
                showSignalLowState();
                AnalyticsTracker.trackState("connect:click:signal_low_error", null);
                return;
            }
            // The button pulse and the circle rotation start before connectToNetwork. The circle
            // animation's end callback, set in updateConnectingState(true), switches to the
            // connecting state and waves unless a dialog is showing.
            buttonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_scale);
            buttonAnimation.setInterpolator(LogoAnimator.anticipateInterpolator);
            buttonAnimation.setAnimationListener(new ConnectionAnimationListener(this));
            bConnectDisconnect.startAnimation(buttonAnimation);
            updateConnectingState(true);
            connectToNetwork();
        } else if ((bConnectDisconnect.getText().equals(getString(R.string.disconnect)))) {
            AppTracker.trackUiEvent("disconnect_button_clicked");
            // The button is hidden and the disconnecting text is shown at once. Logout is only
            // requested when wifi is enabled and the device is on a supported network; the two
            // other cases just log a warning.
            bConnectDisconnect.setVisibility(View.INVISIBLE);
            tConnectionStatusTitle.setText(R.string.circle_layout_header);
            tConnectionStatus.setText(R.string.status_wifi_disconnecting);
            if (wifiController.isWifiEnabled()) {
                if (wifiController.isConnectedToFilteredNetwork()) {
                    FragmentRxUtils.subscribeInFragment(this, wisprManager.logout().doOnTerminate(new ConnectionStatusStopAction(this)),
                            new ConnectionStatusPollObserver(this));
                } else {
                    timber.log.Timber.w("Showing 'disconnect' whilst not on supported network");
                }
            } else {
                timber.log.Timber.w("Showing 'disconnect' whilst wifi not enabled");
            }
            AnalyticsTracker.trackState("connect:click:disconnect", null);
        } else if (bConnectDisconnect.getText().equals(getString(R.string.find_hotspots))) {
            // Asks the host to switch tabs, passing 2 as the tab value.
            eventListener.onEvent(OnEventListener.Event.EVENT_TO_CHANGE_TAB, 2);
            AnalyticsTracker.trackState("connect:click:find_hotspot", null);
        } else if (bConnectDisconnect.getText().equals(getString(R.string.button_label_to_turn_wifi_on))) {
            AnalyticsTracker.trackState("connect:click:wifi_on", null);
            // From API level 29 the result of enableWifi is ignored and no toast is shown. Below
            // that level, true hides the button and shows a confirmation toast, and false logs and
            // shows an error toast.
            if (WifiActivationUtils.isSdkAtLeast(29)) {
                wifiController.enableWifi(getContext());
                bConnectDisconnect.setVisibility(View.INVISIBLE);
            } else if (wifiController.enableWifi(getContext())) {
                bConnectDisconnect.setVisibility(View.INVISIBLE);
                Toast.makeText(getContext(), R.string.wifi_enable_toast_message , Toast.LENGTH_SHORT).show();
            } else {
                timber.log.Timber.w("Could not enable Wifi");
                Toast.makeText(getContext(), R.string.wifi_enable_toast_error , Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnEventListener.
        eventListener = ((OnEventListener) activity);
        // Registers this fragment with the activity so that activity events reach onEvent.
        eventListener.onEvent(OnEventListener.Event.EVENT_SUBSCRIBE_EVENTS,this);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controllers come from the app object and must be set before any click, state or
        // poller code runs.
        wifiController = getApp().getWifiController();
        wisprManager = getApp().getWisprApiManager();
        appSettings = PreferenceStore.getInstance(getActivity());
        handler = new Handler();
        // On each run, and only while the app has a foreground activity: if wifi is on and nothing
        // is connecting or connected, it starts a scan and, on Oreo or later with autoconnect on,
        // triggers the background connect. If wifi is off, it clears the animations and forgets
        // the last BSSID. It then redraws the status and reposts itself after 10000 ms. When no
        // activity is in the foreground it does not repost, so polling stops until
        // refreshConnectionState posts it again.
        statusPoller = new Runnable() {
            @Override
            public void run() {
                if (getApp().hasForegroundActivity()) {
                    if (wifiController.isWifiEnabled()) {
                        if (!isConnectingOrConnected()) {
                            wifiController.startScan();
                            if(FragmentRxUtils.isOreoOrLater() && appSettings.isAutoConnectEnabled()) {
                                BackgroundNetworkConnectivityChangeReceiver.handleConnect(getContext());
                            }
                        }
                    } else {
                        clearAnimations(ConnectionStatusFragment.this);
                        appSettings.setLastConnectedBssid(null);
                    }
                    updateStatusView();
                    handler.postDelayed(this, 10000L);
                }
            }
        };
    }

    /**
     * TargetApi(M) covers Settings.System.canWrite, which is reached through
     * refreshConnectionState.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // The first resume requests the CMS key groups and the permission-dialog texts, and the
        // refresh then happens in onCmsLoaded or showGenericError. Later resumes refresh at once.
        if (!cmsLoaded) {
            loadCmsContent(false, false, CmsConstants.SymetiaAir.getLocationPrefix(), CmsConstants.SymetiaAir.getModifyPrefix(),
                    CmsConstants.SymetiaAir.getAndroidPrefix(), CmsConstants.SymetiaAir.getHotSpotPrefix(),
                    "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TITLE", "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TEXT");
        } else {
            refreshConnectionState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending poll stops the 10-second loop while the fragment is stopped. The
        // next refresh on Oreo or later posts it again.
        if (handler != null && statusPoller != null) {
            handler.removeCallbacks(statusPoller);
        }
    }

    @Override
    public void showGenericError(boolean includeRetryBtn) {
        // A CMS failure still counts as loaded, so later resumes refresh directly instead of
        // loading again. The screen is refreshed with the fallback strings.
        super.showGenericError(includeRetryBtn);
        cmsLoaded = true;
        refreshConnectionState();
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsReader) throws CmsKeyNotAvailableException {
        cmsLoaded = true;
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
            // The CMS scan interval is stored when none is stored yet (0) or when it differs from
            // the stored one. For example, stored 0 and CMS "900" saves 900, while stored 900 and
            // CMS "900" writes nothing. A missing key or a non-numeric value leaves the stored
            // interval unchanged.
            long currentInterval = preferenceStore.getWifiScanInterval();
            long scanInterval = Long.parseLong(cmsReader.get("IWIFI_TA_ALARM_MANAGER_SCAN_INTERVAL"));
            if (currentInterval == 0 || currentInterval != scanInterval) {
                preferenceStore.setWifiScanInterval(scanInterval);
            }
        } catch (CmsKeyNotAvailableException | NumberFormatException nfe) {/*nop*/}
        refreshConnectionState();
    }

    /**
     * With no view, tConnectionStatus is null, and the answer comes from the WISPr manager's
     * current status. With a view, it reads the status text, so it returns true exactly when the
     * screen shows connected or connecting.
     */
    public boolean isConnectingOrConnected() {
        if (tConnectionStatus == null) {
            return WisprHelper.isAuthInProgressOrDone(getApp().getWisprApiManager().getCurrentAuthenticationStatus());
        } else {
            return tConnectionStatus.getText().equals(getString(R.string.status_wifi_connected))
                    || tConnectionStatus.getText().equals(getString(R.string.status_wifi_connecting));
        }
    }

    /**
     * The wave layout's visibility is the marker for a running connect. startWaveAnimation sets it
     * to VISIBLE and hideWaveAnimation sets it to INVISIBLE.
     */
    public boolean isConnectingAnimationVisible() {
        return (layoutWaveAnimation.getVisibility() == View.VISIBLE);
    }

    private void connectToNetwork() {
        // Clears any earlier cellular-data error before a new attempt.
        eventListener.onEvent(OnEventListener.Event.EVENT_TO_SHOW_CELLULAR_DATA_ERROR, Boolean.FALSE);
        WisprApiManager.WisprAuthenticationStatus status = wisprManager.getCurrentAuthenticationStatus();
        // We are already in the process of authentication
        if (status != null && status.isInProgress()) {
            // An authentication already in progress is not restarted; the screen only shows
            // connecting and waves.
            timber.log.Timber.d("Authentication is in progress already");
            showConnectingState();
            startWaveAnimation();
            return;
        }
        SurrogateUserAccount userAccount = UserAccountManager.getInstance(getApp()).loadAccount();
        // A flagged account switches the tracking names from the "login" prefix to the "msisdn"
        // prefix.
        final boolean restricted = userAccount != null && userAccount.isFlagged();
        // Already associated with a supported network: start a WISPr login with the account's
        // surrogate credentials. Otherwise the controller is asked to join a known network, and
        // this method starts no login itself.
        if (wifiController.isConnectedToFilteredNetwork()) {
            timber.log.Timber.d("Connected to supported Wifi network ... Proceeding for authentication");
            WifiInfo connectionInfo = wifiController.getConnectionInfo();
            // With no connection info or no stored account, no login is attempted, but the click is
            // still tracked.
            if (connectionInfo != null && userAccount != null) {
                SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
                // Loads the account again once it is known to be stored, as in the restricted
                // check above.
                String username = account.getSurrogateUsername();
                String password = account.getSurrogatePassword();
                // Android's WifiInfo can return the SSID wrapped in double quotes, so quotes are
                // stripped before the values go into the payload.
                String ssid = WifiActivationUtils.stripQuotes(connectionInfo.getSSID());
                String bssid = WifiActivationUtils.stripQuotes(connectionInfo.getBSSID());
                boolean isFlaggedAccount = account.isFlagged();
                WisprAuthenticationPayload payload = new WisprAuthenticationPayload.Builder(ssid)
                        .bssid(bssid)
                        .authentication(username, password)
                        .build();
                // WisprLoginCallback is given the account's flagged flag together with the login
                // subscription.
                FragmentRxUtils.subscribeInFragment(this, wisprManager.login(payload), new WisprLoginCallback(this, isFlaggedAccount));
            }
            if (appSettings.isAutoConnectEnabled()) {
                AnalyticsTracker.trackState(!restricted ? "login:connect:click:connect_auto" : "msisdn:connect:click:connect_auto", null);
            } else {
                AnalyticsTracker.trackState(!restricted ? "login:connect:click:connect_manual" : "msisdn:connect:click:connect_manual", null);
            }
        } else {
            timber.log.Timber.d("Connecting to supported network");
            boolean networkConnected = wifiController.connectToKnownNetwork();
            if (networkConnected) {
                if(!appSettings.isAutoConnectEnabled()) {
                    //Mark this network as manually connected while auto connect is turned off.
                    wifiController.setPaused(true);
                    AnalyticsTracker.trackState(!restricted ? "login:connect:click:connect_manual" : "msisdn:connect:click:connect_manual", null);
                }
                else {
                    AnalyticsTracker.trackState(!restricted ? "login:connect:click:connect_auto" : "msisdn:connect:click:connect_auto", null);
                }
                timber.log.Timber.d("Connected to supported network and setting the manual connection flag true");
            } else {
                timber.log.Timber.d("Unable to connect to the supported network");
                // When joining fails, the screen shows out of range and an error dialog with the
                // CMS text or the generic failure string.
                showOutOfRangeState();
                if (appSettings.isAutoConnectEnabled()) {
                    AnalyticsTracker.trackState("connect:click:connect:wifi_connection_error", null);
                } else {
                    AnalyticsTracker.trackState("connect:click:connect:wifi_connection_error", null);
                }
                String message = getCmsString("IWIFI_TA_HOTSPOT_UNAVAILABLE_ERROR_TEXT", R.string.error_message_generic_connection_failure);
                showErrorDialog(getString(R.string.error_dialog_title), message);
            }
        }
    }

    /**
     * Counts as showing when the tracked dialog is visible or when the activity reports the login
     * check skipped. In both cases new error or retry dialogs are suppressed, and the circle
     * animation's end does not switch to connecting. It casts the activity to BaseActivity.
     */
    private synchronized boolean isDialogShowing() {
        return ((errorDialog != null && errorDialog.isShowing()) || ((BaseActivity) getActivity()).isLoginCheckSkipped());
    }

    /**
     * Returns false when wifi is off. Otherwise it returns true when the filtered scan list is
     * non-empty, or when already authenticated even if that list is null or empty. This keeps
     * updateStatusView from showing a connected device as out of range.
     */
    private boolean hasNearbyHotspots() {
        if (!wifiController.isWifiEnabled()) {
            return false;
        }
        List<ScanResult> hotspots = wifiController.getSortedFilteredResults();
        return (hotspots != null && !hotspots.isEmpty()) || isWifiAuthenticated();
    }

    /**
     * Builds the screen once CMS content is available. It checks the session, walks the permission
     * chain, sets the button's visibility, subscribes the observers, starts a scan and the Oreo
     * poller, shows the hint and tracks the view.
     */
    private void refreshConnectionState() {
        SymetiaAirApp symetiaAirApp = (SymetiaAirApp) ServiceLocator.getClient();
        // The session check is skipped only below Oreo when the device is both on a supported
        // network and authenticated. On Oreo and later it always runs.
        if (!(symetiaAirApp.getWifiController().isConnectedToFilteredNetwork() && symetiaAirApp.getWisprApiManager().getCurrentAuthenticationStatus()
                .isConnectedAndAuthenticated()) || FragmentRxUtils.isOreoOrLater()) {
            getApp().getSessionManager().checkSession();
        }
        // On API 23 and later, when onboarding still has the permission info pending and fine
        // location is neither granted nor denied, only the info dialog is raised and the rest of
        // the permission chain is skipped for this refresh.
        boolean isForAndroid6 = WifiActivationUtils.isSdkAtLeast(Build.VERSION_CODES.M) && (getApp().getOnboardingState().isPermissionInfoPending() &&
                !PermissionHelper.hasFineLocationPermission(getActivity()) && !PermissionHelper.isLocationPermissionDenied(getActivity()));
        if (isForAndroid6) {
            eventListener.onEvent(OnEventListener.Event.EVENT_TO_SHOW_LOCATION_PERMISSION_INFO_DIALOG, cmsReader);
        } else {
            // Runs only while MainTabActivity reports that its rationale has not been shown. Steps
            // are checked in order: location permission (request, or denied modal), location
            // services, write-settings on release "6.0", phone permission, then battery
            // optimisation on Oreo and later. Each step is reached only when all earlier ones are
            // satisfied, so one refresh raises at most one of these events.
            if (getActivity() instanceof MainTabActivity && !((MainTabActivity)getActivity()).getRationaleShown()) {
                if (!PermissionHelper.hasFineLocationPermission(getActivity())) {
                    if (!PermissionHelper.isLocationPermissionDenied(getActivity())) {
                        eventListener.onEvent(Event.EVENT_TO_REQUEST_LOCATION_PERMISSION, cmsReader);
                    } else {
                        eventListener.onEvent(Event.EVENT_TO_SHOW_LOCATION_DENIED_MODAL_DIALOG, cmsReader);
                    }
                } else {
                    if (!WifiActivationUtils.isLocationEnabled(getApp())) {
                        eventListener.onEvent(Event.EVENT_TO_SHOW_LOCATION_ENABLE_MODAL_DIALOG, cmsReader);
                    } else {
                        // RELEASE must equal "6.0" exactly, so a device reporting "6.0.1" skips
                        // this step.
                        if (Build.VERSION.RELEASE.equals("6.0") && !Settings.System.canWrite(getContext())) {
                            //Only for Android 6.0, handle the permission related to changing settings
                            eventListener.onEvent(Event.EVENT_TO_HANDLE_ANDROID_6_0_DEFECT, cmsReader);
                        } else {
                            //Request for phone permissions after location permission has been granted
                            if (PermissionHelper.shouldRequestPhonePermission(getActivity())) {
                                eventListener.onEvent(Event.EVENT_TO_SHOW_PHONE_PERMISSION_INFO_DIALOG,
                                        cmsReader);
                            } else {
                                if (FragmentRxUtils.isOreoOrLater()) {
                                    //Checking for battery optimisation
                                    long epochTime = PreferenceStore.getInstance(getApp())
                                            .getLastBatteryOptimisationCheck();
                                    // The optimisation dialog is shown when no check time is
                                    // stored (a negative value) or when more days have passed than
                                    // the CMS delay, which defaults to 21. With a delay of 21, a
                                    // check 22 days ago shows it; a check 21 days ago does not,
                                    // because the comparison is strict.
                                    int daysSinceTimeSet = cmsReader.getNumber("IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY", 21);
                                    if (epochTime < 0 || DateUtils.getDaysBetween(new Date(epochTime), new Date())
                                            > daysSinceTimeSet) {
                                        eventListener.onEvent(Event.EVENT_TO_SHOW_OPTIMISATION_DIALOG,
                                                cmsReader);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The button is visible when autoconnect is off or the manager reports that retries are
        // exceeded. It is hidden when autoconnect is on and retries remain.
        if (!appSettings.isAutoConnectEnabled() || wisprManager.isRetryExceeded()) {
            bConnectDisconnect.setVisibility(View.VISIBLE);
        } else {
            bConnectDisconnect.setVisibility(View.INVISIBLE);
        }
        observeConnectionStatus();
        // Wifi state changes go to ConnectionStatusDataObserver and scan results go to
        // ConnectionStatusListObserver.
        FragmentRxUtils.subscribeInFragment(this, wifiController.getStateObservable(), new ConnectionStatusDataObserver(this));
        FragmentRxUtils.subscribeInFragment(this, wifiController.getScanResultsObservable(), new ConnectionStatusListObserver(this));
        // The retry observer uses subscribeDetached, not subscribeInFragment, so it is not tied to this
        // fragment. The guard prevents a second subscription.
        if (!wisprManager.isObservedForConnectionRetryStatus()) {
            FragmentRxUtils.subscribeDetached(wisprManager.observeRetryStatus(), new ConnectionStatusRetryObserver(this));
        }
        wifiController.startScan();
        // Polling stands in for the connectivity broadcasts that Oreo and later no longer deliver.
        if (FragmentRxUtils.isOreoOrLater()) {
            // Removing before posting keeps a single pending poll, so repeated refreshes do not
            // start parallel loops.
            handler.removeCallbacks(statusPoller);
            handler.postDelayed(statusPoller, 10000L);
        }
        // Only setup the hint view if logged in
        if (UserAccountManager.getInstance(getApp()).isAuthenticated()) {
            NavigationUtils.showHint(getActivity(), connectHint, null);
        }
        AnalyticsTracker.trackState("connect:view", null);
    }

    /**
     * The manager's flag allows only one subscription to forward status events. Each event is a
     * Pair of status and result that is handed to handleAuthStatus; errors are only logged.
     */
    final void observeConnectionStatus() {
        if (!wisprManager.isObservedForConnectionStatus()) {
            timber.log.Timber.d("Observing the Wispr connection status");
            FragmentRxUtils.subscribeInFragment(this, wisprManager.observeConnectionStatus(), new SilentErrorCallback() {

                @Override
                public void onError(ServiceFailure e) {
                    timber.log.Timber.e("observeConnectionStatus OnError : " + e.toString());
                }

                @Override
                public void onSuccess(Object o) {
                    // The raw Pair is cast element by element, so an event of another shape throws
                    // ClassCastException.
                    androidx.core.util.Pair event = (androidx.core.util.Pair) o;
                    handleAuthStatus(ConnectionStatusFragment.this,
                            (WisprApiManager.WisprAuthenticationStatus) event.first, (WisprAuthenticationResult) event.second);
                }
            });
        }
    }

    /**
     * Static so the poller can call it through the fragment reference when wifi is off.
     */
    static void clearAnimations(ConnectionStatusFragment fragment) {
        fragment.hideWaveAnimation();
        fragment.hideConnectedAnimation();
    }

    /**
     * Called with each wifi state change. If wifi is enabled and authenticated, it shows
     * connected. If wifi is enabled but not authenticated, it stops the animations, tells the
     * manager to disconnect on Oreo or later when not on a supported network, and redraws. If wifi
     * is disabled, it disconnects on Oreo or later and redraws.
     */
    static void handleWifiResult(ConnectionStatusFragment fragment, WifiController.ConnectionState event) {
        fragment.eventListener.onEvent(OnEventListener.Event.EVENT_TO_SHOW_CELLULAR_DATA_ERROR, false);
        if (event.isEnabled()) {
            if (fragment.isWifiAuthenticated()) {
                fragment.showConnectedState();
                fragment.showConnectedAnimation();
            } else {
                fragment.hideWaveAnimation();
                fragment.hideConnectedAnimation();
                if(FragmentRxUtils.isOreoOrLater() && !fragment.wifiController.isConnectedToFilteredNetwork()) {
                    //Not connected to the supported network, disconnect Wispr
                    fragment.wisprManager.disconnect();
                }
                fragment.updateStatusView();
            }
        } else {
            if (FragmentRxUtils.isOreoOrLater()) {
                fragment.wisprManager.disconnect();
            }
            fragment.hideWaveAnimation();
            fragment.hideConnectedAnimation();
            fragment.updateStatusView();
        }
    }

    /**
     * Picks the state in this order: wifi off gives the wifi-off look with a turn-wifi-on button;
     * no hotspots gives out of range; authenticated gives connected; waves already visible keeps
     * connecting; a weak strongest scan gives signal low; anything else gives in range. The wave
     * check stops a running connect from being redrawn as in range.
     */
    void updateStatusView() {
        if (wifiController.isWifiEnabled()) {
            if (hasNearbyHotspots()) {
                if (isWifiAuthenticated()) {
                    showConnectedState();
                    showConnectedAnimation();
                } else if (isConnectingAnimationVisible()) {
                    showConnectingState();
                    startWaveAnimation();
                } else {
                    if (WifiActivationUtils.isStrongestScanWeak(getApp())) {
                        showSignalLowState();
                    } else {
                        showInRangeState();
                    }
                }
            } else {
                showOutOfRangeState();
            }
        } else {
            hideWaveAnimation();
            hideConnectedAnimation();
            timber.log.Timber.d("Showing wifi off state");
            tConnectionStatusTitle.setText(R.string.circle_layout_header_wifi_off);
            iWifiConnectImage.setImageResource(R.drawable.android_connection_icon_white);
            tConnectionStatus.setText(R.string.status_wifi_not_enabled);
            ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.black_transparent));
            // This label is the one handleConnectButtonClick matches to turn wifi on.
            bConnectDisconnect.setText(R.string.button_label_to_turn_wifi_on);
            bConnectDisconnect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Short-circuit evaluation means the WISPr status is read only while on a supported network.
     */
    private boolean isWifiAuthenticated() {
        return wifiController.isConnectedToFilteredNetwork() &&
                wisprManager.getCurrentAuthenticationStatus().isConnectedAndAuthenticated();
    }
    /**
     * Used for failures while autoconnect is on, and does nothing for a null result. Twelve
     * account-type failures redirect to login with the code from getFonCode. Hotspot full, max
     * devices and all other failures open a retry dialog.
     */
    private void showLoginError(WisprAuthenticationResult authenticationResult) {
        if(authenticationResult != null) {
            if ((authenticationResult.isFailureBecauseOfGeneralConnectionError() ||
                    authenticationResult.isFailureBecauseOfCredentialsNotActive() ||
                    authenticationResult.isFailureBecauseOfDataExceeded() ||
                    authenticationResult.isFailureBecauseOfSuspendedAccount() ||
                    authenticationResult.isFailureBecauseOfMobileServiceSuspended() ||
                    authenticationResult.isFailureBecauseOfMobileServiceCancelled() ||
                    authenticationResult.isFailureBecauseOfMobileServicePorted() ||
                    authenticationResult.isFailureBecauseOfExpired() ||
                    authenticationResult.isFailureBecauseOfNotActivated() ||
                    authenticationResult.isFailureBecauseOfRoaming() ||
                    authenticationResult.isFailureBecauseOfPrepaidExpired() ||
                    authenticationResult.isFailureBecauseOfNetworkPasswordMismatch())) {
                timber.log.Timber.d("Redirecting to login screen with the error code:" + authenticationResult.getFonCode());
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfHotspotFull()) {
                showRetryDialog(getCmsString("IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE", R.string.error_hotspot_full_title),
                        CmsAttributeReader.getCmsValue(getApp(), cmsReader, "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT", R.string.error_message_generic_connection_failure));
            } else if (authenticationResult.isFailureBecauseOfMaxDevices()) {
                showRetryDialog(getCmsString("IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE", R.string.error_max_devices_title),
                        getCmsString("IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT", R.string.error_max_devices_text));
            } else {
                showRetryDialog(getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE", R.string.error_connection_failure_general_title),
                        getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT", R.string.error_connection_failure_general));
            }
        }
    }

    /**
     * Used for failures while autoconnect is off; it shows in range first. Max devices, hotspot
     * full, data exceeded and suspended account open a plain error dialog. Mobile service
     * suspended, cancelled or ported, general connection error, expired, prepaid expired, not
     * activated, roaming and credentials not active redirect to login. Anything else, including
     * network password mismatch, opens the general error dialog. No retry is offered here.
     */
    private void handleAuthFailure(WisprAuthenticationResult authenticationResult) {
        if (authenticationResult != null) {
            //Show in range state whenever a disconnect moment happens.
            showInRangeState();
            if (authenticationResult.isFailureBecauseOfMaxDevices()) {
                showErrorDialog(getCmsString("IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE", R.string.error_max_devices_title),
                        getCmsString("IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT", R.string.error_max_devices_text));
            } else if (authenticationResult.isFailureBecauseOfHotspotFull()) {
                showErrorDialog(getCmsString("IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE", R.string.error_hotspot_full_title),
                        CmsAttributeReader.getCmsValue(getApp(), cmsReader, "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT", R.string.error_message_generic_connection_failure));
            } else if (authenticationResult.isFailureBecauseOfDataExceeded()) {
                showErrorDialog(getCmsString("IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE", R.string.error_shaped_title),
                        getCmsString("IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT", R.string.error_shaped_text));
            } else if (authenticationResult.isFailureBecauseOfSuspendedAccount()) {
                showErrorDialog(getCmsString("IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE", R.string.error_suspended_title),
                        getCmsString("IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT", R.string.error_suspended_text));
            } else if (authenticationResult.isFailureBecauseOfMobileServiceSuspended()) {
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfMobileServiceCancelled() ||
                    authenticationResult.isFailureBecauseOfMobileServicePorted()) {
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfGeneralConnectionError()){
                timber.log.Timber.d("Redirecting to login screen with the error code:" + authenticationResult.getFonCode());
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfExpired()) {
                timber.log.Timber.d("Expired ... Redirecting to login screen with the error code:" + authenticationResult.getFonCode());
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfPrepaidExpired()) {
                timber.log.Timber.d("Prepaid Expired ... Redirecting to login screen with the error code:" + authenticationResult.getFonCode());
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else if (authenticationResult.isFailureBecauseOfNotActivated() || authenticationResult.isFailureBecauseOfRoaming() ||
                    authenticationResult.isFailureBecauseOfCredentialsNotActive()) {
                timber.log.Timber.d("Either not activated or roaming ... Redirecting to the login screen :" + authenticationResult.getFonCode());
                eventListener.onEvent(OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR, authenticationResult.getFonCode());
            } else {
                timber.log.Timber.d("Generic error: " + authenticationResult);
                showErrorDialog(getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE", R.string.error_connection_failure_general_title),
                        getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT", R.string.error_connection_failure_general));
            }
        }
    }
 
    /**
     * Synchronized on the fragment, the same monitor that handleAuthStatus and dismissErrorDialog
     * use, so that checking and setting errorDialog do not interleave. OK only dismisses.
     */
    final synchronized void showErrorDialog(String title, String message) {
        if (isDialogShowing()) {
            timber.log.Timber.e("showError dialog is already opened: " + title);
            return;
        }
        errorDialog = new AlertDialog.Builder(this.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        errorDialog.show();
    }

    /**
     * The button is made visible even when the dialog itself is suppressed. OK dismisses and
     * redraws through updateStatusView. Retry dismisses and calls connectToNetwork directly,
     * without the weak-signal check or click animations of handleConnectButtonClick.
     */
    private synchronized void showRetryDialog(String title, String message) {
        bConnectDisconnect.setVisibility(View.VISIBLE);
        if (isDialogShowing()) {
            timber.log.Timber.e("showError dialog is already opened: " + title);
            return;
        }
        errorDialog = new AlertDialog.Builder(this.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateStatusView();
                    }
                })
                .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        connectToNetwork();
                    }
                })
                .create();
        errorDialog.show();
    }

    // -------------------------------------------------------------------------------------------
    // Connection States
    // -------------------------------------------------------------------------------------------

    private void setBackgroundDimmed(boolean dim) {
        // true sets the background to full opacity (1.0) and false sets it to 0.6. Both hide
        // viewToReveal, which the card flip shows again.
        if (dim) {
            backgroundImage.setAlpha(1.0F);
        } else {
            backgroundImage.setAlpha(0.6F);
        }
        viewToReveal.setVisibility(View.INVISIBLE);
    }

    /**
     * Disconnect is offered only with autoconnect off. This is the only place the label is set to
     * disconnect, so with autoconnect on the disconnect action cannot be reached from this screen.
     */
    private void showConnectedState() {
        tConnectionStatusTitle.setText(R.string.circle_layout_header);
        iWifiConnectImage.setImageResource(R.drawable.android_connection_icon_white);
        tConnectionStatus.setText(R.string.status_wifi_connected);
        ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.primary_transparent));
        if (!appSettings.isAutoConnectEnabled()) {
            bConnectDisconnect.setText(R.string.disconnect);
            bConnectDisconnect.setVisibility(View.VISIBLE);
        } else {
            bConnectDisconnect.setVisibility(View.INVISIBLE);
        }
    }

    private void showConnectingState() {
        timber.log.Timber.d("Showing connecting state");
        hideConnectedAnimation();
        setBackgroundDimmed(false);
        tConnectionStatusTitle.setText(R.string.circle_layout_header);
        iWifiConnectImage.setImageResource(R.drawable.connection_icon_magenta);
        tConnectionStatus.setText(R.string.status_wifi_connecting);
        ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.black_transparent));
        // Hiding the button means no taps are possible while a connect is in progress.
        bConnectDisconnect.setVisibility(View.INVISIBLE);
    }

    private void showInRangeState() {
        timber.log.Timber.d("Showing in range state");
        hideWaveAnimation();
        hideConnectedAnimation();
        setBackgroundDimmed(false);
        tConnectionStatusTitle.setText(R.string.circle_layout_header);
        iWifiConnectImage.setImageResource(R.drawable.connection_icon_magenta);
        tConnectionStatus.setText(R.string.status_wifi_in_range);
        ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.black_transparent));
        bConnectDisconnect.setText(R.string.connect);
        // The label is set to connect in all cases, but it is shown only when autoconnect is off
        // or the manager is retrying.
        if (appSettings.isAutoConnectEnabled() && !wisprManager.isRetrying()) {
            bConnectDisconnect.setVisibility(View.INVISIBLE);
        } else {
            bConnectDisconnect.setVisibility(View.VISIBLE);
        }
    }

    private void showSignalLowState() {
        timber.log.Timber.d("Showing Signal too Low state");
        hideWaveAnimation();
        hideConnectedAnimation();
        setBackgroundDimmed(false);
        // Differs from the out-of-range state only in its title and status text; both offer find
        // hotspots.
        tConnectionStatusTitle.setText(R.string.circle_layout_header_signal);
        iWifiConnectImage.setImageResource(R.drawable.android_connection_icon_white);
        tConnectionStatus.setText(R.string.status_signal_low);
        ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.black_transparent));
        bConnectDisconnect.setText(R.string.find_hotspots);
        bConnectDisconnect.setVisibility(View.VISIBLE);
    }

    private void showOutOfRangeState() {
        timber.log.Timber.d("Showing out of range state");
        hideWaveAnimation();
        hideConnectedAnimation();
        setBackgroundDimmed(false);
        tConnectionStatusTitle.setText(R.string.circle_layout_header);
        iWifiConnectImage.setImageResource(R.drawable.android_connection_icon_white);
        tConnectionStatus.setText(R.string.status_wifi_out_of_range);
        ((GradientDrawable) lCircleLayout.getBackground()).setColor(getResources().getColor(R.color.black_transparent));
        bConnectDisconnect.setText(R.string.find_hotspots);
        bConnectDisconnect.setVisibility(View.VISIBLE);
    }

    /*
    Check status set from WisprApiManager (not from this class)
    */
    static void handleAuthStatus(ConnectionStatusFragment connectionStatusFragment,
                                 WisprApiManager.WisprAuthenticationStatus status,
                                 WisprAuthenticationResult result) {
        // Locks the same monitor as the synchronized dialog methods, so status handling and dialog
        // creation do not run at the same time.
        synchronized (connectionStatusFragment) {
            timber.log.Timber.d("Wispr Status --> %s", status);
            timber.log.Timber.d("Wispr Auth result -> " + result);
            // When the waves are visible, the card flip turns connecting into connected. Otherwise
            // the connected look is set directly. Either way any error dialog is closed.
            if (connectionStatusFragment.isWifiAuthenticated()) {
                timber.log.Timber.d("Connected to the supported network and with the internet connectivity");

                if (connectionStatusFragment.isConnectingAnimationVisible()) {
                    connectionStatusFragment.playCardFlipAnimation();
                } else {
                    connectionStatusFragment.hideWaveAnimation();
                    connectionStatusFragment.hideConnectedAnimation();
                    connectionStatusFragment.showConnectedState();
                    connectionStatusFragment.showConnectedAnimation();
                }
                connectionStatusFragment.dismissErrorDialog();
            } else {
                // Phone is seeing the filtered network and is associated with it. But it is using the cellular data, hence it will not ask for the 
                // authentication but the status will be NOT_AUTHENTICATED. So to handle this scenario where we need to notify the same to the user 
                // WisprAuthenticationStatus.INTERNET_CONNECTIVITY_WITH_MOBILEDATA is used
                boolean usingCellularDataInsteadOfWifi = ((connectionStatusFragment.wifiController.isConnectedToFilteredNetwork()) &&
                        (status.equals(WisprApiManager.WisprAuthenticationStatus.INTERNET_CONNECTIVITY_WITH_MOBILEDATA)));
                if (usingCellularDataInsteadOfWifi) {
                    timber.log.Timber.d("Unable to connect as the mobile data gets priority");
                    connectionStatusFragment.hideWaveAnimation();
                    connectionStatusFragment.eventListener.onEvent(OnEventListener.Event.EVENT_TO_SHOW_CELLULAR_DATA_ERROR, result.getFonCode());
                    timber.log.Timber.e("Phone is using the mobile data instead of WiFi. Try again with mobile data switched off");
                } else if (status == WisprApiManager.WisprAuthenticationStatus.SIGNAL_WEAK_TO_CONNECT) {
                    connectionStatusFragment.showSignalLowState();
                } else {
                    // When the waves are not visible, updateConnectingState(false) falls through
                    // to showing connecting and starting the waves. So both branches end in the
                    // connecting state with waves running.
                    if (status == WisprApiManager.WisprAuthenticationStatus.CHECKING_INTERNET_CONNECTIVITY) {
                        if (!connectionStatusFragment.isConnectingAnimationVisible()) {
                            connectionStatusFragment.updateConnectingState(false);
                        } else {
                            connectionStatusFragment.showConnectingState();
                            connectionStatusFragment.startWaveAnimation();
                        }
                        connectionStatusFragment.dismissErrorDialog();
                    } else if (status.isInProgress()) {
                        if (!connectionStatusFragment.isConnectingAnimationVisible()) {
                            connectionStatusFragment.showConnectingState();
                            connectionStatusFragment.startWaveAnimation();
                        }
                        connectionStatusFragment.dismissErrorDialog();
                    } else {
                        connectionStatusFragment.hideWaveAnimation();
                    }
                    // A failure is either COULD_NOT_AUTHENTICATE, or NOT_AUTHENTICATED while wifi
                    // is off. Autoconnect chooses retry-style handling (showLoginError) or plain
                    // dialogs (handleAuthFailure). The final updateStatusView then redraws over
                    // whatever state those chose.
                    if (status == WisprApiManager.WisprAuthenticationStatus.COULD_NOT_AUTHENTICATE
                            || ((status == WisprApiManager.WisprAuthenticationStatus.NOT_AUTHENTICATED) && !connectionStatusFragment.wifiController.isWifiEnabled())) {
                        timber.log.Timber.d("Not able to authenticate :" + result);
                        connectionStatusFragment.hideWaveAnimation();
                        connectionStatusFragment.hideConnectedAnimation();
                        if (connectionStatusFragment.appSettings.isAutoConnectEnabled()) {
                            connectionStatusFragment.showLoginError(result);
                        } else {
                            connectionStatusFragment.handleAuthFailure(result);
                        }
                        connectionStatusFragment.updateStatusView();
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Animations
    // -------------------------------------------------------------------------------------------

    /*
    Dismisses the error dialog if it is showing.
    */
    private synchronized void dismissErrorDialog() {
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            // Nulling the field lets the next show method build a fresh dialog instead of seeing a
            // stale one.
            errorDialog = null;
        }
    }

    /**
     * clearAnimation stops a grow-and-fade still in progress; the visibility change alone would
     * not stop it.
     */
    final void hideConnectedAnimation() {
        viewToConnectedAnim.setVisibility(View.INVISIBLE);
        viewToConnectedAnim.clearAnimation();
    }

    private void hideWaveAnimation() {
        layoutWaveAnimation.setVisibility(View.INVISIBLE);
        //we are clearing animations else it keeps looping, even though layoutWaveAnimation visibility is turned off.
        viewWaveAnimation1.clearAnimation();
        viewWaveAnimation2.clearAnimation();
        viewWaveAnimation3.clearAnimation();
        // Because INVISIBLE is what isConnectingAnimationVisible reads, the next
        // startWaveAnimation runs again after this call.
        viewWaveAnimation4.clearAnimation();
    }

    /**
     * With start false, nothing happens when the waves are already showing and neither click
     * animation is still running; otherwise the connecting state and waves start at once. With
     * start true, the circle rotation starts, and its end callback switches to connecting and
     * waves only when no dialog is showing.
     */
    public void updateConnectingState(boolean start) {
        if (!start) {
            if (isConnectingAnimationVisible() && (circleAnimation == null || circleAnimation.hasEnded())
                    && (buttonAnimation == null || buttonAnimation.hasEnded())) {
                return;
            } else {
                showConnectingState();
                startWaveAnimation();
            }
            return;
        }
        circleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_rotate);
        circleAnimation.setInterpolator(LogoAnimator.accelerateInterpolator);
        circleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isDialogShowing()) {
                    showConnectingState();
                    startWaveAnimation();
                }
            }
        });
        lCircleLayout.startAnimation(circleAnimation);
    }

    public void playCardFlipAnimation() {
        // Four separate sets are loaded because each AnimatorSet gets one target. The first halves
        // turn the wave and circle layouts away, and the second halves turn them back.
        final AnimatorSet flipToVisible = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_first_half);
        final AnimatorSet flipToInVisible = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_first_half);

        final AnimatorSet fVisibleToInvisible = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_second_half);
        final AnimatorSet fInVisibleToVisible = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_second_half);

        Animator reveal = null;
        // The layout's diagonal, so a reveal from its middle covers every corner. For example,
        // 1080 by 1920 gives about 2203.
        float finalRadius = (float) Math.hypot(fragLayout.getWidth(), fragLayout.getHeight());
        try {
            reveal = ViewAnimationUtils.createCircularReveal(viewToReveal,
                    (fragLayout.getWidth() / 2) + fragLayout.getLeft(),
                    (fragLayout.getHeight() / 2) + fragLayout.getLeft(),
                    0,
                    finalRadius);

            reveal.setDuration(500);
            reveal.setInterpolator(new LinearInterpolator());
            reveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showConnectedAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } catch (NoClassDefFoundError error) {
            reveal = null;
            timber.log.Timber.d("Reveal animation not supported");
        }

        flipToVisible.setTarget(layoutWaveAnimation);
        flipToInVisible.setTarget(lCircleLayout);

        fVisibleToInvisible.setTarget(layoutWaveAnimation);
        fInVisibleToVisible.setTarget(lCircleLayout);

        tConnectionStatus.setRotationY(0);
        tConnectionStatusTitle.setRotationY(0);

        final Animator finalReveal = reveal;
        // Without a reveal, the grow-and-fade starts when the wave layout's second half ends
        // instead of when the reveal ends.
        if (finalReveal == null) {
            fVisibleToInvisible.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showConnectedAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        flipToVisible.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the flip midpoint the waves are hidden, the second halves start, the
                // connected texts are set and viewToReveal is shown before its reveal starts.
                tConnectionStatus.setRotationY(-180);
                tConnectionStatusTitle.setRotationY(-180);
                hideWaveAnimation();
                fVisibleToInvisible.start();
                fInVisibleToVisible.start();
                showConnectedState();
                viewToReveal.setVisibility(View.VISIBLE);
                if (finalReveal != null)
                    finalReveal.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        flipToVisible.start();
        flipToInVisible.start();
    }

    public void showConnectedAnimation() {
        // A grow-and-fade already running is not restarted. Its end callback sets the view back to
        // INVISIBLE, which allows the next call.
        if (viewToConnectedAnim.getVisibility() == View.VISIBLE) {
            return;
        }

        showConnectedState();
        hideWaveAnimation();
        Animation growAndFade = AnimationUtils.loadAnimation(getContext(), R.anim.circle_connected);
        viewToConnectedAnim.setVisibility(View.VISIBLE);
        growAndFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                // Full background opacity is applied when the grow-and-fade begins.
                setBackgroundDimmed(true);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                viewToConnectedAnim.setVisibility(View.INVISIBLE);
            }

        });
        viewToConnectedAnim.startAnimation(growAndFade);
    }

    public void startWaveAnimation() {
        if (isConnectingAnimationVisible()) {
            //if an animation was already showing, don't start again
            return;
        }
        final Animation waveAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_scale);
        final Animation waveAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_scale);
        final Animation waveAnimation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_scale);
        final Animation waveAnimation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_scale);

        // Offsets are in milliseconds and apply to each start of that animation. They spread the
        // four rings apart so they do not pulse together.
        waveAnimation2.setStartOffset(600);
        waveAnimation3.setStartOffset(1200);
        waveAnimation4.setStartOffset(1800);

        layoutWaveAnimation.setVisibility(View.VISIBLE);

        // Waves 2, 3 and 4 are started from the start callback of the wave before them. Waves 2
        // and 3 restart themselves when they end, and the end of wave 4 restarts wave 1, which
        // starts the chain again. The loop runs until hideWaveAnimation clears the animations.
        waveAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewWaveAnimation2.startAnimation(waveAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        waveAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewWaveAnimation3.startAnimation(waveAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewWaveAnimation2.startAnimation(waveAnimation2);
            }
        });
        waveAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewWaveAnimation4.startAnimation(waveAnimation4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewWaveAnimation3.startAnimation(waveAnimation3);
            }
        });
        waveAnimation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewWaveAnimation1.startAnimation(waveAnimation1);
            }
        });

        viewWaveAnimation1.startAnimation(waveAnimation1);
    }

    @Override
    public void onEvent(Event event, Object value) {
        switch (event) {
            case EVENT_AUTOCONNECT_STATUS_CHANGE:
                // Acts only when autoconnect is now on, nothing is connecting or connected, and
                // the device is either on a supported network or not associating. Wifi is turned
                // off and on again only when hotspots are near, and the previous SSID is rejoined
                // when one was known.
                if (appSettings.isAutoConnectEnabled()
                        && !isConnectingOrConnected()
                        && (wifiController.isConnectedToFilteredNetwork() || !wifiController.isWifiAssociating())) {
                    // Restart the wifi and reconnect to the previously connected SSID.
                    if (hasNearbyHotspots()) {
                        String connectedSsid = wifiController.getCurrentSsid();
                        wifiController.disableWifi();
                        wifiController.enableWifi(getContext());
                        if (connectedSsid!=null) {
                            wifiController.connectToNetwork(connectedSsid);
                        }
                    }
                }
                break;
            case EVENT_CONTEXTUAL_HELP_SELECTED:
                // value must be an Integer, and only 0 is handled. The help type follows the
                // status text, split by autoconnect for in range and connected. Any other text,
                // such as signal low or disconnecting, falls through to the out-of-range type,
                // split by autoconnect.
                if ((int) value == 0) {
                    eventListener.onEvent(OnEventListener.Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG,
                                    tConnectionStatus.getText().equals(getString(R.string.status_wifi_in_range)) ?
                                    appSettings.isAutoConnectEnabled() ? ContextualHelpType.HELP_CONNECT_IN_RANGE_AC_ON : ContextualHelpType.HELP_CONNECT_IN_RANGE_AC_OFF :
                                    tConnectionStatus.getText().equals(getString(R.string.status_wifi_connecting)) ? ContextualHelpType.HELP_CONNECT_CONNECTING :
                                    tConnectionStatus.getText().equals(getString(R.string.status_wifi_connected)) ?
                                    appSettings.isAutoConnectEnabled() ? ContextualHelpType.HELP_CONNECT_CONNECTED_AC_ON : ContextualHelpType.HELP_CONNECT_CONNECTED_AC_OFF :
                                    tConnectionStatus.getText().equals(getString(R.string.status_wifi_not_enabled)) ? ContextualHelpType.HELP_CONNECT_WIFI_OFF :
                                    appSettings.isAutoConnectEnabled() ? ContextualHelpType.HELP_CONNECT_OUT_OF_RANGE_AC_ON : ContextualHelpType.HELP_CONNECT_OUT_OF_RANGE_AC_OFF);
                }
                break;
        }
    }

}
