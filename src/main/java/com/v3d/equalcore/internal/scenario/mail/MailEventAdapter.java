package com.v3d.equalcore.internal.scenario.mail;

/**
 * Mail event listener used by the mail worker.
 *
 */
class MailEventAdapter implements javax.mail.event.ConnectionListener
{
}
