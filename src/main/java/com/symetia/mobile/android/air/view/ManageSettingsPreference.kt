/*
 * A settings-screen preference that shows the manage_setting_pref layout and makes its button open
 * the app's system settings page.
 */
package com.symetia.mobile.android.air.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.symetia.mobile.android.air.R
import com.symetia.mobile.android.air.util.WifiActivationUtils
import com.symetia.mobile.android.mytelstra.view.ClickableTextView

class ManageSettingsPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {

    init {
        // Set in init so every constructor overload uses this layout.
        layoutResource = R.layout.manage_setting_pref
    }
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The listener is attached again on each bind because holders can be reused; if the button
        // is absent, nothing is attached.
        holder.itemView?.findViewById<ClickableTextView>(R.id.manageSettingsButton)?.setOnClickListener {
            WifiActivationUtils.openAppSettings(context)
        }
    }
}
