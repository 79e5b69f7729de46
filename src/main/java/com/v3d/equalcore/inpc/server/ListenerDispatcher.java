/*
 * Holds a list of EQCompletionListeners and a Handler on the main looper; notifyListeners posts
 * one task that calls onComplete on each listed listener.
 */
package com.v3d.equalcore.inpc.server;

import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.external.manager.completion.EQCompletionListener;
import aidl.userinterfacedata.OnNewDataListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher
{


    final List<EQCompletionListener> listeners;
    final private Handler handler;

    public ListenerDispatcher()
    {
        listeners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());


        new OnNewDataListener.Stub() {
            @Override
            public void onNewData() {

                notifyListeners(ListenerDispatcher.this);
            }
        };


    }

    /**
     * The task iterates the list when it runs, so listeners added after posting but before it runs
     * are also called.
     */
    static void notifyListeners(ListenerDispatcher dispatcher) {
        dispatcher.handler.post(new ListenerDispatchTask(dispatcher));

    }
}
