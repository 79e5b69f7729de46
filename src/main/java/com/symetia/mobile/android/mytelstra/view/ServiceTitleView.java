/*
 * Displays a service header made of an icon, a heading, a sub-heading and a sub-type line, plus an
 * edit icon that can be shown or hidden. The constructor inflates the layout and finds its views.
 * Outside the layout editor it also applies colours, heading size, a default icon and the editable
 * flag from attributes. bindService then fills everything from a ServiceViewModel through a
 * ServiceTitleStyle, and the setters change single parts afterwards. A TitleFadeInListener is
 * registered as a pre-draw listener.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.viewmodel.ServiceViewModel;
import app.services.ui.common.title.style.ServiceTitleStyle;

@SuppressWarnings("ucd")
public class ServiceTitleView extends RelativeLayout {

    /**
     * Read from attribute index 2. It stays false in the layout editor, so the edit icon is hidden
     * there after bindService.
     */
    boolean editable = false;
    /**
     * Style built by the last bindService call; null before the first call.
     */
    ServiceTitleStyle titleState;
    ImageView serviceIcon;
    TextView headingText;
    TextView subHeadingText;
    TextView subHeadingSubTypeText;
    ImageView editIcon;

    public ServiceTitleView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.serviceTitleViewStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_service_title, this, true);
        serviceIcon = (ImageView) ButterKnife.findById(this, R.id.service_icon);
        editIcon = (ImageView) ButterKnife.findById(this, R.id.edit_icon);
        headingText = (TextView) ButterKnife.findById(this, R.id.service_heading);
        subHeadingText = (TextView) ButterKnife.findById(this, R.id.service_sub_heading);
        subHeadingSubTypeText = (TextView) ButterKnife.findById(this, R.id.service_sub_heading_sub_type);
        TextView sharedServiceGroupName = (TextView) ButterKnife.findById(this, R.id.shared_service_group_name);

        // In the layout editor the attributes are skipped and a fixed mobile icon is shown.
        if (isInEditMode()) {
            serviceIcon.setImageResource(R.drawable.ic_mobile_icon);
        } else {
            // Indexes are positions in StyleableAttributes.attrsP.
            TypedArray viewArray = context.obtainStyledAttributes(attrs, StyleableAttributes.attrsP, R.attr.serviceTitleViewStyle, 0);
            try {
                editable = viewArray.getBoolean(2, false);
                // A missing or non-positive heading size keeps the layout's size.
                float textSize = viewArray.getDimensionPixelSize(1, -1);
                if (textSize > 0) {
                    headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                int headingColor = viewArray.getColor(0, getResources().getColor(R.color.text_dark));
                headingText.setTextColor(headingColor);
                int subHeadingSubTypeColor = viewArray.getColor(5, getResources().getColor(R.color.text_light));
                subHeadingSubTypeText.setTextColor(subHeadingSubTypeColor);
                int subHeadingColor = viewArray.getColor(4, getResources().getColor(R.color.text_light));
                subHeadingText.setTextColor(subHeadingColor);
                // A value of -1 means no icon attribute was given, leaving the layout's image in
                // place.
                int defIcon = viewArray.getResourceId(3, -1);
                if (defIcon != -1) {
                    serviceIcon.setImageResource(defIcon);
                }
            } finally {
                viewArray.recycle();
            }
        }

        getViewTreeObserver().addOnPreDrawListener(new TitleFadeInListener(this));
    }

    /**
     * Applies the whole service in one pass. The service icon always comes from the style,
     * replacing any default icon set from attributes.
     */
    public void bindService(ServiceViewModel service, boolean supported) {
        titleState = ServiceTitleStyle.create(service, supported);
        // A custom name takes priority over the style's title.
        if (service.hasCustomName()) {
            headingText.setText(service.getCustomName());
        } else {
            headingText.setText(titleState.getTitle());
        }
        subHeadingText.setText(service.getFormattedServiceId());
        String subtype = service.getSubtitle();
        // Blank subtypes clear any earlier subtype text.
        if (subtype != null && subtype.trim().length() != 0) {
            subHeadingSubTypeText.setText(service.getSubtitle());
        } else {
            subHeadingSubTypeText.setText("");
        }

        // Silent-line services get a green sub-type colour in place of the attribute colour.
        if (service.isSilentLineEnabled()) {
            subHeadingSubTypeText.setTextColor(getResources().getColor(R.color.silent_line_green));
        }

        serviceIcon.setImageResource(titleState.getIconRes());
        editIcon.setImageResource(R.drawable.ic_action_edit);
        // Edit icon visibility follows the editable attribute, not the service being bound.
        editIcon.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public void setHeading(String heading) {
         headingText.setText(heading);
    }

    public void setIconResource(int image) {
        serviceIcon.setImageResource(image);
    }


    /**
     * Makes the sub-type line visible whatever the text, including an empty string.
     */
    public void setSubHeadingSubType(String subTypeText) {
        subHeadingSubTypeText.setText(subTypeText);
        ViewUtils.show(subHeadingSubTypeText);
    }

    public void setSubHeading(String subHeading){ ViewUtils.setTextOrHide(subHeadingText, subHeading); }
}
