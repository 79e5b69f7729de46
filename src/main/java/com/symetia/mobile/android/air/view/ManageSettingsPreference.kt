package com.symetia.mobile.android.air.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.l_2
import com.symetia.mobile.android.air.R
import com.symetia.mobile.android.air.util.WifiActivationUtils
import com.symetia.mobile.android.mytelstra.view.ClickableTextView

/**
 * JvmOverloads yields the (Context, AttributeSet) constructor that preference XML inflation calls.
 */
class ManageSettingsPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {

    init {
        j0(R.layout.manage_setting_pref)
    }
    override fun J(holder: l_2) {
        super.J(holder)
        // If there is no view or no manageSettingsButton, no listener is attached.
        holder.a?.findViewById<ClickableTextView>(R.id.manageSettingsButton)?.setOnClickListener {
            WifiActivationUtils.openAppSettings(f())
        }
    }
}
