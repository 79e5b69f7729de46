/*
 * Singleton that tracks when the stored Wi-Fi credential expires and reacts to alarm, reboot and
 * Wi-Fi events. Each expiry, pre-expiry or reboot entry point loads the stored account, keeps its
 * cache details in surrogateDetails, and asks the entitlement service for fresh details. The
 * static handle methods then compare the fresh details with the stored ones. Depending on the
 * result they notify the registered handler, re-arm alarms through handleCredentialState, or show
 * an error notification and log out. Notification text is read through cmsReader, which is loaded
 * lazily by CmsAttributeCallback, and that callback calls back into fireExpiryNotification.
 */
package com.symetia.mobile.android.air.management;

import android.content.Context;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.model.CredentialExpiryEvent;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.ExpiryEventHandler;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import org.joda.time.DateTime;

import logging.core.Logger2;
import rx.functions.Action1;
import app.analytics.helper.FragmentRxUtils;

public class ExpiryEventManager {
	private Context context;
	private com.symetia.mobile.android.air.NotificationHelper airNotifier;
	
	private SurrogateCacheDetails surrogateDetails;
	private OmnitureData omnitureData;

	/**
	 * Listener used to notify consumer of events.
	 */
	ExpiryEventHandler expiryHandler = null;
	/**
	 * Schedules and cancels the expiry, pre-expiry and Wi-Fi scan alarms used throughout this
	 * class.
	 */
	private ExpiryAlarmManager userAccountDao;
	
	/**
	 * Created lazily and without locking; the first caller's context is stored as passed, and
	 * later getInstance arguments are ignored.
	 */
	private static ExpiryEventManager instance;
	/**
	 * Package-private so CmsAttributeCallback can set it; it stays null until a load succeeds and
	 * is set back to null when a load fails.
	 */
	CmsAttributeReader cmsReader;

	private ExpiryEventManager(Context context) {
		this.context = context;
		userAccountDao = ExpiryAlarmManager.getInstance(context);
		airNotifier = com.symetia.mobile.android.air.NotificationHelper.getInstance(context);
		omnitureData = new OmnitureData("main", "expiry_manager");
	}

	public static ExpiryEventManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExpiryEventManager(context);
		}
		return instance;
	}

	/**
	 * Handles a successful refresh after a pre-expiry alarm and skips SoFW credentials. It relies
	 * on surrogateDetails being loaded before the fetch. For the same user with the same expiry in
	 * milliseconds, the credential was not extended: it warns, sends PREEXPIRED and arms the final
	 * expiry alarm. A changed expiry re-arms the alarms, and a different user sends
	 * CREDENTIAL_CHANGED first.
	 */
	static void handleSurrogateUpdate(ExpiryEventManager manager, SurrogateCacheDetails details, String username) {
		Logger2.log("Got the surrogate credentials :" + details.getUsername());
		if (!details.isTypeSoFW()) {
			if (details.getUsername().equals(username)) {
				if (details.getExpiryInDateFormat().getTime() == manager.surrogateDetails.getExpiryInDateFormat().getTime()) {
					Logger2.log("Expiry time not changed");
					manager.checkExpiryMessage(true);
					manager.notifyExpiryEvent(CredentialExpiryEvent.PREEXPIRED);
					manager.userAccountDao.scheduleAt(details.getExpiryInDateFormat(), manager.userAccountDao.getExpiryIntent());
				} else {
					Logger2.log("Change in expiry time ... New Expiry time is:" + details.getExpiryDate().toString());
					manager.handleCredentialState(details);
					manager.notifyExpiryEvent(CredentialExpiryEvent.EXPIRY_CHANGED);
				}
			} else {
				Logger2.log("Surrogate credentials are changed ... Generating the event");
				manager.notifyExpiryEvent(CredentialExpiryEvent.CREDENTIAL_CHANGED);
				manager.handleCredentialState(details);
			}
		}
	}

	static void handlePreExpiryError(ExpiryEventManager manager, Throwable throwable) {
		// Any failure other than the two expired exceptions is treated as the credential still
		// being about to expire, so the warning path runs again against the stored expiry time.
		if (!(throwable instanceof LoginUtils.SoFWExpiredException) && !(throwable instanceof LoginUtils.GuestPassExpiredException)) {
			manager.checkExpiryMessage(true);
			manager.notifyExpiryEvent(CredentialExpiryEvent.PREEXPIRED);
			manager.userAccountDao.scheduleAt(manager.surrogateDetails.getExpiryInDateFormat(), manager.userAccountDao.getExpiryIntent());
		} else if (manager.getApp().hasForegroundActivity()) {
			manager.notifyExpiryEvent(CredentialExpiryEvent.EXPIRED);
		} else {
			manager.checkExpiryMessage(false);
			manager.showExpiredNotification();
		}
	}

	/**
	 * Handles a successful refresh at expiry time and skips SoFW. For the same user with an
	 * unexpired credential and an unchanged expiry time, nothing is done.
	 */
	static void handleExpiryUpdate(ExpiryEventManager manager, SurrogateCacheDetails details, String username) {
		Logger2.log("Got the surrogate credentials :" + details.getUsername() + ":" + username);
		if (!details.isTypeSoFW()) {
			if (details.getUsername().equals(username)) {
				if (details.isExpired()) {
					Logger2.log("Expired");
					if (manager.getApp().hasForegroundActivity()) {
						manager.notifyExpiryEvent(CredentialExpiryEvent.EXPIRED);
					} else {
						manager.checkExpiryMessage(false);
						manager.showExpiredNotification();
					}
				} else if (details.getExpiryInDateFormat().getTime() != manager.surrogateDetails.getExpiryInDateFormat().getTime()) {
					Logger2.log("Change in expiry time ... New Expiry time is:" + details.getExpiryDate().toString());
					manager.handleCredentialState(details);
					manager.notifyExpiryEvent(CredentialExpiryEvent.EXPIRY_CHANGED);
				}
			} else {
				Logger2.log("Surrogate credentials are changed ... Generating the event");
				manager.notifyExpiryEvent(CredentialExpiryEvent.CREDENTIAL_CHANGED);
				manager.handleCredentialState(details);
			}
		}
	}

	/**
	 * The throwable is not inspected: every failure at expiry time counts as expired.
	 */
	static void handleExpiryError(ExpiryEventManager manager, Throwable throwable) {
		if (manager.getApp().hasForegroundActivity()) {
			manager.notifyExpiryEvent(CredentialExpiryEvent.EXPIRED);
		} else {
			manager.checkExpiryMessage(false);
			manager.showExpiredNotification();
		}
	}

	/**
	 * Runs after a reboot and skips FBB by comparing the credential type name. An expired
	 * credential for the same user only gets the notification and logout, with no alarms re-armed.
	 * Any other case, including a changed user, reaches handleCredentialState.
	 */
	static void handleRebootUpdate(ExpiryEventManager manager, SurrogateCacheDetails details, String username) {
		Logger2.log("Got the surrogate credentials :" + details.getUsername());
		if (!CredentialType.FBB.name().equals(details.getCredentialType())) {
			if (details.getUsername().equals(username)) {
				if (details.isExpired()) {
					Logger2.log("Expired, show notification alone as the app wouldn't be opened");
					manager.checkExpiryMessage(false);
					manager.showExpiredNotification();
					return;
				}
			} else {
				Logger2.log("Surrogate credentials are changed ... Generating the event");
				manager.notifyExpiryEvent(CredentialExpiryEvent.CREDENTIAL_CHANGED);
			}
			manager.handleCredentialState(details);
		}
	}

	/**
	 * During initialization of expiry manager, handle the current credential
	 * state and schedule the alarms.
	 */
	private boolean handleCredentialState(SurrogateCacheDetails details) {
		// Returns true for expired, inactive or guest-pass credentials. It returns false for FBB,
		// mobile and any other active type, and schedules nothing for those. Example: a non-hourly
		// guest pass expiring at 18:00 with 5 hours remaining gets its pre-expiry alarm at 17:00.
		// With 0 hours remaining, PREEXPIRED is sent at once and the expiry alarm is set for
		// 18:00.
		boolean registered = false;
		// FBB and mobile credentials are not handled here.
		if (details.isTypeFbb() || details.isTypeMobile()) {
			return false;
		}
		
		// Credentials are already expired
		else if (details.isExpired()) {
			Logger2.log("Credentials are expired already");
			notifyExpiryEvent(CredentialExpiryEvent.EXPIRED_ALREADY);
			registered = true;
		}
		
		// Credentials Not Active
		else if (!details.isActive()) {
			Logger2.log("Credentials not active");
			notifyExpiryEvent(CredentialExpiryEvent.NOT_ACTIVE);
			registered = true;
		} else {
			// An active credential clears any earlier error notification before new alarms are
			// set.
			airNotifier.cancelErrorNotification();

			if (details.isTypeGuestPass()) {
				// Hourly pass that is still valid
				if (details.isHourlyPass() && !details.isExpiredWrtSystemTime()) {
					// Schedule the expiry check at the expiry time.
					userAccountDao.scheduleAt(details.getExpiryInDateFormat(), userAccountDao.getExpiryIntent());
				}
				else {
					if (details.getNumberOfRemainingHours() >= 1) { // 1 hours remain or more
						userAccountDao.scheduleAt(new DateTime(details.getExpiryInDateFormat()).minusHours(1).toDate(), userAccountDao.getPreExpiryIntent());
					}
					else { // Less than an hour remains
						notifyExpiryEvent(CredentialExpiryEvent.PREEXPIRED);
						userAccountDao.scheduleAt(details.getExpiryInDateFormat(), userAccountDao.getExpiryIntent());
					}
				}
				registered = true;
			}
		}
		return registered;

	}

	/**
	 * Retrieve the surrogate details of the stored user account.
	 */
	private void loadSurrogateDetails() {
		// Callers check loadAccount for null first; the account itself comes from
		// UserAccountManager's cached copy.
		SurrogateUserAccount userAccount = UserAccountManager.getInstance(getApp()).loadAccount();
		surrogateDetails = userAccount.getCacheDetails();
	}

	/**
	 * Clear the account information. The session has expired and hence initiate
	 * a logout.
	 */
	private void showExpiredNotification() {
		UserAccountManager.getInstance(getApp()).loadAccount();
		PreferenceStore prefStore = PreferenceStore.getInstance(getApp());
		prefStore.resetAutoconnectFailureCode();
		// Saves the credential type and expiry date before the logout clears the session, so
		// surrogateDetails must already be set.
		prefStore.setLastLoggedCredentialType(surrogateDetails.getCredentialType());
		prefStore.setExpiryDate(surrogateDetails.getExpiryDate());
		// Log out and clear the session.
		WifiActivationUtils.logoutAndClearSession(getApp(), true);
	}

	private void notifyExpiryEvent(CredentialExpiryEvent expiryEvent) {
		Logger2.log("Generating expiry event:" + expiryEvent.toString());
		// With no handler registered or no foreground activity, the event is only logged and
		// dropped.
		if (expiryHandler != null && getApp().hasForegroundActivity()) {
			expiryHandler.onExpiryEvent(expiryEvent, surrogateDetails);
		}
	}

	/**
	 * true selects the about-to-expire text and false the expired text. Credential types other
	 * than guest pass and SoFW, or a missing CMS key, leave expiryMsg null, and no notification is
	 * shown.
	 */
	final void fireExpiryNotification(boolean shouldScheduleExpiryCheck) {
		String expiryMsg = null;
		if (surrogateDetails.isTypeGuestPass()) {
			try {
				expiryMsg = shouldScheduleExpiryCheck ? cmsReader.get("IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION") : cmsReader.get("IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION");

			} catch (CmsKeyNotAvailableException e) {
				// No message; the notification is skipped below
			}

		} else if (surrogateDetails.isTypeSoFW()) {
			
			try {
				expiryMsg = shouldScheduleExpiryCheck ? cmsReader.get("IWIFI_TA_ANDROID_SOFW_ABOUT_TO_EXPIRE_NOTIFICATION") : cmsReader.get("IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_NOTIFICATION");

			} catch (CmsKeyNotAvailableException e) {
				// No message; the notification is skipped below
			}

		}

		if (expiryMsg != null) {
			Logger2.log("Firing the expiry notification");
			airNotifier.showErrorNotification(expiryMsg);
		} else {
			Logger2.log("No message available .. Ignoring the notification");
		}
	}
	
	/**
	 * In the foreground, pending notifications are cancelled because the handler reports events in
	 * the UI. In the background, the warning for an hourly guest pass before expiry is skipped.
	 * Otherwise the text is fired at once, or after the CMS reader finishes loading.
	 */
	private void checkExpiryMessage(final boolean shouldScheduleExpiryCheck) {
		boolean hasForegroundActivity = getApp().hasForegroundActivity();
		if (hasForegroundActivity) {
			// Cancel any pending notifications
			airNotifier.cancelErrorNotification();
		} else if (!(surrogateDetails.isTypeGuestPass() 
				&& surrogateDetails.isHourlyPass() 
				&& shouldScheduleExpiryCheck)){
			
			if (cmsReader == null) {
				FragmentRxUtils.subscribeDetached(new CmsAttributeReader(getApp())
					.withFilter(CmsConstants.SymetiaAir.getAndroidPrefix())
					.loadAsObservable(), new CmsAttributeCallback(this, shouldScheduleExpiryCheck));
				
			} else {
				fireExpiryNotification(shouldScheduleExpiryCheck);
			}
		}
	}
	
	public void ensureCredentialsValid() {
		// The scan alarm is cancelled only when FragmentRxUtils.isOreoOrLater() is false.
		if (!FragmentRxUtils.isOreoOrLater()) {
			userAccountDao.cancelWifiScanAlarm();
		}
	}

	/**
	 * Remove the registered expiry handler.
	 */
	public void unregister() {
		expiryHandler = null;
	}

	/**
	 * Cancel the scheduled alarm.
	 */
	public void cancelExpiry() {
		userAccountDao.cancelWifiScanAlarm();
	}

	/**
	 * Scenario: Credentials have expired.
	 */
	public void onExpiryEvent() {
		Logger2.log("Expiry event received");
		SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
		if (account == null) {
			// With no stored account there is nothing to check, so leftover expiry alarms are
			// cancelled.
			userAccountDao.cancelExpiryAlarms();
			return;
		}
		// Must run before the fetch, because the handlers compare the fetched expiry with
		// surrogateDetails.
		loadSurrogateDetails();
		final String username = account.getSurrogateUsername();
		boolean isSoFw = false;
		if (account.getCacheDetails() != null) {
			isSoFw = account.getCacheDetails().isTypeSoFW();
		}
		final boolean fIsSoFw = isSoFw;
		
		WifiActivationUtils.fetchSurrogateFromEntitlement(getApp(), omnitureData, account).subscribe(new Action1<SurrogateCacheDetails>() {
			@Override
			public void call(SurrogateCacheDetails credentials) {
				handleExpiryUpdate(ExpiryEventManager.this, credentials, username);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// SoFW fetch failures are ignored, matching handleExpiryUpdate, which skips SoFW
				// successes.
				if (!fIsSoFw) {
					handleExpiryError(ExpiryEventManager.this, throwable);
				}
			}
		});

	}

	/**
	 * Scenario: Credentials are about to expire. Refresh the surrogate
	 * details and reschedule the expiry, if needed.
	 */
	public void onPreExpiryEvent() {
		Logger2.log("Pre Expiry event received");
		SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
		if (account == null) {
			userAccountDao.cancelExpiryAlarms();
			return;
		}
		loadSurrogateDetails();
		final String username = account.getSurrogateUsername();
		boolean isSoFw = false;
		if (account.getCacheDetails() != null) {
			isSoFw = account.getCacheDetails().isTypeSoFW();
		}
		final boolean fIsSoFw = isSoFw;
		// Mirrors onExpiryEvent but routes results to the pre-expiry handlers.
		WifiActivationUtils.fetchSurrogateFromEntitlement(getApp(), new OmnitureData("main", "expiry_manager"), account).subscribe(new Action1<SurrogateCacheDetails>() {
			@Override
			public void call(SurrogateCacheDetails credentials) {
				handleSurrogateUpdate(ExpiryEventManager.this, credentials, username);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (!fIsSoFw) {
					handlePreExpiryError(ExpiryEventManager.this, throwable);
				}
			}
		});

	}

	/**
	 * Scenario: Device rebooted, need to restart alarm manager and refresh
	 * surrogate credentials.
	 */
	public void onRebootEvent() {
		Logger2.log("Reboot event received");
		
		SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
		if (account == null) {
			return;
		} else {
			// The scan alarm is re-armed first, even if the surrogate refresh below fails.
			scheduleRebootCheck();
			loadSurrogateDetails();
			final String username = account.getSurrogateUsername();
			surrogateDetails = account.getCacheDetails();
			WifiActivationUtils.fetchSurrogateFromEntitlement(getApp(), omnitureData, account).subscribe(new Action1<SurrogateCacheDetails>() {
				@Override
				public void call(SurrogateCacheDetails credentials) {
					handleRebootUpdate(ExpiryEventManager.this, credentials, username);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// A failed refresh after reboot is only logged, and the stored alarms are not
					// rescheduled.
					Logger2.log("Surrogate refresh after reboot failed: " + throwable);
				}
			});
			
		}
	}

	public void scheduleRebootCheck() {
		// The scan interval comes from preferences; onWifiEnabled and onDisconnected re-arm
		// through this method too.
		long wifiScanInterval = PreferenceStore.getInstance(getApp()).getWifiScanInterval();
		userAccountDao.scheduleWifiScan(wifiScanInterval);
	}
	
	/**
	 * Wi-Fi was turned on: the periodic scan for hotspots starts again.
	 */
	public void onWifiEnabled() {
		scheduleRebootCheck();
	}

	/**
	 * Wi-Fi was turned off: the periodic scan alarm is cancelled.
	 */
	public void onWifiDisabled() {
		cancelExpiry();
	}

	/**
	 * A hotspot session was authenticated: no scan is needed while it lasts.
	 */
	public void onAuthenticated() {
		ensureCredentialsValid();
	}

	/**
	 * The hotspot session ended: scanning for hotspots resumes.
	 */
	public void onDisconnected() {
		scheduleRebootCheck();
	}

	/**
	 * Ends the hotspot session, as when the credential has expired.
	 */
	public void disconnect() {
		getApp().getWisprApiManager().disconnect();
	}

	/**
	 * Re-reads the stored credential and schedules its expiry alarms again.
	 */
	public void refreshStatus() {
		SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
		// Only re-arms the alarms; the registered handler stays as it is.
		if (account != null && account.getCacheDetails() != null) {
			surrogateDetails = account.getCacheDetails();
			handleCredentialState(surrogateDetails);
		}
	}

	/**
	 * Register with the expiry manager so that the handler can receive callbacks.
	 */
	public boolean register(SurrogateCacheDetails details, ExpiryEventHandler handler) {
		Logger2.log("Registering for expiry event handling");
		// Replaces any earlier handler, because only one is held.
		this.expiryHandler = handler;
		this.surrogateDetails = details;
		// Reschedule alarms for proper expiry
		return handleCredentialState(surrogateDetails);

	}

	private SymetiaAirApp getApp() {
		// Assumes the application class is SymetiaAirApp; any other class makes this cast throw
		// ClassCastException.
		return (SymetiaAirApp) context.getApplicationContext();
	}
}
