/*
 * Preference category whose row text takes the app's primary colour.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.symetia.mobile.android.air.R;

public class MyPreferenceCategory extends PreferenceCategory {
    public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPreferenceCategory(Context context) {
        super(context);
    }

    /**
     * After the default binding, recolours the row only when the item view itself is a TextView; a
     * layout that wraps its title in another view keeps its default colour. The colour is applied
     * on every bind, so recycled rows get it too.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View v = holder.itemView;
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

}
