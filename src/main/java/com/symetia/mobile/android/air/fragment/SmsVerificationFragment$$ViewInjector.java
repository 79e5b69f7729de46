/*
 * Looks up SmsVerificationFragment's views by id through a ButterKnife Finder, stores four of them
 * in the fragment's package-visible fields, and attaches click listeners that call resendOtp and
 * submitOtp; reset clears those fields again.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.OtpCodeEntryView;

public class SmsVerificationFragment$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source and names the field in its
     * message, so every id used here must exist in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final SmsVerificationFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sms_screen_text, "field 'screenIntroTextView'");
        target.screenIntroTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.progress_first, "field 'progressImage'");
        target.progressImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.otp_code, "field 'smsCodeView'");
        target.smsCodeView = (OtpCodeEntryView) view;
        view = finder.findRequiredView(source, R.id.sms_new_code_please, "field 'smsNewCodePlease' and method 'handleSendNewSmsCodeClick'");
        TextView smsNewCodePlease = (TextView) view;
        // The resend view is not stored in a field; its debounced listener forwards taps to
        // resendOtp and drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resendOtp();
            }
        });
        view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'handleSubmitButton'");
        target.submitButton = (Button) view;
        // The submit button gets the same debounced handling and calls submitOtp, the same method
        // onOtpTextChanged calls once the code is complete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitOtp();
            }
        });
    }

    /**
     * Nulls only the four view fields; the click listeners stay attached to their views.
     */
    public static void reset(SmsVerificationFragment target) {
        target.screenIntroTextView = null;
        target.progressImage = null;
        target.smsCodeView = null;
        target.submitButton = null;
    }
}
