/*
 * Base fragment that reports each lifecycle step into an Rx stream, tracks page start and stop,
 * and wraps the Google Play Services Credentials API for loading and saving password logins. A
 * subclass first calls buildApiClient, whose connection is managed by the host activity, and then
 * calls requestCredentials or saveCredentials. Results come back through API callbacks. When the
 * API asks for user interaction, startResolution launches it, and onActivityResult routes the
 * outcome by request code to overridable hooks and to credentialStatusCode. The resolving flag and
 * the status code are saved in onSaveInstanceState and restored in onViewCreated, so a recreated
 * fragment keeps its credential state.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.common.activities.BusyAwareActivity;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.UserState;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class CredentialBaseFragment extends Fragment implements com.trello.rxlifecycle.FragmentLifecycleProvider, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request codes that onActivityResult uses to tell the outcomes apart: RC_ACCOUNT (2) follows
     * a credential retrieval resolution, and RC_SAVE (1) follows a save resolution.
     */
    private static final int RC_ACCOUNT = 2;
    private static final String KEY_IS_RESOLVING = "KEY_IS_RESOLVING";
    private static final String KEY_CREDENTIAL_STATUS_CODE = "KEY_CREDENTIAL_STATUS_CODE";
    /**
     * Values held in credentialStatusCode: 1 means none found, 2 is set when the account picker
     * returns without RESULT_OK, and 3 means a credential was delivered to onCredentialReceived.
     */
    protected final static int CREDENTIAL_STATUS_NONE = 1;
    protected final static int CREDENTIAL_STATUS_SAVED = 2;
    protected final static int CREDENTIAL_STATUS_LOADED = 3;
    private static final int RC_SAVE = 1;
    /**
     * A BehaviorSubject replays the latest event, so a stream bound partway through the lifecycle
     * still knows the current phase and can pick the matching end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected ServiceContext serviceProvider;
    /**
     * Created in onViewCreated and torn down in onDestroyView. It is set to null after unsubscribe
     * because an unsubscribed CompositeSubscription unsubscribes anything added to it later.
     */
    protected CompositeSubscription subscriptions;
    /**
     * True between onPause and onResume; showToast drops messages while it is set.
     */
    protected boolean paused;
    protected int credentialStatusCode;
    private GoogleApiClient apiClient;
    /**
     * True while a resolution screen started by startResolution is pending, which blocks a second
     * launch. It is reset in onActivityResult for either request code and is persisted across
     * recreation.
     */
    protected boolean resolving = false;

    public abstract int getTitleResId();

    protected abstract String getTrackingName();

    /**
     * A resource id of 0 means the subclass has no title, and the activity title is left
     * unchanged.
     */
    protected void applyTitle() {
        if (getTitleResId() != 0) {
            this.getActivity().setTitle(getTitleResId());
        }
    }

    public void showToast(String text) {
        if (!paused) ActivityHelper.showToast(text, getActivity());
    }

    /**
     * Same binding as bindToLifecycle: a stream bound during RESUME ends at PAUSE, and one bound
     * during CREATE_VIEW ends at DESTROY_VIEW.
     */
    public final <T> Observable.Transformer<T, T> bindLifecycle() {
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    /**
     * The lifecycle events of this fragment, the latest one replayed to each new subscriber.
     */
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Ends a stream when this fragment reaches the given lifecycle event.
     */
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Ends a stream at the lifecycle event matching the one in which it was bound.
     */
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    /**
     * Must run while the fragment is attached, because enableAutoManage needs the host activity.
     * It ties connect and disconnect to that activity and reports failures to onConnectionFailed
     * here. onStop undoes the auto-management but keeps the client object, so hasApiClient stays
     * true afterwards.
     */
    protected void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(ServiceLocator.getClient().getContext()).addConnectionCallbacks(this).enableAutoManage
                (this.getActivity(), this).addApi(Auth.CREDENTIALS_API).build();
    }

    /**
     * Casts the user state from serviceProvider to UserAccountManager, so it only works once
     * onCreate has set serviceProvider and when that state is of that type.
     */
    protected UserAccount getUserAccount() {
        return ((UserAccountManager) this.getUserState()).loadAccount();
    }

    /**
     * Returns the host activity cast to BusyAwareActivity, or null when the fragment is detached.
     */
    public BusyAwareActivity getMytelstraActivity() {
        return (BusyAwareActivity) super.getActivity();
    }

    /**
     * RC_SAVE: RESULT_OK calls onResolutionSuccess, and any other result calls
     * onResolutionFailure(2). RC_ACCOUNT: RESULT_OK with a credential extra goes to
     * onCredentialReceived, RESULT_OK without one sets status NONE, and any other result sets
     * status SAVED. Other request codes leave resolving untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SAVE) {
            if (resultCode == Activity.RESULT_OK) {
                onResolutionSuccess();
            } else {
                onResolutionFailure(2);
            }
            resolving = false;
        } else if (requestCode == RC_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                if (credential != null) {
                    onCredentialReceived(credential.getId(), credential.getPassword());
                } else {
                    setStatusCode(CREDENTIAL_STATUS_NONE);
                }
            } else {
                setStatusCode(CREDENTIAL_STATUS_SAVED);
            }
            resolving = false;
        }
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onConnected(final Bundle bundle) {
        onApiConnected();
    }

    protected void onApiConnected() {
        //Do Nothing
    }

    /**
     * Connection failures and suspensions are ignored, so requestCredentials and saveCredentials
     * are the only places that react to a missing or disconnected client.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        //Do Nothing
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        //Do Nothing
    }

    /**
     * Throws if the application does not implement ServiceContext. getUserState relies on
     * serviceProvider being set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
        Activity a = getActivity();
        // The hosting Application must implement ServiceContext; it is kept as serviceProvider,
        // which getUserState and getUserAccount depend on.
        if (a.getApplication() instanceof ServiceContext) {
            this.serviceProvider = (ServiceContext) a.getApplication();
            ServiceLocator.getClient().getComponent();
        } else {
            throw new RuntimeException("Hosting application must implement IApplication");
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // The composite is only discarded when it holds subscriptions; an empty one is kept and
        // reused by the null check in onViewCreated.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before the super call and setup events after it, so bound
        // streams stop before the fragment pauses and start only once it has resumed.
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        paused = true;
        // The page name is the tracking name with a "frag_" prefix; a tracking name of "login" is
        // recorded as "frag_login".
        AppTracker.trackPageStop("frag_" + this.getTrackingName());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
        paused = false;
        AppTracker.trackPageStart("frag_" + this.getTrackingName());
        // large screens and up
        if ((ServiceLocator.getClient().getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            BusyAwareActivity a = getMytelstraActivity();
            if (a != null && !a.isLargeScreenMode()) a.setLargeScreenMode(true);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the resolution flag and status code so onViewCreated can restore them after
        // recreation.
        outState.putBoolean(KEY_IS_RESOLVING, resolving);
        outState.putInt(KEY_CREDENTIAL_STATUS_CODE, credentialStatusCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();

        // stopAutoManage releases the activity's hold on this client before disconnecting, so a
        // later buildApiClient can register auto-management for the same activity again.
        if (apiClient != null) {
            apiClient.stopAutoManage(getActivity());
            apiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        if (subscriptions == null) subscriptions = new CompositeSubscription();

        // Restoring resolving keeps a resolution that was already on screen before recreation from
        // being started a second time.
        if (savedInstanceState != null) {
            resolving = savedInstanceState.getBoolean(KEY_IS_RESOLVING);
            credentialStatusCode = savedInstanceState.getInt(KEY_CREDENTIAL_STATUS_CODE);
        }
    }

    /**
     * serviceProvider is null until onCreate runs, so calling this earlier throws.
     */
    protected UserState getUserState() {
        return serviceProvider.getUserState();
    }

    protected boolean hasApiClient() {
        return apiClient != null;
    }

    protected void setStatusCode(int statusCode) {
        credentialStatusCode = statusCode;
    }

    /**
     * The base implementation only records LOADED; an override that skips super leaves the status
     * unchanged.
     */
    protected void onCredentialReceived(String id, String password) {
        credentialStatusCode = CREDENTIAL_STATUS_LOADED;
    }

    protected void onResolutionSuccess() {
        //Do Nothing
    }

    /**
     * The argument is 1 (RC_SAVE) when saveCredentials fails directly, and 2 when the save
     * resolution comes back without RESULT_OK.
     */
    protected void onResolutionFailure(int result) {
        //Do Nothing
    }

    protected void onResolutionError() {
        //Do Nothing
    }

    /**
     * Asks for password credentials. Without a client, the status becomes NONE at once. Otherwise
     * the callback ignores the result if the fragment is no longer active. Success with a
     * credential goes to onCredentialReceived, and success without one sets NONE.
     * RESOLUTION_REQUIRED starts the picker under RC_ACCOUNT, and any other failure sets NONE.
     */
    protected void requestCredentials() {
        CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();

        if (apiClient != null) {
            Auth.CredentialsApi.request(apiClient, request).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(final Result result) {
                    CredentialRequestResult resolution = (CredentialRequestResult) result;

                    if (FragmentRxUtils.isFragmentActive(CredentialBaseFragment.this)) {
                        Status status = resolution.getStatus();

                        if (status.isSuccess()) {
                            Credential credential = resolution.getCredential();
                            if (credential != null) {
                                onCredentialReceived(credential.getId(), credential.getPassword());
                            } else {
                                setStatusCode(CREDENTIAL_STATUS_NONE);
                            }
                        } else {
                            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                startResolution(CredentialBaseFragment.this, status, RC_ACCOUNT);
                            } else {
                                setStatusCode(CREDENTIAL_STATUS_NONE);
                            }
                        }
                    }
                }
            });
        } else {
            setStatusCode(CREDENTIAL_STATUS_NONE);
        }
    }

    /**
     * Needs a connected client; otherwise it reports onResolutionFailure(RC_SAVE) immediately.
     * ResolvingResultCallbacks sends success and resolvable statuses to onSuccess and other
     * failures to onUnresolvableFailure. A status with a resolution is launched under RC_SAVE, and
     * its outcome arrives in onActivityResult.
     */
    protected void saveCredentials(String userName, String password) {
        Credential credential = new Credential.Builder(userName).setPassword(password).build();

        if (apiClient != null && apiClient.isConnected()) {
            ResolvingResultCallbacks c = new ResolvingResultCallbacks(getActivity(), RC_SAVE) {
                @Override
                public void onSuccess(final Result result) {
                    Status status = (Status) result;

                    if (FragmentRxUtils.isFragmentActive(CredentialBaseFragment.this)) {
                        if (status.isSuccess()) {
                            onResolutionSuccess();
                        } else if (status.hasResolution()) {
                            startResolution(CredentialBaseFragment.this, status, RC_SAVE);
                        } else {
                            onResolutionFailure(RC_SAVE);
                        }
                    }
                }

                @Override
                public void onUnresolvableFailure(final Status result) {
                    if (FragmentRxUtils.isFragmentActive(CredentialBaseFragment.this)) {
                        onResolutionFailure(RC_SAVE);
                    }
                }
            };
            Auth.CredentialsApi.save(apiClient, credential).setResultCallback(c);
        } else {
            onResolutionFailure(RC_SAVE);
        }
    }

    /**
     * Does nothing while a resolution is pending: if two callbacks need one, only the first
     * launches. resolving becomes true only after the launch succeeds. A SendIntentException calls
     * onResolutionError and leaves the flag false.
     */
    static void startResolution(CredentialBaseFragment fragment, Status status, int result) {
        if (!fragment.resolving) {
            try {
                status.startResolutionForResult(fragment.getActivity(), result);
                fragment.resolving = true;
            } catch (IntentSender.SendIntentException e) {
                fragment.onResolutionError();
            }
        }
    }
}
