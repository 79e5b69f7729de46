/*
 * Dialog fragment base that pushes each lifecycle callback into a BehaviorSubject, so RxLifecycle
 * can end streams at the matching event, and that records dialog start and stop for analytics on
 * resume and pause. Setup events (ATTACH, CREATE, CREATE_VIEW, START, RESUME) are emitted after
 * the super call, while teardown events (PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH) are emitted
 * before it, so bound streams never run outside the matching window.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

import rx.subjects.BehaviorSubject;

public abstract class LifecycleFragment extends DialogFragment implements com.trello.rxlifecycle.FragmentLifecycleProvider {
    /**
     * Protected, so subclasses can read or push into the same event stream that lifecycle() and
     * the bind methods expose.
     */
    protected final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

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
     * Overrides the Activity-taking onAttach variant; ATTACH is emitted only when this variant is
     * invoked by the framework.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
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
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // Every subclass reports under the same fixed dialog name "retained_fragment_dialog", so
        // analytics cannot tell the dialogs apart by this call.
        AppTracker.trackDialogStop("retained_fragment_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTracker.trackDialogStart("retained_fragment_dialog");
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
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
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
