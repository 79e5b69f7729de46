/*
 * Shows a frameless, full-screen dialog with a transparent background and an up-down animation,
 * and wires its three buttons to DialogButtonClickListener with action indices 0, 1 and 2. When it
 * is attached to a MainTabActivity, that activity becomes the event listener and is sent
 * EVENT_SUBSCRIBE_EVENTS with this fragment. The click listener reaches that activity through
 * listenerOf. onAttach must have received a MainTabActivity before any close or no-thanks click,
 * or reading the lateinit listener throws.
 */
package com.symetia.mobile.android.air.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.symetia.mobile.android.air.R
import com.symetia.mobile.android.air.activity.MainTabActivity
import com.symetia.mobile.android.air.management.OnEventListener
import com.symetia.mobile.android.mytelstra.view.ClickableTextView

class AutoConnectDialogFragment : BaseProgressFragment() {
    companion object {
         /**
          * Action index of the "go to settings" button; the listener's when matches it, while the
          * close and no-thanks buttons use the literals 1 and 2.
          */
         const val DEFAULT_INDEX = 0

        /**
         * Exposes the private listener to DialogButtonClickListener; it throws
         * UninitializedPropertyAccessException if the host was not a MainTabActivity.
         */
        @JvmStatic
        fun listenerOf(fragment: AutoConnectDialogFragment): OnEventListener = fragment.eventListener
    }

    private lateinit var eventListener: OnEventListener

    /**
     * Called when the fragment's activity has been created and this Fragment's view hierarchy is instantiated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window tweaks apply only while the fragment runs as a dialog; with no dialog or window,
        // all three steps are skipped.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes?.windowAnimations = R.style.dialog_animation_style_up_down
            }
        }
        val dialog2 = this.dialog
        if (dialog2 != null) {
            val window = dialog2.window
            // A transparent window background lets the inflated layout draw its own backdrop.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val dialog3 = this.dialog
        if (dialog3 != null) {
            val window = dialog3.window
            // MATCH_PARENT on both axes makes the dialog cover the whole screen instead of
            // wrapping its content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Any other host leaves eventListener uninitialized.
        if (activity is MainTabActivity) {
            eventListener = activity
            eventListener.onEvent(OnEventListener.Event.EVENT_SUBSCRIBE_EVENTS, this)
        }
    }

    /**
     * Called to do initial creation of a fragment. 
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Frameless dialog with the contextual help theme
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_ContextualHelp)
    }

    /**
     * Called to instantiate the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_auto_connect, container, false
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "auto_connect"
    }


    /**
     * Called immediately after onCreateView() has returned and the view has been inflated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0, 1 and 2 must match the when branches in DialogButtonClickListener; `!!`
        // throws if the layout lacks one of these IDs.
        requireView().findViewById<Button>(R.id.auto_connect_go_to_settings_button)!!
            .setOnClickListener(DialogButtonClickListener(DEFAULT_INDEX, this))
        requireView().findViewById<ImageView>(R.id.ch_title_close_button)!!
            .setOnClickListener(DialogButtonClickListener(1, this))
        requireView().findViewById<ClickableTextView>(R.id.auto_connect_no_thanks_button)!!
            .setOnClickListener(DialogButtonClickListener(2, this))
    }
}
