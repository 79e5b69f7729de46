/*
 * Turns a failed ticket-fetch task into an empty result. The executor calls onFailure with the
 * exception, which is logged, and the listener is then answered with an empty ticket list, as on a
 * normal load.
 */
package com.v3d.equalcore.internal.ticket.fetch;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

public final class TicketFailureHandler implements TaskExecutor.FailureCallback {
    public final DatabaseTicketsListener callback;

    public TicketFailureHandler(DatabaseTicketsListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        LogUtil.info("EXAMPLECO-EQ-TICKET", " task execution failed for reason : " + e);
        this.callback.onTicketsLoaded(new ArrayList<>());
    }
}
