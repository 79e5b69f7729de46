/*
 * Static helpers for wifi activation and sign-in. They inspect wifi service lists and mobile
 * details, turn credential responses into cached surrogate credentials, and build RxJava chains
 * around backend requests. resolveSurrogateDetails picks a credential from a
 * WifiCredentialResponse and passes it to validateAndStoreSurrogate, which checks type, expiry and
 * status before saving it on the surrogate account through UserAccountManager. hasErrorNamed and
 * extractEntitlementSubscription look through CompositeException and ServiceFailure causes so
 * callers can react to entitlement failures. Other helpers read device state such as location mode
 * and signal strength against the WifiController's hotspot threshold, start the activation or main
 * screens, and clear the session on logout. The class keeps no state of its own; shared state
 * lives in UserAccountManager, PreferenceStore and the app's WifiController.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import app.analytics.KeyProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.ActivationActivity;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.auth.AuthenticationRequest;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.CredentialStatus;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.FBBActivationState;
import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.retry.NonNullFilter;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.AccountingMethod;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.CredentialCreationRequestV2;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiAccess;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiServiceList;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationErrorResponse;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationResponse;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.GetMarketOffersService;
import com.symetia.mobile.android.mytelstra.services.rx.MobileDetailsService;
import com.symetia.mobile.android.mytelstra.services.rx.ServicesListService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialUpdateRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialV2Request;
import com.symetia.mobile.android.mytelstra.services.rx.identity.RegoSoftLinkRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.StepUpService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiSubscriptionRequest;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every member is static and works only on its arguments or on singletons reached through the app.
 */
public class WifiActivationUtils {

   /**
    * Scans every service of every account and returns true at the first INTERNET service that is
    * wifi compatible, not yet wifi enabled and not active. A null response, null lists or null
    * entries give false.
    */
   public static boolean hasInactiveInternetService(GetWifiServicesResponse getWifiServicesResponse) {

      if (getWifiServicesResponse != null) {
         List<WifiServiceList> wifiServicesList = getWifiServicesResponse.getWifiServices();
         if (wifiServicesList != null) {
            for (WifiServiceList service : wifiServicesList) {
               if (service != null && service.getWifiServiceList() != null) {
                  for (final WifiService wifiService : service.getWifiServiceList()) {
                     // The status check ignores case, and a null status counts as not active
                     // because equalsIgnoreCase(null) is false.
                     if (WifiService.ServiceTypeValue.INTERNET.equals(wifiService.getServiceTypeValue()) &&
                         !wifiService.isWifiEnabled() && wifiService.isWifiCompatible() &&
                         !"Active".equalsIgnoreCase(wifiService.getStatus())) {
                        return true;
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * An orphan here has no owner account type but does have an MSISDN. mobileDetails must not be
    * null.
    */
   public static boolean isOrphanMobileService(final MobileDetails mobileDetails) {
      return TextUtils.isEmpty(mobileDetails.getOwnerAccountType()) &&
             !TextUtils.isEmpty(mobileDetails.getMsisdn());
   }

   /**
    * Both checks are case-sensitive: the owner type must be exactly "TB" or "CONSUMER" and the
    * status exactly "ACTIVE", unlike the "Active" checks on wifi services elsewhere in this class.
    */
   public static boolean isActiveConsumerService(final MobileDetails mobileDetails) {
      if (!TextUtils.isEmpty(mobileDetails.getOwnerAccountType()) && ("TB".equals(
             mobileDetails.getOwnerAccountType()) || "CONSUMER".equals(mobileDetails.getOwnerAccountType()))) {
         if (!TextUtils.isEmpty(mobileDetails.getServiceStatus()) &&
                "ACTIVE".equals(mobileDetails.getServiceStatus())) {
            return true;
         }
      }
      return false;
   }


   /**
    * Matches by exact class name, so a subclass of EntitlementErrorException is not recognised.
    * See hasErrorNamed for where the error may sit.
    */
   public static boolean isEntitlementError(ServiceFailure error) {
      return error != null &&
             hasErrorNamed(error, MigrationUtils.EntitlementErrorException.class.getName());
   }

   public static boolean isSdkAtLeast(int sdk) {
      return Build.VERSION.SDK_INT >= sdk;
   }

   /**
    * Below API level M this returns true without reading any setting. From M onward it reads
    * Settings.Secure.LOCATION_MODE and treats any mode other than off as enabled.
    */
   public static boolean isLocationEnabled(Context context) {
      if (isSdkAtLeast(Build.VERSION_CODES.M)) {
         if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            try {
               int locationMode =
                      Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
               return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            }
            catch (Exception e) {
            }
         } else {
            final String providers =
                   Settings.Secure.getString(context.getContentResolver(),
                                             Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(providers);
         }
         // Reached when reading LOCATION_MODE throws, for example when the setting cannot be
         // found, so an unreadable setting counts as disabled.
         return false;
      } else {
         return true;
      }
   }

   /**
    * Matches substrings in the scan's capabilities text: "[WPA2-PSK-CCMP][ESS]" contains "PSK" and
    * gives true, while an open network shown as "[ESS]" gives false. A null result or null
    * capabilities also gives false.
    */
   public static boolean isSecureNetwork(ScanResult result) {
      return result != null && result.capabilities != null && (result.capabilities.contains("WEP") ||
                                                               result.capabilities.contains("PSK") ||
                                                               result.capabilities.contains("EAP"));
   }

   /**
    * Only the first entry of the controller's sorted, filtered scan list is tested, so the result
    * depends on that list putting the wanted network first. An empty list gives false.
    */
   public static boolean isStrongestScanWeak(SymetiaAirApp app) {
      WifiController wifiController = app.getWifiController();
      List<ScanResult> scanResults = wifiController.getSortedFilteredResults();
      if (!KeyProvider.isCollectionEmpty(scanResults)) {
         ScanResult result = scanResults.get(0);
         return isRssiBelowThreshold(wifiController, result.level);
      }
      return false;
   }

   /**
    * False when wifi is off or there is no connection info. Otherwise the current connection's
    * RSSI is compared with the hotspot threshold.
    */
   public static boolean isWifiSignalWeak(SymetiaAirApp app) {
      WifiController wifiController = app.getWifiController();
      final WifiInfo connectionInfo = wifiController.getConnectionInfo();
      return wifiController.isWifiEnabled() && (connectionInfo != null &&
                                                isRssiBelowThreshold(wifiController,
                                                                     connectionInfo.getRssi()));
   }

   public static boolean isMarshmallowOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
   }

   /**
    * Strictly below: with a threshold of -75, an RSSI of -80 is weak but -75 itself is not.
    */
   public static boolean isRssiBelowThreshold(WifiController wifiController, int rssi) {
      return rssi < wifiController.getHotspotThreshold();
   }

   /**
    * username must not be null. A null credential type gives false.
    */
   public static boolean isWowCredential(SurrogateCacheDetails username) {
      return CredentialType.WOW.name().equals(username.getCredentialType());
   }

   /**
    * The checks run in a fixed order. An expired TIMED credential fails with
    * NoDefaultServiceSetException, an expired MOBILEOFFER credential fails with
    * SoFWExpiredException, then a status other than ACTIVE fails with ServiceNotActiveException.
    * Type names are matched ignoring case. Only a supported type is written to the account and
    * returned; on a failure nothing is saved.
    */
   public static SurrogateCacheDetails validateAndStoreSurrogate(SymetiaAirApp app, SurrogateUserAccount user,
                                                                 SurrogateCacheDetails cacheDetails) {
      if (cacheDetails.getCredentialType() != null && CredentialType.TIMED.name()
              .equalsIgnoreCase(cacheDetails.getCredentialType())) {
         if (cacheDetails.isExpired()) {
            throw new LoginUtils.NoDefaultServiceSetException("Gatepass Expired");
         }
      }
      if (cacheDetails.getCredentialType() != null && CredentialType.MOBILEOFFER.name()
              .equalsIgnoreCase(cacheDetails.getCredentialType())) {
         if (cacheDetails.isExpired()) {
            throw new LoginUtils.SoFWExpiredException();
         }
      }
      // A null credential status is accepted as active. Any other value must equal ACTIVE ignoring
      // case.
      if (!(cacheDetails.getCredentialStatus() == null || cacheDetails.getCredentialStatus()
              .equalsIgnoreCase(CredentialStatus.ACTIVE.name()))) {
         throw new LoginUtils.ServiceNotActiveException();
      } else if (CredentialType.TIMED.name().equalsIgnoreCase(cacheDetails.getCredentialType()) ||
                 CredentialType.MOBILEOFFER.name().equalsIgnoreCase(cacheDetails.getCredentialType()) ||
                 CredentialType.MOBILE.name().equalsIgnoreCase(cacheDetails.getCredentialType()) ||
                 CredentialType.FBB.name().equalsIgnoreCase(cacheDetails.getCredentialType()) ||
                 CredentialType.WOW.name().equalsIgnoreCase(cacheDetails.getCredentialType())) {
         // The username, password and full details are set on the passed user before saveAccount
         // persists it, so the stored account and the returned details match.
         user.setSurrogateUsername(cacheDetails.getUsername());
         user.setSurrogatePassword(cacheDetails.getPassword());
         user.setCacheDetails(cacheDetails);
         UserAccountManager.getInstance(app).saveAccount(user);
         return cacheDetails;
      } else {
         // Reached for a null type and for UNKNOWN, which credentialTypeOf returns for
         // unrecognised technology types.
         throw new RuntimeException("Credential type not supported");
      }
   }

   /**
    * Takes one of two paths. When a saved account exists and the user may view usage, the cached
    * details keep their identity and only the password is refreshed from any credential whose
    * chosen accounting method has the cached service id. Otherwise a credential is chosen from the
    * response, wrapped in new SurrogateCacheDetails and validated. Either way the result passes
    * through validateAndStoreSurrogate, so its expiry and status checks apply to both paths.
    */
   public static SurrogateCacheDetails resolveSurrogateDetails(WifiCredentialResponse credentialResponse,
                                                               SurrogateUserAccount user, SymetiaAirApp app) {
      SurrogateUserAccount account = UserAccountManager.getInstance(app).loadAccount();
      SurrogateCacheDetails surrogateCacheDetails = null;
      boolean isCacheUpdated = false;
      // In this branch the credential response's list is read without a null check on the
      // response, and the cached details must exist for the service id comparison.
      if (account != null && user.isAuthorisedToViewUsage2()) {
         surrogateCacheDetails = account.getCacheDetails();
         for (WifiCredential wifiCredential : credentialResponse.getWifiCredentials()) {
            AccountingMethod accountingMethod = pickFbbAccountingMethod(wifiCredential.getAccountingMethods());
            // If several credentials match, the last match's password is the one left in the
            // cache.
            if (accountingMethod != null && accountingMethod.getServiceIdentifier()
                    .equals(surrogateCacheDetails.getServiceId())) {
               surrogateCacheDetails.setPassword(wifiCredential.getPassword());
               isCacheUpdated = true;
            }
         }
      }
      // Neither an empty credential list nor a list without a usable credential returns null; both
      // throw NoDefaultServiceSetException with different messages.
      if (!isCacheUpdated) {
         if (credentialResponse == null || KeyProvider.isCollectionEmpty(credentialResponse.getWifiCredentials())) {
            throw new LoginUtils.NoDefaultServiceSetException("No surrogate details found!");
         } else {
            WifiCredential credential = null;
            // Guest-pass lookup runs only when the response has no wifi accesses. It takes the
            // first credential whose chosen accounting method maps to TIMED with ACTIVE status, or
            // to MOBILEOFFER with any status. Credentials with no accounting methods, or none that
            // pickFbbAccountingMethod accepts, are skipped.
            if (KeyProvider.isCollectionEmpty(credentialResponse.getWifiAccesses())) {
               for (WifiCredential availableCredential : credentialResponse.getWifiCredentials()) {
                  if (KeyProvider.isCollectionEmpty(availableCredential.getAccountingMethods())) {
                     continue;
                  }
                  AccountingMethod accountingMethod =
                         pickFbbAccountingMethod(availableCredential.getAccountingMethods());
                  if (accountingMethod == null) {
                     continue;
                  }
                  CredentialType credentialType =
                         credentialTypeOf(accountingMethod.getGuestPassCode(), accountingMethod.getTechnologyType());
                  // For example, a method with technology type "TimedPass..." and guest pass code
                  // "Timed" on a credential with status "active" is chosen. The same credential
                  // with status "EXPIRED" is skipped unless its code is "MobileOffer".
                  if ((CredentialType.TIMED.equals(credentialType) &&
                       CredentialStatus.ACTIVE.name().equalsIgnoreCase(availableCredential.getStatus())) ||
                      CredentialType.MOBILEOFFER.equals(credentialType)) {
                     credential = availableCredential;
                     break;
                  }
               }
            }
            // Otherwise use the credential named by the first default wifi access
            if (credential == null && credentialResponse.getWifiAccesses() != null) {
               for (WifiAccess wifiAccess : credentialResponse.getWifiAccesses()) {
                  // Accesses are checked in list order, and only those flagged default (value 1)
                  // and carrying a wifi name count. The name is compared with credential names
                  // ignoring case, and a named credential still needs an accounting method that
                  // pickFbbAccountingMethod accepts.
                  if (wifiAccess.getIsDefault() == 1 &&
                      !StringUtils.isEmpty(wifiAccess.getWifiName())) {
                     for (WifiCredential availableCredential : credentialResponse.getWifiCredentials()) {
                        if (wifiAccess.getWifiName()
                               .equalsIgnoreCase(availableCredential.getName())) {
                           if (pickFbbAccountingMethod(availableCredential.getAccountingMethods()) != null) {
                              credential = availableCredential;
                              break;
                           }
                        }
                     }
                     if (credential != null) {
                        break;
                     }
                  }
               }
            }
            if (credential != null) {
               // A chosen credential still goes through validation here, so an expired or inactive
               // one throws instead of being saved.
               return validateAndStoreSurrogate(app, user,
                                                new SurrogateCacheDetails(credential));
            }
            throw new LoginUtils.NoDefaultServiceSetException("No default credential found!");
         }
      }
      // Reached only after the cached password was refreshed. The cached details are validated and
      // saved again with the new password.
      return validateAndStoreSurrogate(app, user, surrogateCacheDetails);
   }

   /**
    * Clears the local session, then signs out of a captive-portal session if the device is on one
    * of the filtered networks, then clears connection state and disables the EqualOne connection
    * manager. The portal logout is asynchronous: it runs on the io scheduler, any error is
    * swallowed through an empty observable, and SessionRefreshAction runs when it ends either way.
    */
   public static void logoutAndClearSession(Context context, boolean showGenericError) {
      SymetiaAirApp app = (SymetiaAirApp) context.getApplicationContext();
      PreferenceStore preferenceStore = PreferenceStore.getInstance(app);
      // The account is loaded before logout(true) runs, and is the account whose wifi credential
      // cache is cleared on the next line.
      SurrogateUserAccount surrogateAccount = ((UserAccountManager) app.getUserState()).loadAccount();
      new WifiCredentialRequest(app, null, surrogateAccount).clearCache();
      UserAccountManager.getInstance(app).logout(true);
      WifiController wifiController = app.getWifiController();
      if (wifiController.isWifiEnabled()) {
         if (wifiController.isConnectedToFilteredNetwork()) {
            // The observable is built and subscribed here, so the request starts before the
            // connection state below is cleared.
            app.getWisprApiManager()
                    .logout()
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Observable.empty())
                    .doOnTerminate(new SessionRefreshAction(wifiController))
                    .subscribe();
         }
      }
      // Cleared after logout() has read the logoff URL that it sends.
      preferenceStore.clearConnectionState();
      // Runs whether or not wifi is on, so the connection manager is disabled on every logout.
      EqualOneConnectionManager.getInstance().disable();
      // When set, the flag is stored for the login screen to read; when false, any value already
      // stored is left as it is.
      if (showGenericError) {
         preferenceStore.setShowGenericErrorOnLoginScreen(true);
      }
   }

   /**
    * Opens the system details screen for this app. The package: URI built from the app's own
    * package name selects which app the screen shows.
    */
   public static void openAppSettings(Context context) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", context.getPackageName(), null));
      context.startActivity(intent);
   }

   /**
    * Works from technology type prefixes, checked in order: "FixedBroadband..." gives FBB and
    * "Mobile..." gives MOBILE whatever the guest pass code. "TimedPass..." is refined by the guest
    * pass code ignoring case, so "timed" gives TIMED. A TimedPass with any other code, or an empty
    * or unmatched technology type, gives UNKNOWN.
    */
   public static CredentialType credentialTypeOf(String guestPassCode, String technologyType) {
      if (!TextUtils.isEmpty(technologyType) && technologyType.startsWith("FixedBroadband")) {
         return CredentialType.FBB;
      } else if (!TextUtils.isEmpty(technologyType) && technologyType.startsWith("Mobile")) {
         return CredentialType.MOBILE;
      } else if (!TextUtils.isEmpty(technologyType) && technologyType.startsWith("TimedPass")) {
         if ("WOW".equalsIgnoreCase(guestPassCode)) {
            return CredentialType.WOW;
         } else if ("Timed".equalsIgnoreCase(guestPassCode)) {
            return CredentialType.TIMED;
         } else if ("MobileOffer".equalsIgnoreCase(guestPassCode)) {
            return CredentialType.MOBILEOFFER;
         }
      }
      return CredentialType.UNKNOWN;
   }


   //Get wifi credential
   public static Observable<SurrogateCacheDetails> fetchSurrogateWithSubscription(
      final SymetiaAirApp app, final OmnitureData omnitureData,
      final SurrogateUserAccount surrogate, final WifiSubscription wifiSubscription, final String subscrServiceId) {

      // The credential is requested for the given subscription service id rather than the
      // surrogate's default service.
      WifiCredentialService wifiCredentialService = new WifiCredentialService(app, omnitureData, surrogate, subscrServiceId);

      // CredentialAuthFunc turns the credential response into cached details. doOnError only runs
      // EntitlementErrorAction with the subscription as a side effect; the error still reaches the
      // subscriber.
      return wifiCredentialService.execute()
         .flatMap(new CredentialAuthFunc(app, surrogate))
         .doOnError(new EntitlementErrorAction(wifiSubscription));
   }

   /**
    * The service, activation state and market offer travel as intent extras under the keys shown,
    * so ActivationActivity must read the same keys. The override account is set before the
    * activity starts.
    */
   public static void startFbbActivation(final FragmentActivity activity, final Service service,
      final MarketOffer marketOffer, final SurrogateUserAccount surrogateUserAccount,
      final FBBActivationState activationState) {

      Intent intent = new Intent(activity.getApplicationContext(), ActivationActivity.class);
      intent.putExtra("service", service);
      intent.putExtra("FBB_ACTIVATION_STATUS", activationState);
      intent.putExtra("market_offer", marketOffer);
      ((UserAccountManager) UserAccountManager.getInstance(
         (SymetiaAirApp) activity.getApplication())).setOverrideAccount(surrogateUserAccount);
      // The fade animations replace the default transition for this start only.
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
   }

   /**
    * The "_email" extra holds the override account's service name, or null when no override
    * account is set.
    */
   public static void startFirstTimeLogin(final FragmentActivity activity, GetWifiServicesResponse wifiServicesResponse) {
      SymetiaAirApp app = (SymetiaAirApp) activity.getApplication();
      String userId = null;
      SurrogateUserAccount account = ((UserAccountManager) UserAccountManager.getInstance(app)).getOverrideAccount();
      if (account != null) {
         userId = account.getServiceName();
      }

      Intent intent = new Intent(app, ActivationActivity.class);
      intent.putExtra("_activation_state", "FIRST_TIME_LOGIN_STATE");
      intent.putExtra("_wifi_services", wifiServicesResponse);
      intent.putExtra("_email", userId);

      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
   }

   /**
    * NEW_TASK with CLEAR_TASK removes the existing back stack so the main tab screen becomes the
    * root, and lets a non-activity context start it.
    */
   public static void openMainTab(Context context) {
      Intent intent = new Intent(context, MainTabActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
   }

   /**
    * Matches on exact class name, so subclasses of the named class are not found. A null exception
    * list gives false.
    */
   private static boolean compositeContainsError(CompositeException e, String className) {
      List<Throwable> ceExceptions = e.getExceptions();
      if (ceExceptions != null) {
         for (Throwable ceException : ceExceptions) {
            if (ceException.getClass().getName().equals(className)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Each emitted service list is turned into one Service by ServiceIdMatchFunc using the given
    * id.
    */
   public static Observable<Service> getServicesMatching(SymetiaAirApp app, UserAccount account,
                                                        String serviceId, OmnitureData omnitureData) {
      return fetchMarketServices(app, account, omnitureData)
              .map(new ServiceIdMatchFunc(serviceId));
   }

   /**
    * Looks for an exception whose class name equals className. A CompositeException is searched
    * one level deep. For a ServiceFailure only its cause is examined, searching it if it is a
    * CompositeException, and a ServiceFailure without a cause gives false. Any other throwable is
    * compared by its own class name. A null throwable gives false.
    */
   public static boolean hasErrorNamed(final Throwable e, final String className) {
      if (e == null) {
         return false;
      }
      if (e instanceof CompositeException) {
         return compositeContainsError((CompositeException) e, className);
      }
      if (e instanceof ServiceFailure) {
         Throwable cause = ((ServiceFailure) e).getCause();
         if (cause != null && e.getCause() != null) {
            if (cause instanceof CompositeException) {
               return compositeContainsError((CompositeException) cause, className);
            }
            return e.getCause().getClass().getName().equals(className);
         }
         return false;
      }
      // Exact name comparison: a subclass of the named class does not match.
      return e.getClass().getName().equals(className);
   }

   /**
    * AuthResponseFunc maps the authentication response to a cookie, CookieSaveAction stores it for
    * the account, and any error is replaced by the observable that ErrorWrappingFunc returns.
    */
   public static Observable<HttpCookie> fetchLoginCookies(final SymetiaAirApp app,
                                                          final OmnitureData data,
                                                          final UserAccount account) {
      AuthenticationRequest request = new AuthenticationRequest(app, data, account);
      return request.buildObservable()
              .map(new AuthResponseFunc(account, app))
              .doOnNext(new CookieSaveAction(account))
              .onErrorResumeNext(new ErrorWrappingFunc());
   }

   public static Observable<WifiCredentialResponse> createCredentialObservable(
      final SymetiaAirApp app,
      final WifiService wifiService,
      final GetWifiServicesResponse response,
      final SurrogateUserAccount surrogate,
      final OmnitureData data) {
      // The request choice runs inside Observable.create, so nothing is built or sent until
      // subscription, and a null service, a null service type or an unhandled type reaches the
      // subscriber through onError instead of being thrown to the caller. A null type value makes
      // the switch throw NullPointerException, which the catch below also forwards.
      return Observable.create(new Observable.OnSubscribe<Observable<WifiCredentialResponse>>() {
         @Override
         public void call(Subscriber<? super Observable<WifiCredentialResponse>> subscriber) {
            try {
               if (wifiService == null) {
                  throw new LoginUtils.NoEligibleServiceException();
               }
               Observable<WifiCredentialResponse> credentialObservable = null;
               // Mobile services fetch an existing credential by service identifier. An
               // INTERNET service with wifi already enabled updates its credential, and otherwise
               // a new one is created.
               switch (wifiService.getServiceTypeValue()) {
                  case MOBILE_PREPAID:
                  case MOBILE_POSTPAID:
                     credentialObservable = new WifiCredentialService(app, null, surrogate,
                        wifiService.getServiceIdentifier()).execute();
                     break;
                  case INTERNET:
                     if (wifiService.isWifiEnabled()) {
                        credentialObservable = new InternetCredentialUpdateRequest(app, null, surrogate,
                           wifiService.getServiceIdentifier()).execute();
                     } else {
                        InternetCredentialV2Request request = new InternetCredentialV2Request(app, null,
                           surrogate, wifiService.getServiceIdentifier());
                        String cac = findCacForService(response, wifiService);
                        request.withBody(new CredentialCreationRequestV2(cac, wifiService.getBan(),
                           CredentialCreationRequestV2.CHANNEL.CHANNEL_TELSTRAAIR,
                           !TextUtils.isEmpty(wifiService.getWifiUsername())));
                        credentialObservable = request.execute();
                     }
                     break;
                  case SYMETIA_AIR_CREDENTIAL:
                     // SYMETIA_AIR_CREDENTIAL is keyed by wifi username, not service identifier.
                     // When wifi is not enabled no request is chosen, and the error below is
                     // emitted.
                     if (wifiService.isWifiEnabled()) {
                        credentialObservable = new InternetCredentialUpdateRequest(app, null, surrogate,
                           wifiService.getWifiUsername()).execute();
                     }
                     break;
               }
               // Any type without a case, and SYMETIA_AIR_CREDENTIAL with wifi off, leaves the
               // observable null and ends in this error.
               if (credentialObservable != null) {
                  subscriber.onNext(credentialObservable);
                  subscriber.onCompleted();
               } else {
                  throw new RuntimeException("This cannot happen - Invalid service type:" + wifiService
                     .getServiceTypeValue().toString());
               }
            } catch (Throwable throwable) {
               subscriber.onError(throwable);
            }
         }
      }).flatMap(new Func1<Observable<WifiCredentialResponse>, Observable<WifiCredentialResponse>>() {
         // The emitted request observable is returned unchanged, so flatMap subscribes to it and
         // callers receive WifiCredentialResponse values instead of a nested observable.
         @Override
         public Observable<WifiCredentialResponse> call(Observable<WifiCredentialResponse> wifiCredentialResponseObservable) {
            return wifiCredentialResponseObservable;
         }
      });
   }

   /**
    * context must be the SymetiaAirApp, since it is cast to read the current account. Each mobile
    * details result is mapped to a Boolean by EligibleServiceFilter.
    */
   public static Observable<Boolean> checkWifiEligibility(final ServiceContext context, final OmnitureData omnitureData) {
      return new MobileDetailsService(context, omnitureData,
         ((SymetiaAirApp) context).getUserState().loadAccount(), null).buildObservable()
         .map(new EligibleServiceFilter());
   }

   /**
    * Removes every double quote, not only surrounding ones: "\"Home\"" becomes Home and "a\"b"
    * becomes ab. Null gives null.
    */
   public static String stripQuotes(final String input) {
      if (input == null) {
         return null;
      }
      return input.replace("\"", "");
   }

   /**
    * Logs in first, then passes each cookie to CookieWifiFunc to obtain the surrogate details, so
    * an authentication error ends the chain before any wifi request is made.
    */
   public static Observable<SurrogateCacheDetails> fetchSurrogateForAccount(
           SymetiaAirApp app, OmnitureData omnitureData, SurrogateUserAccount account) {
      Observable<HttpCookie> loginCookies = fetchLoginCookies(app, omnitureData, account);
      return loginCookies.flatMap(new CookieWifiFunc(app, omnitureData, account));
   }

   /**
    * throwable must be a CompositeException or the cast fails. Only direct members are searched,
    * matched by exact class, and the first match is returned; null when there is none.
    */
   private static <T extends Throwable> T findExceptionOfType(Throwable throwable, Class exceptionClass) {
      CompositeException compositeException = (CompositeException) throwable;
      List<Throwable> ceExceptions = compositeException.getExceptions();
      if (ceExceptions != null) {
         for (Throwable ceException : ceExceptions) {
            if (ceException.getClass().equals(exceptionClass)) {
               return (T) ceException;
            }
         }
      }
      return null;
   }

   /**
    * One method is returned whatever its type. With exactly two, the first whose technology type
    * starts with "FixedBroadband" is returned, so [Mobile..., FixedBroadband...] gives the second.
    * Null, empty, three or more methods, or two without a fixed broadband one give null.
    */
   public static AccountingMethod pickFbbAccountingMethod(List<AccountingMethod> accountingMethods) {
      if (!KeyProvider.isCollectionEmpty(accountingMethods)) {
         if (accountingMethods.size() == 1) {
            return accountingMethods.get(0);
         } else if (accountingMethods.size() == 2) {
            for (AccountingMethod method : accountingMethods) {
               if (method.getTechnologyType().startsWith("FixedBroadband")) {
                  return method;
               }
            }
         }
      }
      return null;
   }

   /**
    * The details request uses the account loaded from the app's user state, while the passed
    * account and the promotional flag go to SubscriptionRequestMapper, which builds the
    * subscription request from the details.
    */
   public static Observable<ActivationResponse> activateWifiService(final ServiceContext context,
                                                                    OmnitureData omnitureData,
                                                                    UserAccount account,
                                                                    final boolean isPromotional) {
      MobileDetailsService detailsService =
              new MobileDetailsService(context, omnitureData, ((SymetiaAirApp) context).getUserState()
                      .loadAccount(), null);
      return detailsService
              .buildObservable()
                      .flatMap(new SubscriptionRequestMapper(context, omnitureData, account, isPromotional));
   }

   /**
    * The service list is first checked by InternetServiceFilterAction, then MarketOfferFetchFunc
    * fetches offers for it, and RmoResponseValidator checks each resulting holder.
    */
   public static Observable<RmoServiceHolder> loadRmoServices(SymetiaAirApp app,
                                                              SurrogateUserAccount account, OmnitureData omnitureData) {
      return fetchMarketServices(app, account, omnitureData)
              .doOnNext(new InternetServiceFilterAction())
              .flatMap(new MarketOfferFetchFunc(app, account))
              .doOnNext(new RmoResponseValidator());
   }

   /**
    * Despite the filter, an Active service of any other type, such as a mobile service, is kept
    * because the type clause fails. Status is compared ignoring case. A null response gives an
    * empty list, never null.
    */
   public static ArrayList<WifiService> getActiveInternetServices(GetWifiServicesResponse getWifiServicesResponse) {

      ArrayList<WifiService> activeInternetServices = new ArrayList<>();

      if (getWifiServicesResponse == null) {
         return activeInternetServices;
      }

      List<WifiServiceList> wifiServicesList = getWifiServicesResponse.getWifiServices();
      if (wifiServicesList != null) {
         for (WifiServiceList service : wifiServicesList) {
            if (service != null && service.getWifiServiceList() != null) {
               // Because || binds looser than &&, the skip test reads: (INTERNET or
               // SYMETIA_AIR_CREDENTIAL without wifi enabled) or (status not Active). An INTERNET
               // service with wifi enabled and status "active" is kept; the same service with
               // status "Pending" is skipped.
               for (final WifiService wifiService : service.getWifiServiceList()) {
                  // Skips internet and credential services without wifi and inactive services
                  if ((WifiService.ServiceTypeValue.INTERNET.equals(wifiService.getServiceTypeValue())
                          || WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(wifiService.getServiceTypeValue()))
                          && (!WifiService.ServiceTypeValue.INTERNET.equals(wifiService.getServiceTypeValue())
                          || !wifiService.isWifiEnabled())
                          && (!WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(wifiService.getServiceTypeValue())
                          || !wifiService.isWifiEnabled())
                          || !"Active".equalsIgnoreCase(wifiService.getStatus())) {
                     continue;
                  }
                  activeInternetServices.add(wifiService);
               }
            }
         }
      }

      return activeInternetServices;
   }

   /**
    * Returns the CAC of the account whose service list holds a service with the same identifier.
    * response must not be null, and each listed service needs a non-null identifier.
    */
   public static String findCacForService(GetWifiServicesResponse response, final WifiService wifiService) {
      String cac = null;
      List<WifiServiceList> wifiAccounts = response.getWifiServices();
      if (wifiAccounts != null && wifiAccounts.size() > 0) {
         for (WifiServiceList account : wifiAccounts) {
            List<WifiService> serviceList = account.getWifiServiceList();
            if (serviceList != null && serviceList.size() > 0) {
               for (WifiService service : serviceList) {
                  if (service.getServiceIdentifier().equals(wifiService.getServiceIdentifier())) {
                     // The loop does not stop at a match, so if several accounts hold the service
                     // the last one's CAC wins. Null when none matches.
                     cac = account.getCac();
                  }
               }
            }
         }
      }
      return cac;
   }

   /**
    * Joins a lower-cased 12-hour time with the initials of the zone's full name. For 14:05 in a
    * zone named "Central European Summer Time" it gives "2:05 pm CEST".
    */
   public static String formatTimeWithZone(DateTime selectedDateTime) {
      String time = DateTimeFormat.forPattern("h:mm a").print(selectedDateTime);
      StringBuilder result = new StringBuilder(time.toLowerCase() + " ");
      String abbreviatedTimeZone =
         DateTimeFormat.forPattern("zzzz").print(selectedDateTime);

      String[] abbreviatedTimeTokens = abbreviatedTimeZone.split(" ");
      StringBuilder zoneInitials = new StringBuilder();
      // At most four initials are kept: the loop stops after the token at index 3, so a five-word
      // zone name contributes four letters.
      for (int i = 0; i < abbreviatedTimeTokens.length; i++) {
         zoneInitials.append(abbreviatedTimeTokens[i].charAt(0));
         if (i == 3) {
            break;
         }
      }
      result.append(zoneInitials.toString());
      return result.toString();
   }

   /**
    * The subscription request comes first, and SofwSubscriptionFunc turns its result into
    * surrogate details, so no details are produced if that request fails.
    */
   public static Observable<SurrogateCacheDetails> fetchGatepassSurrogate(final SymetiaAirApp app,
                                                                          final OmnitureData omnitureData,
                                                                          final SurrogateUserAccount surrogate) {

      WifiSubscriptionRequest wifiSubscriptionRequest = new WifiSubscriptionRequest(app, omnitureData, surrogate);

      return wifiSubscriptionRequest.execute()
              .flatMap(new SofwSubscriptionFunc(app, omnitureData, surrogate));
   }

   /**
    * Either path produces a soft-link registration, which RegoSoftLinkFunc then turns into
    * surrogate details using the subscription and MSISDN.
    */
   public static Observable<SurrogateCacheDetails> registerWifiSurrogate(final SymetiaAirApp app,
                                                                         final OmnitureData data,
                                                                         final SurrogateUserAccount surrogate,
                                                                         final WifiSubscription subscription,
                                                                         final String msisdn, final String mobileId,
                                                                         final boolean submitAvc) {

      Observable<RegoSoftLinkResponse> registerObservable;
      // With submitAvc the registration reuses the surrogate's service name as the existing TID.
      // Otherwise an edited-MSISDN request is built from the given MSISDN, the service name and
      // the mobile id.
      if (submitAvc) {
         registerObservable = registerExistingSoftLink(app, data, surrogate, surrogate.getServiceName());
      } else {
         String userId = surrogate.getServiceName();
         RegisterRequestBuilder builder = new RegisterRequestBuilder(RegisterRequestBuilder.RequestType.EXISTING_TID_EDITED_MSIDN);
         registerObservable = new RegoSoftLinkRequest(app, data, surrogate,
                 builder.buildRequest(msisdn, userId,
                         null, mobileId, null, "TELSTRAAIR"), "EXISTING_TID")
                 .execute();
      }

      return registerObservable.flatMap(new RegoSoftLinkFunc(app, data, surrogate, subscription, msisdn));
   }

   /**
    * Null lists from the service list call are dropped, and if none remain the empty list is
    * emitted instead, so a source that completes normally yields at least one list.
    */
   public static Observable<List<Service>> fetchMarketServices(SymetiaAirApp app,
                                                                UserAccount account,
                                                                OmnitureData omnitureData) {
      ServicesListService servicesListService = new ServicesListService(app, account, omnitureData);
      return servicesListService
              .getServiceList(true, false)
              .filter(new NonNullFilter<List<Service>>())
              .defaultIfEmpty(Collections.<Service>emptyList());
   }

   /**
    * services.get(index) runs when this method is called, so an index outside the list throws at
    * once instead of through the observable. On a request error, RetryFunc receives the same index
    * and list to decide what comes next.
    */
   public static Observable<RmoServiceHolder> fetchOfferForService(SymetiaAirApp app,
                                                                   List<Service> services, int index, SurrogateUserAccount account) {
      GetMarketOffersService offersService =
              new GetMarketOffersService(app, services.get(index), null, account, true);
      offersService.addServiceTypes();
      return offersService.buildObservable()
              .map(new RmoHolderFunc(services, index))
              .onErrorResumeNext(new RetryFunc(index, services, app, account));
   }

      /**
       * Builds "token:<token>|signature:<signature>". A token "abc" and signature "xyz" give
       * "token:abc|signature:xyz"; a null part is appended as the text "null".
       */
      public static String buildTokenSignature(final MobileDetails mobileDetails) {
          return new StringBuilder("token:").append(mobileDetails.getToken())
                  .append("|")
                  .append("signature:").append(mobileDetails.getSignature()).toString();
      }

    /**
     * The details request is made with no account, and MsisdnSetupFunc turns whatever it yields
     * into surrogate details. After an error it receives the value from NullErrorFunc instead.
     */
    public final static Observable<SurrogateCacheDetails> fetchRegistrationSurrogate(final ServiceContext context,
      final OmnitureData omnitureData) {
        AirConfig.getInstance();
        return new MobileDetailsService(context, omnitureData, null,
          "SymetiaAir", true).buildObservable()
          .onErrorReturn(new NullErrorFunc()) //this merely suppresses the error
          .flatMap(new MsisdnSetupFunc(context, omnitureData));
    }

    /**
     * The details request and NewTidRegisterMapper are both given a null account, so registration
     * relies on the mobile details and registrationData.
     */
    public static Observable<RegoSoftLinkResponse> registerSoftLink(final ServiceContext context,
      final OmnitureData omnitureData,
      final UserAccount account,
      final RegistrationData registrationData) {
        return new MobileDetailsService(context, omnitureData, null,
          null).buildObservable()
          .flatMap(new NewTidRegisterMapper
            (context, omnitureData, null, registrationData)).asObservable();

    }

    /**
     * Returns the first wifi-compatible INTERNET service with status exactly "Active". If there is
     * none, it returns the last Active service of any other type seen, or null. A null response or
     * empty service list gives null.
     */
    public static WifiService findDefaultWifiService(GetWifiServicesResponse wifiServices) {

         if (wifiServices == null) {
            return null;
         }

         WifiService ineligibleMobileService = null;
        WifiService defaultWifiService = null;
        List<WifiServiceList> allServices = wifiServices.getWifiServices();

        if (KeyProvider.isCollectionEmpty(allServices)) {
           return ineligibleMobileService;
        }

        for (WifiServiceList account : allServices) {
        if (account != null && account.getWifiServiceList() != null) {
          for (WifiService service : account.getWifiServiceList()) {

             // Services with no service type are skipped before the switch reads the type value.
             if (service.getServiceType() == null) {
                continue;
             }

             switch (service.getServiceTypeValue()) {
               case INTERNET:
                  if (service.isWifiCompatible() && "Active".equals(service.getStatus())) {
                     defaultWifiService = service;
                  }
                  break;
               case MOBILE_PREPAID:
               case MOBILE_POSTPAID:
               default:
                  if ("Active".equals(service.getStatus())) {
                     ineligibleMobileService = service;
                  }
                  break;
             }

             // Returns as soon as an eligible internet service is found, so a later Active mobile
             // service never replaces it.
             if (defaultWifiService != null) {
               return defaultWifiService;
             }
          }
       }
     }
    // Here no INTERNET service qualified, so the last Active non-internet service in list order,
    // possibly null, is returned.
    return ineligibleMobileService;
  }

   /**
    * The details for the given account feed ExistingTidRegisterMapper, which registers against the
    * existing tid.
    */
   public static Observable<RegoSoftLinkResponse> registerExistingSoftLink(final ServiceContext context,
                                                                           final OmnitureData omnitureData,
                                                                           final UserAccount account, final String tid) {

      return new MobileDetailsService(context, omnitureData, account, null)
              .buildObservable()
              .flatMap(new ExistingTidRegisterMapper(context, omnitureData, account, tid)).asObservable();
   }

    /**
     * Runs the step-up request, then StepUpLoginFunc turns its result into the wifi services
     * response for the same account.
     */
    public final static  Observable<GetWifiServicesResponse> stepUpWifiServices(ServiceContext serviceContext,
                                                                                final OmnitureData omnitureData,
                                                                                final UserAccount account,
                                                                                final StepUpRequest stepUpRequest) {
      return new StepUpService(serviceContext, omnitureData, account,
                               stepUpRequest).execute().flatMap(new StepUpLoginFunc(serviceContext, omnitureData,account));
   }

   /**
    * The wifi credential request comes first, and CredentialResultFunc maps its result to
    * surrogate details for the account.
    */
   public static Observable<SurrogateCacheDetails> fetchSurrogateFromEntitlement(SymetiaAirApp app, OmnitureData data,
                                                                                 SurrogateUserAccount account) {
      return new WifiCredentialRequest(app, data, account).execute()
              .flatMap(new CredentialResultFunc(account, app));
   }

   /**
    * Looks for an EntitlementErrorException matched by exact class: among a CompositeException's
    * direct members, among the members of a ServiceFailure's CompositeException cause, or as the
    * throwable itself. Returns that exception's subscription, or null when none is found. A null
    * throwable is not accepted.
    */
   public static WifiSubscription extractEntitlementSubscription(Throwable throwable) {
      MigrationUtils.EntitlementErrorException exception = null;
      if (throwable instanceof CompositeException) {
         exception = findExceptionOfType(throwable, MigrationUtils.EntitlementErrorException.class);
      } else if (throwable instanceof ServiceFailure) {
         Throwable cause = ((ServiceFailure) throwable).getCause();
         if (cause == null || throwable.getCause() == null) {
            exception = null;
         } else {
            if (cause instanceof CompositeException) {
               exception = findExceptionOfType(cause, MigrationUtils.EntitlementErrorException.class);
            } else if (throwable.getClass().equals(MigrationUtils.EntitlementErrorException.class)) {
               exception = (MigrationUtils.EntitlementErrorException) throwable;
            }
         }
      } else if (throwable.getClass().equals(MigrationUtils.EntitlementErrorException.class)) {
         exception = (MigrationUtils.EntitlementErrorException) throwable;
      }
      if (exception != null) {
         return exception.subscription;
      }
      return null;
   }


   /**
    * Both the code and the type are compared exactly: the code must be the string "409" and the
    * type "SYMETIA_AIR_IS_ACTIVE". A null response gives false.
    */
   public static boolean isSymetiaAirActiveError(ActivationErrorResponse errorResponse) {
      if (errorResponse != null && errorResponse.getCode().equals(String.valueOf(409)) &&
              errorResponse.getType().equals("SYMETIA_AIR_IS_ACTIVE")) {
         return true;
      }
      return false;
   }

   /**
    * Same 409 check as isSymetiaAirActiveError, but with the type
    * "ALREADY_ACTIVATED_BY_SAME_USER".
    */
   public static boolean isAlreadyActivatedError(ActivationErrorResponse errorResponse) {
      if (errorResponse != null && errorResponse.getCode().equals(String.valueOf(409)) &&
              errorResponse.getType().equals("ALREADY_ACTIVATED_BY_SAME_USER")) {
         return true;
      }
      return false;
   }
}
