/*
 * Swipe-to-refresh container with a fixed purple spinner on a white background. While a refresh is
 * running, it blocks new pull gestures.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.mobile.android.air.R;

public class SymetiaSwipeRefreshLayout extends SwipeRefreshLayout {

    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    public SymetiaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Reports that the child can scroll up while isRefreshing() is true, which keeps the pull-to-refresh
     * gesture from starting.
     */
    @Override
    public boolean canChildScrollUp() {
        // A true result makes the parent treat the content as scrollable, so no new pull can start
        // while a refresh is already showing.
        return isRefreshing() || super.canChildScrollUp();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The colours are applied after inflation, so they override any set in XML attributes.
        setColorSchemeResources(R.color.symetia_dark_purple);

        this.setProgressBackgroundColorSchemeColor(Color.WHITE);
    }


    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        refreshListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Offset the progress view by the action bar height once refreshing stops
        if (!refreshing){
            TypedValue typed_value = new TypedValue();
            getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, typed_value, true);
            setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(typed_value.resourceId));
        }
        // Runs after the offset update, so a spinner that is stopping already uses the new target
        // position.
        super.setRefreshing(refreshing);
    }
}
