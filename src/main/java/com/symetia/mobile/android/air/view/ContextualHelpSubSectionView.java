/*
 * Holds one help sub-section row: a white vertical layout with a title and two link-capable body
 * views. ContextualHelpSectionView fills these directly through the package-private fields.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

public class ContextualHelpSubSectionView extends LinearLayout {

    @InjectView(R.id.ch_help_sub_section_title)
    TextView subSectionTitle;

    @InjectView(R.id.ch_help_sub_section_body)
    ClickableTextView subSectionBody;

    @InjectView(R.id.ch_help_sub_section_small_body)
    ClickableTextView subSectionSmallBody;


    public ContextualHelpSubSectionView(Context context) {
        super(context, null, 0);
        // The layout is attached to this view and inflate returns this view, so ButterKnife.inject
        // fills these fields before any caller reads them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contextual_help_sub_section, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(0xFFFFFFFF);
        ButterKnife.inject(view);
    }
}
