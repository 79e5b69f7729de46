/*
 * A compound LinearLayout that inflates its own menu layout, collapses its items at construction
 * and reports taps on them as a position to a MenuSelectionListener. The help button's toggle
 * lives in the generated injector and reads menu1's visibility, so showMenuItems and hideMenuItems
 * keep menu1 in step with the other items. An optional ScrollView, set through setScrollView,
 * switches that toggle to its animated path.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.LoginMenuListener;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class SlidingMenuView extends LinearLayout {

    @InjectView(R.id.menu)
    LinearLayout content;

    @InjectView(R.id.menu1)
    TextView menu1;

    @InjectView(R.id.menu2)
    TextView menu2;

    @InjectView(R.id.menu3)
    TextView menu3;

    @InjectView(R.id.menu4)
    TextView menu4;

    @InjectView(R.id.footer_space)
    View footerSpace;

    @InjectView(R.id.help_menu_button)
    ImageView helpButton;

    /**
     * This field is not injected. It stays null until setScrollView is called, which leaves the
     * help button on its unanimated toggle.
     */
    ScrollView scrollView;

    MenuSelectionListener listener;


    public void hideMenuItems() {
        ViewUtils.hide(menu1, menu2, menu3, menu4, footerSpace);
    }
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public SlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.myAccountLoginViewStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because this view is passed as the root, the layout is attached and inflate returns
        // this, so the injection below fills this view's own fields.
        View view = inflater.inflate(R.layout.view_sliding_menu, this);

        ButterKnife.inject(view);

        // menuClickListener is already set here, because field initializers run right after super
        // returns and before the rest of the constructor body.
        menu1.setOnClickListener(menuClickListener);
        menu2.setOnClickListener(menuClickListener);
        menu3.setOnClickListener(menuClickListener);
        menu4.setOnClickListener(menuClickListener);

        // Items start hidden, so the help button's first click takes its opening path.
        hideMenuItems();
    }

    public void showMenuItems() {
        ViewUtils.show(menu1, menu2, menu3, menu4, footerSpace);

    }

    public void setMenuSelectionListener(MenuSelectionListener listener) {
        this.listener = listener;
    }

    public static interface MenuSelectionListener {

        /**
         * Called with the position of the menu item the user picked.
         */
        void onMenuItemSelected(int index);
    }

    private OnClickListener menuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // Report the position of the clicked item within the menu
            for (int i = 0; i < content.getChildCount(); i++) {
                // The position is the item's index among content's children; for example, a tap on
                // content's third child reports 2. A view not found there reports nothing.
                if (v.equals(content.getChildAt(i))) {
                    // No selection is reported until a listener is set.
                    if (listener != null) {
                        listener.onMenuItemSelected(i);
                    }
                    break;
                }
            }
        }
    };


}
