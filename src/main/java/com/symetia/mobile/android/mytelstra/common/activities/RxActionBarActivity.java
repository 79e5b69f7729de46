/*
 * Publishes each lifecycle callback of an AppCompat activity into one subject, so Rx streams can
 * be tied to the activity's lifecycle through the transformer methods. Opening events (CREATE,
 * START, RESUME) are emitted after the super call and closing events (PAUSE, STOP, DESTROY) before
 * it. Streams that end at a closing event therefore stop while the activity is still in its prior
 * state.
 */
package com.symetia.mobile.android.mytelstra.common.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxActionBarActivity extends AppCompatActivity implements com.trello.rxlifecycle.ActivityLifecycleProvider {

    /**
     * Holds only the latest event, so a subscriber that joins before onCreate sees nothing until
     * CREATE.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject
            .create();

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream ends at the event paired with the latest one: bound after RESUME it ends at
        // PAUSE, and bound after CREATE it ends at DESTROY.
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    /**
     * The lifecycle events of this activity, the latest one replayed to each new subscriber.
     */
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Ends a stream when this activity reaches the given lifecycle event.
     */
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

}
