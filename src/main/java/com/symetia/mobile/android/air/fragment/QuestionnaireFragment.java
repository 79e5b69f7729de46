/*
 * Registration questionnaire screen that asks whether the user has any of the listed items and
 * routes the answer. A "no" goes to the Symetia Air signup fragment. A "yes" goes to
 * MobileBANFragment, which receives the flow_login flag. The two headings are filled from CMS text
 * on every resume. During a login flow, the back button asks for confirmation before finishing the
 * activity.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;

import app.analytics.AnalyticsTracker;

import rx.functions.Action1;

public class QuestionnaireFragment extends LoginBaseFragment implements BackPressListener {

    @InjectView(R.id.get_started_text)
    TextView get_started_text;

    @InjectView(R.id.any_of_following_text)
    TextView any_of_following_text;
    /**
     * Read from the arguments in onCreate and false when there are none. It decides whether
     * consumeBackPress intercepts the back button and is forwarded on a "yes" answer.
     */
    public boolean flowLogin;

    /**
     * Passing the flag in the arguments Bundle keeps it available to onCreate, which reads it from
     * there.
     */
    public static QuestionnaireFragment newInstance(boolean login) {
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("flow_login", login);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowLogin = getArguments().getBoolean("flow_login");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // CMS content is requested on every resume, so the headings are set again and the channel
        // is tracked again each time.
        loadCmsContent(false, false,
                CmsConstants.SymetiaAir.getQuestionnarePrefix());
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsAttributeReader) throws CmsKeyNotAvailableException {
        setCmsContentWithDefault(get_started_text, "IWIFI_TA_QUESTIONAAIRE_GETSTARTED_TEXT", R.string.registration_questionnare_heading);
        setCmsContentWithDefault(any_of_following_text, "IWIFI_TA_QUESTIONAAIRE_ANYOFFOLLOWING_TEXT", R.string.registration_questionnare_subheading);
        AnalyticsTracker.trackChannel("questionnare_screen", "register", null);
    }

    @Override
    protected String getTrackingName() {
        return "questionnare_fragment";
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater, ViewGroup container) {
        // Passing a non-null root makes LayoutInflater attach the layout to container and return
        // container, so the injection searches from the container.
        final View view = layoutInflater.inflate(R.layout.fragment_questionnare,
                container);
        ButterKnife.inject(this, view);
    }

    @OnClick(R.id.btn_no)
    public void noButtonClicked() {
        NavigationUtils.replaceFragment(getActivity(), new SignupSymetiaAirFragment(), null, true);
        AnalyticsTracker.trackAction("questionnare:click:no", null);
    }

    @OnClick(R.id.btn_yes)
    public void yesButtonClicked() {
        // The yes branch forwards flowLogin so that MobileBANFragment keeps the same flow_login
        // flag.
        Fragment fragment = new MobileBANFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("flow_login", flowLogin);
        fragment.setArguments(arg);
        NavigationUtils.replaceFragment(getActivity(), fragment, null, true);
        AnalyticsTracker.trackAction("questionnare:click:yes", null);
    }

    /**
     * Returns false outside a login flow so that the back press is handled normally. Otherwise it
     * shows a confirm/cancel dialog and returns true. Confirm dismisses the dialog and finishes
     * the activity, while cancel only dismisses it. The dialog uses the activity's fragment
     * manager.
     */
    @Override
    public boolean consumeBackPress() {
        if(!flowLogin) {
            return false;
        }
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(CmsAttributeReader.getCmsValue(getApp(), cmsReader, "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE", R.string.activation_pending_warning_title),
                CmsAttributeReader.getCmsValue(getApp(), cmsReader, "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC", R.string.logout_alert_desc),
                getString(R.string.confirm),
                getString(R.string.cancel));
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer clickedButton) {
                if (clickedButton == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    getActivity().finish();
                } else if (clickedButton == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "logout_warning");
        return true;
    }
}
