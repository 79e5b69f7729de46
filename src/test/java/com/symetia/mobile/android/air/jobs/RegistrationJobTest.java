package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.RegistrationActivity;
import com.symetia.mobile.android.air.fragment.RegisterFirstLastNameFragment;
import com.symetia.mobile.android.air.fragment.RegisterSecretQuestionFragment;
import com.symetia.mobile.android.air.fragment.SmsVerificationFragment;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.view.ClearableEditTextWithToolTipView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Job: register a new account. After the e-mail and password, the user says they have a mobile
 * number or account number, types it, gives their name and date of birth, picks a secret question
 * and answers it, and types the code sent to them: the web API then creates the identity (soft
 * link) with all of it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {
    private static final String REGO = "/unauth/apimanagementservice/integration/v2/wifi/";

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        JobHost.freshProcess();
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        api.reply(REGO + "otp", 200, "{\"appFunctionCode\":\"REGO\",\"oneTimePinStatus\":\"ACTIVE\"}")
                .reply(REGO + "rego-soft-link", 200, "{\"data\":{}}");
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void mobileNumberGetsTheCodeBySmsAndRegisters() throws Exception {
        api.reply(REGO + "msisdn-email-validation", 200,
                "{\"data\":{\"symetiaIdStatus\":\"ACTIVE\",\"symetiaIdResult\":\"TID_EXISTS\"}}");

        register("0400000001", false);

        String otp = api.callsTo(REGO + "otp").get(0).body;
        assertTrue(otp, otp.contains("\"SMS\"") && otp.contains("0400000001"));
        String resent = api.callsTo(REGO + "otp").get(1).body;
        assertTrue(resent, resent.contains("\"SMS\"") && resent.contains("0400000001"));
        assertEquals("A new code has been sent", ShadowToast.getTextOfLatestToast());
        String link = api.callsTo(REGO + "rego-soft-link").get(0).body;
        assertTrue(link, link.contains("NEW_TID") && link.contains("0400000001") && link.contains("123456")
                && link.contains("Alice") && link.contains("In which city were you born?") && link.contains("Paris"));
    }

    @Test
    public void wrongEntriesShowTheirMessagesThenRegister() throws Exception {
        api.reply(REGO + "msisdn-email-validation", 200,
                "{\"data\":{\"symetiaIdStatus\":\"ACTIVE\",\"symetiaIdResult\":\"TID_EXISTS\"}}");

        register("0400000001", true);

        assertEquals(1, api.callsTo(REGO + "rego-soft-link").size());
    }

    @Test
    public void accountNumberGetsTheCodeByEmailAndRegisters() throws Exception {
        api.reply("/unauth/apimanagementservice/v1/integration/wifi/my/service/eligible/1234567890123", 200,
                "{\"data\":{\"isWifiEligible\":true}}");

        register("1234567890123", false);

        String otp = api.callsTo(REGO + "otp").get(0).body;
        assertTrue(otp, otp.contains("\"EMAIL\"") && otp.contains("alice@example.test"));
        String link = api.callsTo(REGO + "rego-soft-link").get(0).body;
        assertTrue(link, link.contains("NEW_TID") && link.contains("1234567890123") && link.contains("123456")
                && link.contains("Alice") && link.contains("In which city were you born?"));
    }

    /**
     * Goes through the registration screens from the questionnaire (the e-mail and password
     * given) with the mobile or account number, until the identity is created; with mistakes, an
     * empty first name, a one-letter last name, a future date and an empty answer first.
     */
    private void register(String number, boolean mistakes) throws Exception {
        RegoAppData rego = new RegoAppData("alice@example.test", RegoAppData.FlowType.TYPE_NEW_REGISTRATION);
        rego.getRegistrationData().setPassword("Secret123");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app, RegistrationActivity.class).putExtra("questionnare_flag", true)
                        .putExtra("Symetia_rego_details", rego)).setup().get();
        JobHost.handNetworkUntil(app, () -> activity.findViewById(R.id.btn_yes) != null);
        activity.findViewById(R.id.btn_yes).performClick();
        JobHost.handNetworkUntil(app, () -> activity.findViewById(R.id.enter_mobile_ban) != null);
        ((ClearableEditTextWithToolTipView) activity.findViewById(R.id.enter_mobile_ban)).setText(number);
        activity.findViewById(R.id.form_continue_button).performClick();

        JobHost.handNetworkUntil(app, () -> shown(activity) instanceof RegisterFirstLastNameFragment);
        if (mistakes) {
            ((TextView) activity.findViewById(R.id.lastname)).setText("S");
            activity.findViewById(R.id.date_of_birth).performClick();
            assertMessage(activity, R.id.register_first_name_validation_empty, "Enter your first name.");
            assertMessage(activity, R.id.register_last_name_too_short, "Your last name must have at least 2 characters.");
            ((TextView) activity.findViewById(R.id.firstname)).setText("Alice");
            ((TextView) activity.findViewById(R.id.lastname)).setText("Smith");
            pickDate(activity, 2099);
            assertMessage(activity, R.id.register_date_of_birth_future, "Your date of birth cannot be in the future.");
            pickDate(activity, 1990);
        }
        ((TextView) activity.findViewById(R.id.firstname)).setText("Alice");
        ((TextView) activity.findViewById(R.id.lastname)).setText("Smith");
        ((TextView) activity.findViewById(R.id.date_of_birth)).setText("15/01/1990");
        activity.findViewById(R.id.continue_button).performClick();

        // The secret question is picked in its dialog: the second of the questions it lists.
        JobHost.handNetworkUntil(app, () -> shown(activity) instanceof RegisterSecretQuestionFragment);
        activity.findViewById(R.id.secret_question).performClick();
        JobHost.handNetworkUntil(app, () -> activity.getSupportFragmentManager().findFragmentByTag("secret_question_dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("secret_question_dialog");
        RadioGroup questions = dialog.getDialog().findViewById(R.id.secret_radio_group);
        assertEquals(3, questions.getChildCount());
        questions.getChildAt(1).performClick();
        dialog.getDialog().findViewById(R.id.secret_q_ok).performClick();
        assertEquals("In which city were you born?", ((TextView) activity.findViewById(R.id.secret_question)).getText().toString());
        if (mistakes) {
            ((TextView) activity.findViewById(R.id.secret_answer)).setText("");
            assertMessage(activity, R.id.register_secret_answer_validation, "Enter an answer to your secret question.");
        }
        ((TextView) activity.findViewById(R.id.secret_answer)).setText("Paris");
        activity.findViewById(R.id.continue_button).performClick();

        JobHost.handNetworkUntil(app, () -> shown(activity) instanceof SmsVerificationFragment);
        if (number.length() == 10) { // by SMS: the page's link sends a new code
            ArrayList<View> link = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(link, "Send a new code", View.FIND_VIEWS_WITH_TEXT);
            link.get(0).performClick();
            JobHost.handNetworkUntil(app, () -> api.callsTo(REGO + "otp").size() == 2 && ShadowToast.getTextOfLatestToast() != null);
        }
        ViewGroup code = activity.findViewById(R.id.otp_code);
        for (int i = 0; i < code.getChildCount(); i++) {
            ((TextView) code.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        JobHost.handNetworkUntil(app, () -> !api.callsTo(REGO + "rego-soft-link").isEmpty());
    }

    /** Picks 15/01 of the year in the date of birth's picker. */
    private static void pickDate(RegistrationActivity activity, int year) {
        activity.findViewById(R.id.date_of_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message is shown with its text. */
    private static void assertMessage(RegistrationActivity activity, int id, String text) {
        TextView message = activity.findViewById(id);
        assertTrue(text, message.isShown());
        assertEquals(text, message.getText().toString());
    }

    private static Fragment shown(RegistrationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
