/*
 * Holds the inner views of the dialog layout so that SymetiaDialog can reach the title, the button
 * bar, the content frame, both buttons and the dialog layout directly. The fields are
 * package-private and stay null until onFinishInflate runs. That method runs once XML inflation of
 * this view's children is complete, and only then can the lookups by id find the child views.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class SymetiaDialogRootView extends LinearLayout {

    TextView titleView;
    LinearLayout dialogLayout;

    public SymetiaDialogRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The superclass call comes first, as the framework requires, and the children are
        // guaranteed to exist only at this point.
        super.onFinishInflate();

        this.titleView = ButterKnife.findById(this, R.id.title);
        this.buttonBarFrame = ButterKnife.findById(this, com.symetia.mobile.android.air.R.id.symetia_dialog_button_bar_frame);
        this.contentFrame = ButterKnife.findById(this, com.symetia.mobile.android.air.R.id.symetia_dialog_content_frame);
        this.negativeButton = ButterKnife.findById(this, com.symetia.mobile.android.air.R.id.symetia_dialog_negative_button);
        this.positiveButton = ButterKnife.findById(this, com.symetia.mobile.android.air.R.id.symetia_dialog_positive_button);
        this.dialogLayout = ButterKnife.findById(this, com.symetia.mobile.android.air.R.id.dialog_layout);
    }

    Button positiveButton;
    Button negativeButton;
    ViewGroup buttonBarFrame;
    ViewGroup contentFrame;
}
