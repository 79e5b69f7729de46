/*
 * Collapsible disclaimer card with a primary heading line and a web view that holds the disclaimer
 * HTML. The card starts collapsed, and each click toggles the web view and the expand/collapse
 * indicator together. The indicator's expanded flag is the single source of truth: toggleExpanded
 * reads it, onSaveInstanceState stores it, and onRestoreInstanceState reapplies it. The web view,
 * setupWebView, buildHtml and loadHtml come from BaseDisclaimerView.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class ThingsYouNeedToKnowDisclaimerView extends BaseDisclaimerView {

    private View.OnClickListener clickListener = null;

    protected TextView primaryText;
    protected ExpandCollapseIndicator expandCollapseIndicator;

    public ThingsYouNeedToKnowDisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.thingsYouNeedToKnowDisclaimerViewStyle);

        // A LayoutTransition animates the web view appearing and disappearing when it is toggled.
        setLayoutTransition(new LayoutTransition());

        LayoutInflater.from(context).inflate(R.layout.view_things_you_need_to_know_disclaimer, this, true);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        primaryText = ButterKnife.findById(this, R.id.primary);

        // The inflated web view is assigned to the inherited field and configured before any HTML
        // is loaded into it.
        webView = ButterKnife.findById(this, R.id.disclaimer_web_view);

        setupWebView();

        expandCollapseIndicator = ButterKnife.findById(this, R.id.expand_collapse_indicator);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThingsYouNeedToKnowDisclaimerView, R.attr.thingsYouNeedToKnowDisclaimerViewStyle, 0);
        if (array != null) {
            try {
                // Attributes are skipped in the layout editor preview. Index 3 supplies the
                // heading, and an empty heading keeps the layout's text. Index 1 supplies the
                // disclaimer.
                if (array.length() > 0 && !isInEditMode()) {
                    String primary = array.getString(3);
                    if(!TextUtils.isEmpty(primary))
                        primaryText.setText(primary);
                    setDisclaimerText(array.getString(1));
                }
            } finally {
                array.recycle();
            }
        }

        clickListener = new DisclaimerClickListener(this);
        // Calls super directly so this class's own setOnClickListener wrapper is not applied to
        // the default listener.
        super.setOnClickListener(clickListener);

        // Forces the collapsed state after any content has loaded, so the disclaimer is hidden
        // until the first click.
        ViewUtils.hide(webView);
        expandCollapseIndicator.collapse();
    }
    public void setDisclaimerText(String disclaimer) {
        // A null or empty disclaimer is ignored, and any HTML loaded earlier stays in place.
        if (!TextUtils.isEmpty(disclaimer)) {
            final String disclaimerHtml = buildHtml(getContext(), disclaimer);
            loadHtml(disclaimerHtml);
        }

    }

    public void toggleExpanded() {
        if (expandCollapseIndicator.isExpanded()) {
            ViewUtils.hide(webView);
            expandCollapseIndicator.collapse();
        } else {
            ViewUtils.show(webView);
            expandCollapseIndicator.expand();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not written by this class is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Only expanding is done here, because a collapsed view is already the state the
        // constructor leaves.
        if (savedState.expanded) {
            ViewUtils.show(webView);
            expandCollapseIndicator.expand();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.expanded = expandCollapseIndicator.isExpanded();
        return savedState;
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // A null listener is ignored, so the current listener, which toggles the card, stays in
        // place.
        if (listener != null) {
            // The toggle runs before the caller's listener, so the listener sees the new expanded
            // state.
            clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpanded();
                    listener.onClick(v);
                }
            };
            super.setOnClickListener(clickListener);
        }
    }

    /**
     * Carries the expanded flag through state saving. It is written as 1 or 0 after the superclass
     * state and read back in the same order.
     */
    private static class SavedState extends View.BaseSavedState {
        boolean expanded;

        public SavedState(Parcel source) {
            super(source);
            expanded = source.readInt() != 0;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }
    }
}
