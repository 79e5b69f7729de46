/*
 * Builds the list of socket tasks for one shooter run, choosing download or upload by direction
 * and giving each task its own index and URL.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;

import java.util.ArrayList;
import java.util.Locale;

public final class ShooterSocketTaskFactory {

    public ArrayList<ShooterSocketTask> createSockets(final int socketCount,
                                                      final EQDirection direction,
                                                      final long contentLength,
                                                      final String p_url,
                                                      final ShooterSocketGroup group) {

        // Zero or negative counts are rejected before any task is created.
        if (socketCount < 1) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), //NON-NLS
                    "Can't generate %s sockets", socketCount));
        }

        final ArrayList<ShooterSocketTask> socketList = new ArrayList<>(socketCount);

        for (int i = 0; i < socketCount; i++) {
            // INCOMING gives download tasks and any other direction gives upload tasks. The
            // "&random=" suffix makes every URL differ, and it joins as a query parameter when
            // p_url already carries a query.
            final ShooterSocketTask socketTask = direction == EQDirection.INCOMING ?
                new ShooterSocketDownloadTask(i, contentLength, p_url + "&random=" + Math.random(), group) :
                new ShooterSocketUploadTask(i, contentLength, p_url + "&random=" + Math.random(), group);

            socketList.add(socketTask);
        }

        return socketList;
    }
}
