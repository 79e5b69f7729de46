/*
 * Subscribes an observable on the IO scheduler, delivers its result or error on the Android main
 * thread and maps them onto a ServiceCallback. No lifecycle binding is applied, so the returned
 * Subscription is the caller's only means of stopping delivery.
 */
package app.strings;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxSubscriptions {

    public static <T> Subscription subscribeInBackground(Observable<T> observable,
                                                         final ServiceCallback<T> callback) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // With a null callback the work still runs and its result is dropped.
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable cause = (Throwable) o;
                        if (callback != null) {
                            // Other throwables are wrapped so the callback handles one error type.
                            if (cause instanceof ServiceFailure) {
                                callback.onError((ServiceFailure) cause);
                            } else {
                                callback.onError(new ServiceFailure(cause));
                            }
                        }
                    }
                });
    }
}
