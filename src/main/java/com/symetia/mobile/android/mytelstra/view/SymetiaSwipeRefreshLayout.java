package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.symetia.mobile.android.air.R;

public class SymetiaSwipeRefreshLayout extends j.p.a.e {

    private j.p.a.e.g refreshListener;

    public SymetiaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Reports that the child can scroll up while f() is true, which keeps the pull-to-refresh
     * gesture from starting.
     */
    @Override
    public boolean b() {
        return f() || super.b();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Colours are applied after inflation so they override values from the layout.
        t(R.color.symetia_dark_purple);

        this.r(Color.WHITE);
    }


    @Override
    public void s(j.p.a.e.g listener) {
        super.s(listener);
        refreshListener = listener;
    }

    /**
     * The offset is resolved from the theme's action bar size each time refreshing turns off,
     * before the superclass updates the state.
     */
    @Override
    public void v(boolean refreshing) {
        // Offset the progress view by the action bar height once refreshing stops
        if (!refreshing){
            TypedValue typed_value = new TypedValue();
            // resolveAttribute with true follows references, so resourceId names the dimension
            // used below.
            getContext().getTheme().resolveAttribute(dagger.android.support.R.attr.actionBarSize, typed_value, true);
            u(false, 0, getResources().getDimensionPixelSize(typed_value.resourceId));
        }
        super.v(refreshing);
    }
}
