/*
 * Full-screen help dialog whose content comes from CMS JSON, with bundled string resources as
 * fallback. newInstance stores the CMS reader, attaches the arguments and shows the dialog.
 * onCreate turns the int argument into a ContextualHelpType. onCreateView binds the views, fills
 * the shared title and "need more help" block, and then switches on that type to pick a CMS key
 * and fallback resource for loadCmsSections, which builds one section view per JSON entry; each
 * case also records an analytics state. onActivityCreated styles and sizes the window, and
 * onDestroyView resets the ButterKnife bindings.
 */
package com.symetia.mobile.android.air.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.ContextualHelpSection;
import com.symetia.mobile.android.air.model.ContextualHelpType;
import com.symetia.mobile.android.air.model.NeedMoreHelpData;
import com.symetia.mobile.android.air.view.ContextualHelpSectionView;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

import java.lang.reflect.Type;
import java.util.List;

import logging.core.Logger2;
import app.analytics.AnalyticsTracker;

public class ContextualHelpDialogFragment extends BaseProgressFragment {

    // Constants used to load values from the CMS.
    private static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP";
    private static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP";
    private static final String IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP";
    private static final String IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP";
    private static final String IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP";

    /**
     * Connect-tab keys, one per connection state and auto-connect setting; the switch in
     * onCreateView pairs each key with its own fallback string resource and analytics state.
     */
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP";
    private static final String IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP";


    private static final String IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP = "IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP";

    private static final String IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP = "IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP";

    /**
     * The view fields below are looked up with ButterKnife.findById in onCreateView, so they only
     * refer to live views between onCreateView and onDestroyView.
     */
    TextView titleText;

    ImageView closeButton;

    TextView needMoreHelpTitleView;

    ClickableTextView needMoreHelpBodyView;

    LinearLayout sectionLayout;

    /**
     * Set in onCreate from the "CONTEXTUAL_HELP" argument and read by the switch in onCreateView,
     * which uses it to choose the CMS key, the fallback text and the tracked state.
     */
    private ContextualHelpType helpType;

    /**
     * Load sections from the CMS for Help.
     *
     * @param helpKey      The CMS key specific to the ContextualHelpType to be loaded.
     * @param defaultResId The default resource to display if the CMS is unavailable.
     */
    private void loadCmsSections(String helpKey, int defaultResId) {

        // The fallback resource is passed as the default, so bundled JSON goes through the same
        // parsing as CMS content.
        String helpCmsValue = CmsAttributeReader.getCmsValue(cmsReader, helpKey, getString(defaultResId), false);
        if (helpCmsValue != null) {
            // The parse below asks Gson for a List, so the string left after the wrapper object is
            // removed has to be a JSON array of section objects.
            final String cleanJsonString = StringUtils.removeWrapperObjectFromJsonString(helpCmsValue);
            // An anonymous TypeToken subclass keeps the generic element type at runtime;
            // List.class alone would give Gson no element type to build.
            final Type typeToken = new TypeToken<List<ContextualHelpSection>>() {
            }.getType();
            List<ContextualHelpSection> sectionList = GsonProvider.getDefaultGson().fromJson(cleanJsonString, typeToken);
            // Counts the sections still to be added so that separators go only between sections.
            // Example with 3 sections: the count drops to 2, then 1, then 0, so a separator
            // follows the first and second sections and none follows the third.
            int totalSection = sectionList.size();
            for (ContextualHelpSection section : sectionList) {
                Logger2.debug("Received Section: title : %s, subSections : %d", section.getTitle(), section.getSubSections().size())
                ;
                ContextualHelpSectionView sectionView = new ContextualHelpSectionView(getActivity());
                sectionView.bindSection(section);
                sectionLayout.addView(sectionView);

                // Add a divider between sections but not after the last section.
                totalSection--;

                if (totalSection > 0) {
                    // Add a separator view.
                    View separator = new View(getActivity());

                    // The separator spans the full width, with its height and colour taken from
                    // the section_separator_height and divider resources.
                    separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.section_separator_height)));
                    separator.setBackgroundColor(getResources().getColor(R.color.divider));

                    sectionLayout.addView(separator);
                }
            }
        }
    }

    /**
     * Creates the dialog, configures it and shows it at once, with the class name as the fragment
     * tag. The CMS reader is assigned to the field before show(), because onCreateView reads it
     * when it builds the content. The bundle must carry an int under "CONTEXTUAL_HELP" for
     * onCreate to read.
     */
    public static ContextualHelpDialogFragment newInstance(FragmentManager fragmentManager, Bundle bundle, CmsAttributeReader cmsAttributeReader) {
        ContextualHelpDialogFragment chdf = new ContextualHelpDialogFragment();

        chdf.cmsReader = cmsAttributeReader;
        chdf.setArguments(bundle);
        chdf.show(fragmentManager, ContextualHelpDialogFragment.class.getName());
        return chdf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() only returns a dialog once it has been created, which has happened by
        // onActivityCreated. This sets the up/down window animation, clears the window background
        // so the layout's own background shows, and then stretches the window to fill the screen.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation_style_up_down;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called here in
        // onCreate and not later.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_ContextualHelp);

        // The argument is stored as an int and converted to the enum by ContextualHelpType's own
        // valueOf(int) lookup.
        helpType = ContextualHelpType.valueOf(getArguments().getInt("CONTEXTUAL_HELP"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contextual_help, container, false);

        titleText = ButterKnife.findById(view, R.id.ch_title_text);
        closeButton = ButterKnife.findById(view, R.id.ch_title_close_button);
        needMoreHelpTitleView = ButterKnife.findById(view, R.id.ch_need_more_help_title);
        needMoreHelpBodyView = ButterKnife.findById(view, R.id.ch_need_more_help_body);
        sectionLayout = ButterKnife.findById(view, R.id.ch_body_section_layout);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Common headers for all the screens.
        String helpHeader = CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE", null);
        // When the CMS has no title (its default here is null), the title from the layout stays in
        // place.
        if (helpHeader != null) {
            titleText.setText(helpHeader);
        }
        // Need more help
        String needMoreHelpJson = CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_FIND_MORE_HELP_CONTENT", getString(R.string.contextual_help_need_more_help), false);
        if (needMoreHelpJson != null) {
            // NeedMoreHelpTypeToken supplies the Type that tells Gson to build a NeedMoreHelpData
            // from the JSON.
            final Type needMoreHelpDataType = new NeedMoreHelpTypeToken(this).getType();
            NeedMoreHelpData needMoreHelpData = GsonProvider.getDefaultGson().fromJson(needMoreHelpJson, needMoreHelpDataType);
            if (needMoreHelpData != null) {

                ViewUtils.setTextOrHide(needMoreHelpTitleView, needMoreHelpData.getNeedMoreHelpTitle());
                needMoreHelpBodyView.setLinkColour(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

                // The body is HTML and is only passed to Html.fromHtml when it is present; a
                // missing body hides the view.
                if (needMoreHelpData.getNeedMoreHelpBody() != null) {
                    ViewUtils.setSpannedOrHide(needMoreHelpBodyView,
                            Html.fromHtml(needMoreHelpData.getNeedMoreHelpBody()));
                } else {
                    ViewUtils.hide(needMoreHelpBodyView);
                }
                needMoreHelpBodyView.setLinkListener(null);
            }
        }

        // Every listed type loads its sections first and then records its analytics state. Any
        // type not listed falls to default, which leaves the section layout empty and records
        // nothing.
        switch (helpType) {
            case HELP_USAGE_FBB_USER: {
                loadCmsSections(IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP, R.string.help_usage_fbb);
                AnalyticsTracker.trackState("usage:click:help:fbb", null);
                break;
            }
            case HELP_USAGE_FBB_SOFW_USER: {
                loadCmsSections(IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP, R.string.help_usage_fbb_sofw);
                AnalyticsTracker.trackState("usage:click:help:fbb_sofw", null);
                break;
            }
            case HELP_USAGE_GUEST_PASS_USER: {
                loadCmsSections(IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP, R.string.help_usage_guest);
                AnalyticsTracker.trackState("usage:click:help:guest_pass", null);
                break;
            }
            case HELP_USAGE_MOBILE_USER: {
                loadCmsSections(IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP, R.string.help_usage_mobile);
                AnalyticsTracker.trackState("usage:click:help:mobile_sofw", null);
                break;
            }
            case HELP_USAGE_WOW_USER: {
                loadCmsSections(IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP, R.string.help_usage_wow);
                AnalyticsTracker.trackState("usage:click:help:wow", null);
                break;
            }
            case HELP_CONNECT_IN_RANGE_AC_ON: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP, R.string.help_connect_in_range_ac_on);
                AnalyticsTracker.trackState("connect:click:help:in_range_auto_connect", null);
                break;
            }
            case HELP_CONNECT_IN_RANGE_AC_OFF: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP, R.string.help_connect_in_range_ac_off);
                AnalyticsTracker.trackState("connect:click:help:in_range_manual_connect", null);
                break;
            }
            case HELP_CONNECT_OUT_OF_RANGE_AC_ON: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP, R.string.help_connect_out_of_range_ac_on);
                AnalyticsTracker.trackState("connect:click:help:out_range_auto_connect", null);
                break;
            }
            case HELP_CONNECT_OUT_OF_RANGE_AC_OFF: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP, R.string.help_connect_out_of_range_ac_off);
                AnalyticsTracker.trackState("connect:click:help:out_range_manual_connect", null);
                break;
            }
            case HELP_CONNECT_CONNECTING: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP, R.string.help_connect_connecting);
                AnalyticsTracker.trackState("connect:click:help:connecting", null);
                break;
            }
            case HELP_CONNECT_CONNECTED_AC_ON: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP, R.string.help_connect_connected_ac_on);
                AnalyticsTracker.trackState("connect:click:help:auto_connected", null);
                break;
            }
            case HELP_CONNECT_CONNECTED_AC_OFF: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP, R.string.help_connect_connected_ac_off);
                AnalyticsTracker.trackState("connect:click:help:manual_connected", null);
                break;
            }
            case HELP_CONNECT_WIFI_OFF: {
                loadCmsSections(IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP, R.string.help_connect_wifi_off);
                AnalyticsTracker.trackState("connect:click:help:wifi_off", null);
                break;
            }
            case HELP_SETTINGS_TAB: {
                loadCmsSections(IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP, R.string.help_settings_tab);
                AnalyticsTracker.trackState("settings:click:help", null);
                break;
            }
            case HELP_HOTSPOT_TAB: {
                loadCmsSections(IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP, R.string.help_hotspot_tab);
                AnalyticsTracker.trackState("hotspots:click:help", null);
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    protected String getScreenName() {
        return "fragment_help_dialog";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so that ButterKnife releases this fragment's bindings
        // once the view is gone.
        ButterKnife.reset(this);
    }

}
