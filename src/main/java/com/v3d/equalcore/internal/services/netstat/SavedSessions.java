/*
 * Wraps the per-slot session list so JsonFileStore can write and read it as one JSON object.
 */
package com.v3d.equalcore.internal.services.netstat;

import java.util.ArrayList;

class SavedSessions
{
    private final ArrayList<NetworkConnectivitySession> sessions;

    SavedSessions(ArrayList<NetworkConnectivitySession> sessions)
    {
        this.sessions = sessions;
    }

    ArrayList<NetworkConnectivitySession> getSessions()
    {
        return this.sessions;
    }
}
