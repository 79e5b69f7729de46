/*
 * Logs javax.mail connection lifecycle events at debug level under the mail tag, each line naming
 * the event source; it never changes state or reacts to the connection.
 */
package com.v3d.equalcore.internal.scenario.mail;

import javax.mail.event.ConnectionEvent;

import k.e.b.a.log.LogUtil;

/**
 * Mail event listener used by the mail worker.
 *
 */
class MailEventAdapter implements javax.mail.event.ConnectionListener
{
    private static final String TAG = "V3D-EQ-MAIL-SSM";

    @Override
    public void opened(ConnectionEvent e)
    {
        LogUtil.debug(TAG, "Connection opened: " + e.getSource());
    }

    @Override
    public void disconnected(ConnectionEvent e)
    {
        // A drop is only logged, not acted on.
        LogUtil.debug(TAG, "Connection lost: " + e.getSource());
    }

    @Override
    public void closed(ConnectionEvent e)
    {
        LogUtil.debug(TAG, "Connection closed: " + e.getSource());
    }
}
