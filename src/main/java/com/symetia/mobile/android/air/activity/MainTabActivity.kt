package com.symetia.mobile.android.air.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.symetia.mobile.android.air.NotificationHelper
import com.symetia.mobile.android.air.PreferenceStore
import com.symetia.mobile.android.air.R
import com.symetia.mobile.android.air.SymetiaAirApp
import com.symetia.mobile.android.air.adapter.TabPagerAdapter
import com.symetia.mobile.android.air.fragment.BackgroundLocationRationaleFragment
import com.symetia.mobile.android.air.fragment.ContextualHelpDialogFragment
import com.symetia.mobile.android.air.management.EqualOneConnectionManager
import com.symetia.mobile.android.air.management.OnEventListener
import com.symetia.mobile.android.air.management.UserAccountManager
import com.symetia.mobile.android.air.model.ContextualHelpType
import com.symetia.mobile.android.air.model.CredentialExpiryEvent
import com.symetia.mobile.android.air.model.CredentialType
import com.symetia.mobile.android.air.model.ExpiryEventHandler
import com.symetia.mobile.android.air.model.SurrogateCacheDetails
import com.symetia.mobile.android.air.util.LoginUtils.GuestPassExpiredException
import com.symetia.mobile.android.air.util.LoginUtils.SoFWExpiredException
import com.symetia.mobile.android.air.util.NavigationUtils
import com.symetia.mobile.android.air.util.WifiActivationUtils
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader
import com.symetia.mobile.android.mytelstra.content.CmsConstants
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription
import com.symetia.mobile.android.mytelstra.services.ServiceFailure
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData
import com.symetia.mobile.android.mytelstra.util.ViewUtils
import app.analytics.AnalyticsTracker
import app.analytics.helper.FragmentRxUtils
import logging.core.Logger2
import java.util.ArrayList

/**
 * [MainTabActivity] - the main tabbed view showing the Connect, Usage,
 * Hotspots and Settings tabs
 */
class MainTabActivity : BaseActivity(), OnEventListener {

    /**
     * the confirmation dialog currently shown to the user, if any
     */
    protected var alertDialog: AlertDialog? = null
    /**
     * Get the TaApp, this exists so that the AlertMessageManager has an easy way to access the app
     * @return the applications TaApp
     */
    override val symetiaAirApp: SymetiaAirApp
        get() = application as SymetiaAirApp

    /**
     * Whether the login check is skipped, which is the case while the alert dialog is showing
     * @return true if the alert dialog is showing
     */
    @Synchronized
    override fun isLoginCheckSkipped(): Boolean {
        // True only while a dialog exists and is on screen. showConfirmDialog checks this so that
        // a second dialog never stacks on top of one already shown.
        return !(alertDialog == null || !alertDialog!!.isShowing)
    }

    /**
     * the adapter responsible for holding the page fragments
     */
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * The viewpager that holds the views
     */
    private var viewPager: ViewPager? = null

    /**
     * the tab layout
     */
    private var tabLayout: TabLayout? = null

    /**
     * a list of all the classes that directly implement the onEventListener
     */
    private var listeners: MutableList<OnEventListener>? = null

    /**
     * local omniture tracker
     */
    private var omnitureData: OmnitureData? = null

    /**
     * reference to a CMS reader that is held on to for the timing of CMS display and the need for
     * callbacks.
     */
    private var eventCmsReader: CmsAttributeReader? = null

    var rationaleShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)
        // The battery optimisation delay key is loaded together with the two CMS prefixes, so it
        // is available once the CMS attributes arrive.
        loadCmsAttributes(
            CmsConstants.SymetiaAir.getMorePrefix(),
            CmsConstants.SymetiaAir.getUnablePrefix(), "IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY"
        )
        omnitureData = OmnitureData("main", "main")
        //Instantiate the tool bar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Create the adapter that will return a fragment for each of the primary sections of the activity.
        pagerAdapter = TabPagerAdapter(applicationContext, supportFragmentManager)
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById<ViewPager>(R.id.container)
        viewPager!!.adapter = pagerAdapter
        //Listen for page change events to update the tab icons
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Listeners hear the new tab index before the icons change. Position 0 to 3 maps
                // to Connect, Usage, Hotspots and Settings, the same order updateTabIcons uses.
                dispatchEvent(OnEventListener.Event.EVENT_TAB_SELECTED, position)
                updateTabIcons(position)

                // Track the tab click event.
                var event: String? = null
                when (position) {
                    0 -> event = "dashboard:click:connect"
                    1 -> event = "dashboard:click:usage"
                    2 -> event = "dashboard:click:hotspots"
                    3 -> event = "dashboard:click:settings"
                }
                // A position outside 0 to 3 leaves the event null, and it is still passed to the
                // tracker.
                AnalyticsTracker.trackAction(event, null)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.colorSelected))
        updateTabIcons(0)

        // The Equal1 connection starts only when the CEM toggle is on at creation time. Later
        // changes come through EVENT_MONITOR_NETWORK_PERFORMANCE_STATUS_CHANGE.
        if (symetiaAirApp.featureToggles.isCemEnabled) {
            //if Cem feature toggle is enabled, start the Equal1 connection
            val equalOneConnectionManager = EqualOneConnectionManager.getInstance()
            equalOneConnectionManager.connect()
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }


    /**
     * rewrite the options menu select to catch the help button and handle the callback
     * @param item the selected menu item
     * @return true if the menu item was handled
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_help) {
            if (symetiaAirApp.featureToggles
                    .isEnabled("IWIFI_TA_CONTEXTUAL_HELP_TOGGLE")) {
                // With contextual help on, the tabs receive the current tab index and decide which
                // help to show. Otherwise the CMS help link opens, falling back to the FAQ string
                // resource.
                dispatchEvent(OnEventListener.Event.EVENT_CONTEXTUAL_HELP_SELECTED, viewPager!!.currentItem)
            } else {
                ViewUtils.openUrl(this, CmsAttributeReader.getCmsValue(
                        symetiaAirApp, cmsReader, "IWIFI_TA_MORE_HELP_LINK", R.string.myaccount_login_view_faq_link))
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Handle the results of the permission checks (Location and WRITE_SETTINGS)
     *
     * @param requestCode the request code
     * @param permissions the permission being acted on
     * @param grantResults the result of the user touching Allow or Deny
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            // Request code 1 is the location request. Only the first grant result is read, so the
            // first permission in the request decides the outcome.
            1 -> when (grantResults.getOrNull(0)) {
                // On Q and later, foreground location alone is not enough. If background location
                // is still missing and the system allows a rationale, the rationale fragment is
                // shown instead of going straight to the location services check.
                PackageManager.PERMISSION_GRANTED -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val backgroundLocationGranted: Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val showRationale: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    if (!backgroundLocationGranted && showRationale) {
                        // Show rationale dialog
                        BackgroundLocationRationaleFragment().show(supportFragmentManager, BackgroundLocationRationaleFragment::class.java.name)
                        rationaleShown = true
                    } else {
                        requestLocationServices()
                    }
                } else {
                    requestLocationServices()
                }
                // A denial does not re-ask through the system. It shows a dialog that sends the
                // user to the app settings screen.
                PackageManager.PERMISSION_DENIED -> showLocationDeniedDialog()
            }
            // Request code 2 is the write settings request. The battery optimisation request
            // follows on Q and later whether or not the permission was granted.
            2 -> {
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    val preferences = PreferenceStore.getInstance(applicationContext)
                    preferences.setWriteSettingsGranted(true)
                }
                if (WifiActivationUtils.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                    requestIgnoreBatteryOptimisation()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // An app that is not tracked restarts from the splash screen. The code below still runs,
        // because restartToSplash does not return early from here.
        if (!symetiaAirApp.isTracked) {
            NavigationUtils.restartToSplash(this)
        }
        // The account is loaded before the authentication check. Both branches below read it, and
        // the unauthenticated branch clears it afterwards.
        val account = UserAccountManager.getInstance(symetiaAirApp).loadAccount()
        if (!UserAccountManager.getInstance(symetiaAirApp).isAuthenticated) {
            WifiActivationUtils.logoutAndClearSession(applicationContext, false)
            UserAccountManager.getInstance(symetiaAirApp).clearAccount()
            NavigationUtils.restartToSplash(this)
        } else if (account.cacheDetails != null) {
            // A SoFW account is migrated only when the launching intent carries a "_subscription"
            // extra. Other account types get expiry monitoring instead.
            if (account.cacheDetails.isTypeSoFW) {
                val subscription = intent.getSerializableExtra("_subscription") as WifiSubscription?
                if (subscription != null) {
                    FragmentRxUtils.subscribeInActivity(this,
                            WifiActivationUtils.registerWifiSurrogate(symetiaAirApp,
                                    OmnitureData("main",
                                            "main"),
                                    account,
                                    subscription,
                                    subscription.msisdn,
                                    null, true)
                                    .asObservable()
                                    .doOnSubscribe(BaseActivityDismissAction(this))
                                    .doOnTerminate(BaseActivityUiAction(this)),
                            FreeWifiMigrationCallback(this, subscription,
                                    account)
                    )
                }
            } else {
                checkCredentialExpiry(account.cacheDetails)
            }
        }
        // Track the page view.
        AnalyticsTracker.trackState("dashboard:view", null)
    }

    /**
     * Attempt to redirect to the Login activity where we attempt a login. An int is used to give
     * custom messages back to the user.
     * @param obj the error code that should represent the errors
     */
    fun redirectToLogin(obj: Any?) {
        try {
            val errorCode = obj as Int
            //obtain the credential type before logging out
            val account = UserAccountManager.getInstance(symetiaAirApp).loadAccount()
            if (account != null) {
                // The credential type is read before logoutAndClearSession, so the login screen
                // can still be told what kind of credential expired.
                val credentialType = account.cacheDetails.credentialType
                WifiActivationUtils.logoutAndClearSession(this, true)
                val intent = Intent(this, LoginActivity::class.java)
                // Clearing the task means Back from the login screen cannot return to this
                // activity once the session is gone.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("ERROR_CODE", errorCode)
                intent.putExtra("CREDENTIAL_TYPE", credentialType)
                // Only TIMED and MOBILEOFFER credentials carry an expiry date to show. The
                // comparison ignores case because credentialType is a plain string.
                if (CredentialType.TIMED.name
                                .equals(credentialType, ignoreCase = true) || CredentialType.MOBILEOFFER.name.equals(credentialType, ignoreCase = true)) {
                    intent.putExtra("EXPIRY_DATE", account.cacheDetails.expiryDate)
                }
                startActivity(intent)
                // After the login screen is started, the WISPr session is dropped, its retry state
                // is reset and all notifications are cleared. Then this activity finishes.
                symetiaAirApp.wisprApiManager.disconnect()
                symetiaAirApp.wisprApiManager.resetRetry()
                NotificationHelper.getInstance(applicationContext).cancelAll()
                finish()
            }
        } catch (e: NumberFormatException) {
            Logger2.log("Invalid error code received: " + e.message)
        }

    }

    /**
     * Obtain the tracking name for custom omniture tracking and analytics purposes.
     * @return the tracking name
     */
    override fun getTrackingName(): String {
        return "main"
    }

    /**
     * update the tabs' icons, using the index as an indicator for which are selected
     * @param currentItem the current tab item being shown
     */
    private fun updateTabIcons(currentItem: Int) {
        //Set inactive icons
        tabLayout!!.getTabAt(0)!!.setIcon(R.drawable.connect_inactive_icon)
        tabLayout!!.getTabAt(2)!!.setIcon(R.drawable.hotspots_inactive_icon)
        tabLayout!!.getTabAt(1)!!.setIcon(R.drawable.usage_inactive_icon)
        tabLayout!!.getTabAt(3)!!.setIcon(R.drawable.settings_inactive_icon)

        //Set selected icon
        when (currentItem) {
            0 -> tabLayout!!.getTabAt(0)!!.setIcon(R.drawable.connect_active_icon)
            1 -> tabLayout!!.getTabAt(1)!!.setIcon(R.drawable.usage_active_icon)
            2 -> tabLayout!!.getTabAt(2)!!.setIcon(R.drawable.hotspots_active_icon)
            3 -> tabLayout!!.getTabAt(3)!!.setIcon(R.drawable.settings_active_icon)
        }

    }

    /**
     * Monitor the expiry of the surrogate, unless it is of a type that never expires
     */
    fun checkCredentialExpiry(details: SurrogateCacheDetails?) {
        //fbb or mobile access are by nature never expiring. If the surrogate is of different type
        // then check for its expiry
        if (!details!!.isTypeFbb && !details.isTypeMobile) {
            //start monitoring the expiry of the surrogate
            symetiaAirApp.connectionManager
                    .register(details, expiryHandler)
        }
    }

    override fun onEvent(event: OnEventListener.Event, data: Any?) {
        when (event) {
            OnEventListener.Event.EVENT_AUTOCONNECT_STATUS_CHANGE ->
                dispatchEvent(OnEventListener.Event.EVENT_AUTOCONNECT_STATUS_CHANGE, data)
            OnEventListener.Event.EVENT_TO_REDIRECT_TO_LOGIN_WITH_ERROR -> redirectToLogin(data)
            OnEventListener.Event.EVENT_SUBSCRIBE_EVENTS -> {
                if (listeners == null) {
                    // start the array with enough space for the four linked fragments
                    listeners = ArrayList(4)
                }

                // An object that does not implement OnEventListener is ignored without any error.
                if (data is OnEventListener) {
                    listeners!!
                            .add(data)
                }
            }
            // Only a ContextualHelpType payload opens the help dialog. Its numeric value is passed
            // through the bundle as "CONTEXTUAL_HELP".
            OnEventListener.Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG -> if (data is ContextualHelpType) {
                val bundle = Bundle()
                bundle.putInt("CONTEXTUAL_HELP", data.value)
                ContextualHelpDialogFragment
                        .newInstance(supportFragmentManager, bundle, cmsReader)
            }
            OnEventListener.Event.EVENT_TO_RETRIEVE_SURROGATE_CREDENTIALS -> {
                if (UserAccountManager.getInstance(symetiaAirApp).loadAccount() != null) {
                    FragmentRxUtils.subscribeInActivity(this,
                            WifiActivationUtils.fetchSurrogateFromEntitlement(symetiaAirApp, omnitureData,
                                    UserAccountManager.getInstance(symetiaAirApp).loadAccount()),
                            RefreshDetailsCallback(this))
                }
            }
            OnEventListener.Event.EVENT_SERVICEID_CHANGED -> dispatchEvent(OnEventListener.Event.EVENT_SERVICEID_CHANGED, null)
            OnEventListener.Event.EVENT_MONITOR_NETWORK_PERFORMANCE_STATUS_CHANGE -> EqualOneConnectionManager
                    .getInstance()
                    .enable(data as Boolean)
            OnEventListener.Event.EVENT_TO_SHOW_LOCATION_PERMISSION_INFO_DIALOG -> showConfirmDialog(
                    getString(R.string.location_permission_rationale_title),
                    getString(R.string.location_permission_rationale_text),
                    getString(R.string.next),
                    TabActivityCallback(this))
            OnEventListener.Event.EVENT_TO_SHOW_PHONE_PERMISSION_INFO_DIALOG -> showConfirmDialog(
                    getString(R.string.phone_permissions_rationale_title),
                    getString(R.string.phone_permissions_rationale_text),
                    getString(R.string.next),
                    PhonePermissionRequest(this)
            )
            OnEventListener.Event.EVENT_TO_SHOW_OPTIMISATION_DIALOG ->
                requestIgnoreBatteryOptimisation()
            OnEventListener.Event.EVENT_TO_REQUEST_LOCATION_PERMISSION -> {
                // The reader sent with the event is kept in eventCmsReader. The location dialogs built
                // later look up their titles and texts through it.
                eventCmsReader = data as CmsAttributeReader?
                requestLocationPermission()
            }
            OnEventListener.Event.EVENT_TO_SHOW_LOCATION_DENIED_MODAL_DIALOG -> {
                eventCmsReader = data as CmsAttributeReader?
                showLocationDeniedDialog()
            }
            OnEventListener.Event.EVENT_TO_HANDLE_ANDROID_6_0_DEFECT -> {
                eventCmsReader = data as CmsAttributeReader?
                if ((Build.VERSION.RELEASE == "6.0" && !Settings.System.canWrite(this))) {
                    // Show a confirmation dialog
                    showConfirmDialog(
                            CmsAttributeReader.getCmsValue(eventCmsReader, "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TITLE", getString(R.string.modify_settings_request_title)),
                            CmsAttributeReader.getCmsValue(eventCmsReader, "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TEXT", getString(R.string.modify_settings_request_text)),
                            getString(R.string.go_to_settings),
                            WriteSettingsPermissionAction(this))
                }
            }
            OnEventListener.Event.EVENT_TO_SHOW_LOCATION_ENABLE_MODAL_DIALOG -> {
                eventCmsReader = data as CmsAttributeReader?
                requestLocationServices()
            }
            OnEventListener.Event.EVENT_TO_CHANGE_TAB -> {
                try {
                    val index: Int = data as Int
                    // Selecting the tab moves the linked ViewPager, which in turn fires
                    // onPageSelected. Listeners, icons and tracking are therefore updated the same
                    // way as for a swipe.
                    tabLayout!!.getTabAt(index)!!.select()
                } catch (e: NumberFormatException) {
                    // not a valid tab index, ignore
                }
            }
            else -> {
            }
        }
    }

    /**
     * Show the user a confirmation dialog, unless one is already showing or a text is missing
     */
    @Synchronized
    private fun showConfirmDialog(title: String, text: String, positiveButtonText: String,
                                  action: ActionCallback) {
        // At most one dialog is shown at a time. If any of the three texts is empty, for example a
        // CMS value that resolved to nothing, no dialog appears and the action never runs.
        if (isLoginCheckSkipped()) return

        //if the params are not set, then we don't want to direct the user anywhere.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text) || TextUtils.isEmpty(positiveButtonText))
            return

        // The dialog cannot be cancelled by touching outside it. The Back key is handled by
        // BackKeyFinisher, so the positive button or that handler are the only ways out.
        val builder = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(text)
                .setOnKeyListener(BackKeyFinisher(this))
                .setPositiveButton(positiveButtonText, ConfirmClickAction(action))
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    /**
     * action for leaving the screen to request that the user provides location data
     */
    /**
     * Ask for the fine location permission; the answer comes back to onRequestPermissionsResult as
     * request code 1
     */
    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        // Recorded so that a later refusal without a rationale reads as denied, not as not asked.
        PreferenceStore.getInstance(this).setLocationPermissionRequested(true)
    }

    fun showLocationDeniedDialog() {
        showConfirmDialog(
                CmsAttributeReader.getCmsValue(symetiaAirApp, eventCmsReader, "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TITLE", R.string.location_permission_request_title),
                if (symetiaAirApp.featureToggles.isCemEnabled)
                    CmsAttributeReader.getCmsValue(symetiaAirApp, eventCmsReader, "IWIFI_TA_LOCATION_PERMISSION_CEM_REQUEST_TEXT", R.string.location_permission_request_cem_text)
                else
                    CmsAttributeReader.getCmsValue(symetiaAirApp, eventCmsReader, "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TEXT", R.string.location_permission_request_text),
                getString(R.string.go_to_settings),
                object : ActionCallback {
                    override fun call() {
                        WifiActivationUtils.openAppSettings(this@MainTabActivity)
                    }
                })
    }

    /**
     * Sends the event to every registered listener in the order they registered. The list is
     * filled only by EVENT_REGISTER_ONEVENTLISTENER, so events sent before any registration find
     * the list still null.
     */
    private fun dispatchEvent(event: OnEventListener.Event, data: Any?) {
        // dispatch the event to all listeners that have been registered
        for (listener in listeners!!) {
            listener.onEvent(event, data)
        }
    }

    /**
     * if a permission has been obtained and Location services is off then we request usage of them
     * by showing the location services settings and informing the user of why
     */
    fun requestLocationServices() {
        if (!WifiActivationUtils.isLocationEnabled(this)) {
            showConfirmDialog(
                    CmsAttributeReader.getCmsValue(symetiaAirApp, eventCmsReader, "IWIFI_TA_LOCATION_ENABLE_REQUEST_TITLE", R.string.location_enable_request_title),
                    CmsAttributeReader.getCmsValue(symetiaAirApp, eventCmsReader, "IWIFI_TA_LOCATION_ENABLE_REQUEST_TEXT", R.string.location_enable_request_text),
                    getString(R.string.turn_on_location_services),
                    LocationSettingsOpener(this))
        }
    }

    /**
     * Requests for ignoring the battery optimization for the application
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimisation() {
        // The request runs only on Oreo or later, and only when the app is not already exempt, so
        // an exempt app is never prompted again.
        if (FragmentRxUtils.isOreoOrLater() && !(symetiaAirApp.getSystemService(Context.POWER_SERVICE) as PowerManager)
                        .isIgnoringBatteryOptimizations(symetiaAirApp.packageName)) {
            try {
                // The check time is stored before the settings screen opens. It is kept even if no
                // activity can handle the intent.
                PreferenceStore.getInstance(symetiaAirApp)
                        .setLastBatteryOptimisationCheck()
                //start the request for fixing the battery optimisations
                val intent = Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // The system screen expects a "package:" URI naming this app.
                intent.data = Uri.parse("package:" + symetiaAirApp.packageName)
                startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                //if the intent can't be started, just don't start the activity and log the exception instead.
                AppTracker.recordException(anf)
            }
        }
    }

    /**
     * An action to be taken when the OK button is pressed
     */
    interface ActionCallback {
        /**
         * When the button is tapped this will be called
         */
        fun call()
    }

    /**
     * Expiry Event Handler used while monitoring the credential expiry
     */
    private val expiryHandler: ExpiryEventHandler = object : ExpiryEventHandler {
            override fun onExpiryEvent(event: CredentialExpiryEvent, details: SurrogateCacheDetails?) {
                when (event) {
                    // For full expiry and session expiry, the connection is dropped before
                    // redirecting with code 11901, the same code handleRefreshFailure uses for an
                    // expired guest pass or SoFW. The return stops any further handling.
                    CredentialExpiryEvent.EXPIRED, CredentialExpiryEvent.EXPIRED_ALREADY -> {
                        symetiaAirApp.connectionManager.disconnect()
                        redirectToLogin(11901)
                        return
                    }
                    // Data expiry keeps the session and only forwards the new details to listeners
                    // as received data.
                    CredentialExpiryEvent.EXPIRY_CHANGED -> dispatchDataReceived(this@MainTabActivity, details)
                    else -> {
                    }
                }
            }
        }

    companion object {

        /**
         * the index indicating the main screen that needs to be shown first
         */
        const val INITIAL_TAB = 0

        /**
         * Refresh failure, inform the Activity
         * @param activity - The [MainTabActivity] which is being used
         * @param serviceFailure - Why we could not refresh (eg Login errors, most of the time)
         */
        @JvmStatic
        fun handleRefreshFailure(activity: MainTabActivity, serviceFailure: ServiceFailure) {
            val cause: Throwable? = serviceFailure.cause
            // An expired guest pass or SoFW logs the user out. Any other failure is reported to
            // the tabs under the CMS key for the refresh error text.
            if (cause is GuestPassExpiredException || cause is SoFWExpiredException) {
                Logger2.log("GuestPass/Sofw Expired, Logout the user")
                activity.redirectToLogin(11901)
            } else {
                activity.dispatchEvent(OnEventListener.Event.EVENT_DATA_FAILURE, "IWIFI_TA_UNABLE_TO_REFRESH_DETAILS")
            }
        }

        /**
         * response that the data has been received, since all data should come as surrogate details now
         * @param activity - The [MainTabActivity] which is being used
         * @param details the received surrogate details
         */
        @JvmStatic
        fun dispatchDataReceived(activity: MainTabActivity, details: SurrogateCacheDetails?) {
            activity.dispatchEvent(OnEventListener.Event.EVENT_DATA_RECEIVED, details)
        }
    }
}
