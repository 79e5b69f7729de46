/*
 * Subscribes RxJava observables on the IO scheduler and forwards their result or error to a
 * ServiceCallback. The activity and fragment variants first bind the observable to the host's
 * lifecycle and move delivery to the main thread, and the fragment variant also drops callbacks
 * once the fragment is no longer active. Errors always reach the callback as a ServiceFailure,
 * with any other throwable wrapped.
 */
package app.analytics.helper;

import android.os.Build;

import androidx.fragment.app.Fragment;

import com.symetia.mobile.android.mytelstra.common.activities.RxActionBarActivity;
import com.symetia.mobile.android.mytelstra.common.fragments.CredentialBaseFragment;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentRxUtils {

    public static final int NONE = 0;
    private static final DecimalFormat decimalFormat = new DecimalFormat("$#0.00");

    public static boolean isOreoOrLater() {
        // True from API 26 up.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isFragmentActive(Fragment fragment) {
        // Active means attached to an activity, added and not detached; a null fragment counts as
        // inactive.
        return fragment != null && fragment.getActivity() != null && fragment.isAdded() && !fragment.isDetached();
    }

    /**
     * Shared core of the public methods; with checkActive false the fragment is never read and may
     * be null.
     */
    private static <T> Subscription subscribeWithCallback(final Fragment fragment, Observable<T> observable,
                                                          final ServiceCallback<T> callback, final boolean checkActive) {
        return observable
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // Reduces to: deliver when not checking, or when the fragment is still
                        // active at the moment of emission.
                        if (!checkActive ||
                                (checkActive && FragmentRxUtils.isFragmentActive(fragment))) {
                            if (callback != null) {
                                callback.onSuccess(t);
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // RxJava error actions receive a Throwable, so this cast on the raw
                        // Action1 holds.
                        final Throwable cause = (Throwable) o;
                        if (!checkActive ||
                                (checkActive && FragmentRxUtils.isFragmentActive(fragment))) {
                            if (callback != null) {
                                // A NullPointerException thrown from the callback's onError is
                                // recorded instead of propagating; one thrown from onSuccess is
                                // not caught here.
                                try {
                                    if (cause instanceof ServiceFailure) {
                                        callback.onError((ServiceFailure) cause);
                                    } else {
                                        callback.onError(new ServiceFailure(cause));
                                    }
                                }
                                catch (NullPointerException ex){
                                    AppTracker.recordException(ex);
                                }
                            }
                        }
                    }
                });
    }

    public static <T> Subscription subscribeInActivity(com.trello.rxlifecycle.ActivityLifecycleProvider activity, Observable<T> observable,
                                                       ServiceCallback<T> callback) {
        // The activity must be an RxActionBarActivity or the cast throws ClassCastException; the
        // lifecycle binding ends the stream with the activity, so no active check follows.
        return subscribeDetached(observable
                .compose(((RxActionBarActivity) activity).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    public static <T> Subscription subscribeInFragment(com.trello.rxlifecycle.FragmentLifecycleProvider fragment, Observable<T> observable,
                                                       ServiceCallback<T> callback) {
        // The fragment must be both a Fragment and a CredentialBaseFragment; callbacks run on the
        // main thread and only while isFragmentActive holds.
        return subscribeWithCallback((Fragment) fragment, observable
                .compose(((CredentialBaseFragment) fragment).bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread()), callback, true);
    }

    public static <T> Subscription subscribeDetached(final Observable<T> observable,
                                                     final ServiceCallback<T> callback) {
        // No observeOn here, so callbacks run on whichever thread emits, an IO thread unless the
        // observable itself switches.
        return subscribeWithCallback(null, observable, callback, false);
    }

}
