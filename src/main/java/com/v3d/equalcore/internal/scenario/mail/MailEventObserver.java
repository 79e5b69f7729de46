/*
 * Logs the outcome of a javax.mail transport send under the mail tag: delivery at debug level,
 * failure and partial delivery as warnings.
 */
package com.v3d.equalcore.internal.scenario.mail;

import javax.mail.event.TransportEvent;

import k.e.b.a.log.LogUtil;

/**
 * Mail event listener used by the mail worker.
 */
class MailEventObserver implements javax.mail.event.TransportListener
{
    private static final String TAG = "V3D-EQ-MAIL-SSM";

    @Override
    public void messageDelivered(TransportEvent e)
    {
        // Reports only how many addresses the message was sent to, not the addresses themselves.
        LogUtil.debug(TAG, "Message delivered to " + e.getValidSentAddresses().length + " address(es)");
    }

    @Override
    public void messageNotDelivered(TransportEvent e)
    {
        LogUtil.warning(TAG, "Message not delivered");
    }

    @Override
    public void messagePartiallyDelivered(TransportEvent e)
    {
        LogUtil.warning(TAG, "Message partially delivered");
    }
}
