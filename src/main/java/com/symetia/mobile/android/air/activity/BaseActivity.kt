package com.symetia.mobile.android.air.activity

import android.app.ProgressDialog
import com.symetia.mobile.android.air.R
import com.symetia.mobile.android.air.SymetiaAirApp
import com.symetia.mobile.android.mytelstra.common.activities.BusyAwareActivity
import com.symetia.mobile.android.mytelstra.common.activities.RxActionBarActivity
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader
import com.symetia.mobile.android.mytelstra.view.CircularProgressDialog
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Base of the app's activities: gives them the application, the CMS copy they display, a
 * progress dialog and page tracking under their tracking name. It is the busy-aware host that the
 * account layer's screens expect.
 */
open class BaseActivity : RxActionBarActivity(), BusyAwareActivity {

    /**
     * The CMS copy loaded by [loadCmsAttributes]; null until the first load has ended.
     */
    @JvmField
    var cmsReader: CmsAttributeReader? = null

    private var progressDialog: ProgressDialog? = null

    private var busy = false

    private var largeScreenMode = false

    /**
     * The application, for its managers and settings.
     */
    open val symetiaAirApp: SymetiaAirApp
        get() = application as SymetiaAirApp

    /**
     * Name under which the page start and stop of this activity are tracked; the class name
     * unless the activity gives one.
     */
    protected open fun getTrackingName(): String {
        return javaClass.simpleName
    }

    /**
     * Whether a screen checking the login state should leave it alone for now; no by default.
     */
    open fun isLoginCheckSkipped(): Boolean {
        return false
    }

    /**
     * Loads the CMS copy under the given prefixes and keys into [cmsReader], then calls
     * [onCmsLoaded]. When the copy cannot be loaded an empty reader is kept, so the screens fall
     * back to their own strings.
     */
    protected fun loadCmsAttributes(vararg prefixes: String) {
        val reader = CmsAttributeReader(symetiaAirApp).withFilter(*prefixes)
        reader.loadAsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<CmsAttributeReader>())
                .subscribe({ loaded ->
                    cmsReader = loaded
                    onCmsLoaded()
                }, {
                    cmsReader = CmsAttributeReader(symetiaAirApp)
                    onCmsLoaded()
                })
    }

    /**
     * Called on the UI thread once [loadCmsAttributes] has set [cmsReader].
     */
    open fun onCmsLoaded() {
    }

    /**
     * Records whether a screen of this activity has work in progress.
     */
    override fun setBusy(isBusy: Boolean) {
        busy = isBusy
    }

    override fun isBusy(): Boolean {
        return busy
    }

    /**
     * Whether the screens lay themselves out for a large screen; they switch it on when they
     * find one.
     */
    override fun isLargeScreenMode(): Boolean {
        return largeScreenMode
    }

    override fun setLargeScreenMode(largeScreenMode: Boolean) {
        this.largeScreenMode = largeScreenMode
    }

    /**
     * Shows a non-cancellable progress dialog; transparent gives the circular style.
     */
    fun showProgress(transparent: Boolean) {
        dismissProgressDialog()
        val dialog = if (transparent) CircularProgressDialog(this, R.style.TransparentAlertTheme)
        else ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        progressDialog = dialog
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
    }

    override fun onResume() {
        super.onResume()
        AppTracker.trackPageStart(getTrackingName())
    }

    override fun onPause() {
        super.onPause()
        AppTracker.trackPageStop(getTrackingName())
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }
}
