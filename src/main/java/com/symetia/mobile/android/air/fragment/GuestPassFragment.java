/*
 * Shows a guest pass's remaining time, its expiry and its last refresh time, and keeps the
 * remaining time current. onCreate requires credentials in the arguments. Each resume requests CMS
 * content, and onCmsLoaded then passes the current time to updateViews, which formats the
 * remaining time with formatRemainingTime and starts a RefreshCountdownTimer through
 * restartCountdown. The timer rewrites the remaining time on each tick and restarts with a finer
 * interval as expiry nears. When the pass is already expired or the timer finishes, the hosting
 * activity is asked, through OnEventListener, to retrieve new credentials, and the outcome arrives
 * at onSuccess or onFailure.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import logging.core.Logger2;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.DurationUnit;
import com.symetia.mobile.android.air.model.RemainingTime;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import app.analytics.helper.ActivityHelper;

public class GuestPassFragment extends LoginBaseFragment implements ActivationResultListener {

	/**
	 * Time of the last credential refresh, shown in the last-refreshed line. It is set in onCreate
	 * and in onSuccess, but not when onCmsLoaded reloads credentials from the account.
	 */
	private Date lastRefreshedTime;
	/**
	 * At most one live timer: restartCountdown cancels any existing one before creating another,
	 * and onStop cancels and clears it.
	 */
	private RefreshCountdownTimer countDownTimer;
	/**
	 * Non-null once onCreate returns; replaced by cached account details in onCmsLoaded and by the
	 * response in onSuccess.
	 */
	private SurrogateCacheDetails credentials;
	@InjectView(R.id.guest_pass_heading) TextView guestPassHeading;
	@InjectView(R.id.time_remaining_label) TextView timeRemainingLabel;
	@InjectView(R.id.time_remaining_value) TextView timeRemainingValue;
	@InjectView(R.id.active_until) TextView activeUntil;
	@InjectView(R.id.last_refreshed) TextView lastRefreshed;
	/**
	 * False while a swap to the last-refreshed line is showing, so further taps are ignored until
	 * the delayed swap back sets it true again.
	 */
	private boolean animationIdle = true;
	private Animation leftInAnimation, leftOutAnimation, rightInAnimation, rightOutAnimation;
	/**
	 * The hosting activity, set in onAttach and cleared in onDetach.
	 */
	private OnEventListener eventListener;

	@Override
	public void onCmsLoaded(CmsAttributeReader cmsReader)
			throws CmsKeyNotAvailableException {
		// If the stored account has cache details, they replace the credentials passed in the
		// arguments; otherwise the existing credentials stay.
		final SurrogateUserAccount surrogateUserAccount = UserAccountManager.getInstance(getApp()).loadAccount();
		if(surrogateUserAccount != null && surrogateUserAccount.getCacheDetails()!= null){
			this.credentials = surrogateUserAccount.getCacheDetails();
		}
		// Uses the current time as the starting point, so the remaining time is measured from now.
		updateViews(new Date());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_guestpass;
	}

	@Override
	protected void onViewReady(View container, Bundle savedInstanceState) {
	}

	@Override
	public void onSuccess(SurrogateCacheDetails resp) {
		credentials = resp;
		// lastRefreshedTime is updated before updateViews so the last-refreshed line shows the
		// moment the new credentials arrived.
		lastRefreshedTime = new Date();
		updateViews(lastRefreshedTime);
	}

	@Override
	public void onFailure(String err) {
		// The toast text comes from CmsAttributeReader.getCmsValue given err and the
		// unable_to_refresh string resource; the views are left unchanged.
		ActivityHelper.showToast(CmsAttributeReader.getCmsValue(getApp(), cmsReader, err, R.string.unable_to_refresh), getActivity());
	}

	@Override
	protected String getTrackingName() {
		return "guest_pass";
	}

	/**
	 * Calculates the time remaining from the last seen date until the expiry date
	 * @param expirDate
	 *            The expiry date
	 * @param lastSeen
	 *            The last seen date
	 * @return A mapped representation of the time remaining between the last seen
	 *         date and the expiry date.
	 */
	protected RemainingTime formatRemainingTime(Date expirDate, Date lastSeen) {
		// The raw difference is returned unchanged unless the pass counts as expired, in which
		// case it becomes 0.
		long milliseconds = expirDate.getTime() - lastSeen.getTime();
		DurationUnit durationUnit = DurationUnit.UNKNOWN;
		String formattedTime = null;

		// Both instants are put in the device's default zone so the day and hour split follows
		// local time.
		DateTime startDateTime = new DateTime(lastSeen).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
		DateTime endDateTime = new DateTime(expirDate).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));

		// The dayTime period type splits the gap into days, hours, minutes, seconds and millis
		// with no weeks or months. For example, 26 h 30 min gives days=1, hours=2, minutes=30.
		Period dateDiff = new Period(startDateTime, endDateTime, PeriodType.dayTime());
		// The chosen tick unit is one step finer than the largest unit shown. For example, 26 h 30
		// min prints "1d 2hrs" with HOURS, 3 h 10 min prints "3h 10m" with MINUTES, 45 min prints
		// "45 min" with MINUTES, and 30 s prints "30 sec" with SECONDS.
		if (dateDiff.getDays() >= 1) {
			// More than 1 day, Format in days
			PeriodFormatter formatter = new PeriodFormatterBuilder().appendDays().appendSuffix("d ")
					.appendHours().appendSuffix("hrs").toFormatter();
			durationUnit = DurationUnit.HOURS;
			formattedTime = formatter.print(dateDiff);
		} else if (dateDiff.getHours() >= 1) {
			// Format in Hours
			PeriodFormatter formatter = new PeriodFormatterBuilder().appendHours().appendSuffix("h ")
					.appendMinutes().appendSuffix("m").toFormatter();
			formattedTime = formatter.print(dateDiff);
			durationUnit = DurationUnit.MINUTES;
		} else if (dateDiff.getMinutes() >= 1) {
			// Format in Minutes
			PeriodFormatter formatter = new PeriodFormatterBuilder().appendMinutes().appendSuffix(" min").toFormatter();
			formattedTime = formatter.print(dateDiff);
			durationUnit = DurationUnit.MINUTES;
		} else if (dateDiff.getSeconds() >= 1) {
			// Format in seconds
			PeriodFormatter formatter = new PeriodFormatterBuilder().appendSeconds().appendSuffix(" sec").toFormatter();
			formattedTime = formatter.print(dateDiff);
			durationUnit = DurationUnit.SECONDS;
		} else {
			// This branch covers a gap that is negative or under one second, such as 500 ms. The
			// unit stays UNKNOWN and the duration is 0, which updateViews treats as expired.
			Logger2.debug("Expired already");
			milliseconds = 0;
			formattedTime = "Expired";
		}
		return new RemainingTime(milliseconds, durationUnit, formattedTime);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement
		// OnEventListener.
		eventListener = (OnEventListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// lastRefreshedTime is set only when arguments are present; without arguments
			// credentials stays null and the check below throws.
			credentials = (SurrogateCacheDetails) bundle.getSerializable("CREDENTIAL_DETAILS");
			lastRefreshedTime = new Date();
		}

		if(credentials == null) {
			throw new IllegalStateException("Needs the Credential Details to start this fragment");
		}

		// onCreate runs after onAttach, so getActivity is available to load the four slide
		// animations once.
		leftInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
		rightInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		eventListener = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The views are rebuilt, and the timer restarted, once the content arrives in onCmsLoaded.
		loadCmsContent(false, false, CmsConstants.SymetiaAir.getGuestPassPrefix());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Cancelling stops ticks and finish events while the fragment is stopped; the resume path
		// starts a fresh timer.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@OnClick({ R.id.active_until })
	void onGuestPassViewClicked() {
		if (animationIdle) {
			animationIdle = false;

			// Start Out Animations
			activeUntil.startAnimation(leftOutAnimation);
			lastRefreshed.startAnimation(rightInAnimation);

			// Make appropriate views visible
			ViewUtils.hide(activeUntil);
			ViewUtils.show(lastRefreshed);

			// Slide back after 3 seconds
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					lastRefreshed.startAnimation(rightOutAnimation);
					activeUntil.startAnimation(leftInAnimation);

					ViewUtils.show(activeUntil);
					ViewUtils.hide(lastRefreshed);

					animationIdle = true;
				}
			}, 3000);
		}
	}

	/**
	 * Sets both headings from CMS, then measures the time left from lastSeen to the credentials'
	 * expiry.
	 */
	protected void updateViews(Date lastSeen) {
		setCmsText(guestPassHeading, "IWIFI_TA_GUEST_PASS_PANEL_HEAD");
		setCmsText(timeRemainingLabel, "IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD");
		RemainingTime remainingTime = formatRemainingTime(credentials.getExpiryInDateFormat(), lastSeen);
		if (remainingTime.getDuration() == 0) {
			// A duration of 0 means expired, so new credentials are requested and the time,
			// active-until and last-refreshed texts are left unchanged.
			eventListener.onEvent(OnEventListener.Event.EVENT_TO_RETRIEVE_SURROGATE_CREDENTIALS, null);
		} else {
			// time remaining
			timeRemainingValue.setText(remainingTime.getFormattedTime());
			// The timer interval follows the unit formatRemainingTime chose.
			restartCountdown(remainingTime);

			// Active until
			if(lastRefreshed.isShown()) {
				ViewUtils.hide(lastRefreshed);
			}

			// The expiry is shown in the device's default zone as a time, a "dd MMM yyyy" date and
			// a day name.
			Date expiry = credentials.getExpiryInDateFormat();
			DateTime expiryDate = new DateTime(expiry).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
			String time = WifiActivationUtils.formatTimeWithZone(expiryDate);
			String date = DateTimeFormat.forPattern("dd MMM yyyy").print(expiryDate);
			String day = expiryDate.dayOfWeek().getAsText();

			String activeUntilText;
			try {
				// The three values fill named placeholders in the CMS template; if the key is
				// missing, the string resource takes them positionally as day, date, time.
				HashMap<String, String> customKeyHashMap = new HashMap<String, String>();
				customKeyHashMap.put("day", day);
				customKeyHashMap.put("date", date);
				customKeyHashMap.put("time", time);

				activeUntilText = cmsReader.get("IWIFI_TA_GUEST_PASS_ACTIVE_UNTIL", customKeyHashMap);
			} catch (CmsKeyNotAvailableException e) {
				activeUntilText = String.format(getString(R.string.active_until), day, date, time);
			}

			activeUntil.setText(activeUntilText);
			ViewUtils.show(activeUntil);

			// Last refreshed
			DateTime refreshDate = new DateTime(lastRefreshedTime).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
			time = WifiActivationUtils.formatTimeWithZone(refreshDate);
			date = DateTimeFormat.forPattern("dd MMM yyyy").print(refreshDate);
			day = refreshDate.dayOfWeek().getAsText();

			String lastRefreshedText;
			try {
				HashMap<String, String> customKeyHashMap = new HashMap<String, String>();
				customKeyHashMap.put("day", day);
				customKeyHashMap.put("date", date);
				customKeyHashMap.put("time", time);

				lastRefreshedText = cmsReader.get("IWIFI_TA_GUEST_PASS_LAST_REFRESHED", customKeyHashMap);
			} catch (CmsKeyNotAvailableException e) {
				lastRefreshedText = String.format(getString(R.string.last_refreshed), day, date, time);
			}

			// Only the text is set here; last-refreshed becomes visible only through the tap swap.
			lastRefreshed.setText(lastRefreshedText);
		}
	}

	/**
	 * Updates the remaining time on each tick and restarts with a finer interval as the expiry nears
	 */
	private class RefreshCountdownTimer extends CountDownTimer {

		/**
		 * Kept because the tick interval is needed in onTick to decide whether to switch to a
		 * finer timer.
		 */
		private long intervalMillis;

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public RefreshCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			intervalMillis = countDownInterval;
		}

		@Override
		public void onFinish() {
			Logger2.debug("Countdown timer: Finished");
			// Expiry reached, so new credentials are requested from the host activity.
			eventListener.onEvent(OnEventListener.Event.EVENT_TO_RETRIEVE_SURROGATE_CREDENTIALS, null);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			Logger2.debug("Countdown timer: Milliseconds remaining is: %d", millisUntilFinished);
			// The display is recomputed from the current time and the expiry, not from
			// millisUntilFinished.
			RemainingTime remainingTime = formatRemainingTime(credentials.getExpiryInDateFormat(), new Date());
			timeRemainingValue.setText(remainingTime.getFormattedTime());
			// For example, a minute timer with 90 s left has 90000 ≤ 120000 and interval 60000, so
			// it restarts with 1 s ticks. An hourly timer with 1 h 50 min left restarts with
			// minute ticks. The freshly computed duration becomes the new timer's length.
			if (millisUntilFinished <= (1000 * 60 * 2) && intervalMillis == (1000 * 60)) {
				Logger2.debug("MilliSec remaining is less than a minute for the minute Timer, Restarting with a Seconds Timer");
				remainingTime.setDurationUnit(DurationUnit.SECONDS);
				restartCountdown(remainingTime);

			} else if (millisUntilFinished <= (1000 * 60 * 60 * 2) && intervalMillis == (1000 * 60 * 60)) {
				Logger2.debug("MilliSec remaining is less than an 2 hour for the hourly Timer, Restarting with a Minutes Timer");
				remainingTime.setDurationUnit(DurationUnit.MINUTES);
				restartCountdown(remainingTime);
			}
		}
	}

	protected void restartCountdown(RemainingTime remainingTime) {

		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		// The unit maps to the tick interval: SECONDS ticks every 1 s, MINUTES every 60 s and
		// HOURS every hour. UNKNOWN creates no timer.
		switch (remainingTime.getDurationUnit()) {
			case SECONDS:
				countDownTimer = new RefreshCountdownTimer(remainingTime.getDuration(), 1 * 1000);
				break;
			case MINUTES:
				countDownTimer = new RefreshCountdownTimer(remainingTime.getDuration(), 1 * 60 * 1000);
				break;
			case HOURS:
				countDownTimer = new RefreshCountdownTimer(remainingTime.getDuration(), 60 * 60 * 1000);
			default:
				break;
		}

		// The timer is null only when the unit was UNKNOWN, so nothing is started in that case.
		if (countDownTimer != null) {
			countDownTimer.start();
		}
	}
	
}
