package com.v3d.equalcore.inpc.server;

import com.v3d.equalcore.external.manager.completion.EQCompletionListener;

/**
 * This task is run on the main thread to notify listeners.
 */
class ListenerDispatchTask implements Runnable
{



    /**
     * Listeners are read from the dispatcher when the task runs, not copied when it is posted.
     */
    final  ListenerDispatcher dispatcher;

    ListenerDispatchTask(ListenerDispatcher dis)
    {
        dispatcher = dis;
    }

    @Override
    public void run()
    {

        // The list is a plain ArrayList; changing it during this loop throws
        // ConcurrentModificationException.
        for (EQCompletionListener listener: dispatcher.listeners)
        {
            listener.onComplete();
        }
    }
}
