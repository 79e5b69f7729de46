package com.v3d.equalcore.internal.scenario.mail;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQMailKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.pause.PauseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;

import javax.activation.DataHandler;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Service;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import k.e.b.a.log.LogUtil;

/**
 * Runs one mail test on its own thread: sends the configured message (with a generated
 * attachment of the configured size in kilobytes) through the outgoing SMTP server, then, when an
 * incoming server is set, waits until the message can be read back from its IMAP inbox. The end
 * id and termination code go into the mail KPI, and the pause handler is told the step is over
 * (message 10).
 * End ids: 1 success, 2 message not sent, 3 sent but not read back, 4 timeout, 5 cancelled.
 */
class MailWorker implements Runnable {

    private static final String TAG = "V3D-EQ-MAIL-SSM";

    /** Message of the pause handler that ends the step */
    private static final int MESSAGE_END = 10;

    /** Delay between two looks into the incoming inbox, in ms */
    private static final long INBOX_POLL_DELAY = 1000;

    private final Context context;
    private final PauseHandler handler;
    private final EQMailKpi kpi;
    private final MailStepConfig config;
    private final Timer timeoutTimer = new Timer("TIMER_MailWorker_TimeOut_" + System.currentTimeMillis());

    /** True once an end id is set: later results are dropped */
    private boolean finished = false;

    /** The connection in use, closed by {@link #stop(int, String)} to end a blocked exchange */
    private Service connection;

    /**
     * The provider service is not needed by the mail exchange itself: the executor collects the
     * network and location values.
     */
    MailWorker(Context context, PauseHandler handler, EQMailKpi kpi, MailStepConfig config, KpiProviderService providerManager) {
        this.context = context;
        this.handler = handler;
        this.kpi = kpi;
        this.config = config;
    }

    @Override
    public void run() {
        timeoutTimer.schedule(new TimeoutTask(this), config.getTimeout() * 1000L);
        Session session = Session.getInstance(buildProperties());
        File attachment = null;
        String messageId;
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(config.getFrom()));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(config.getTo()));
            message.setSubject(config.getSubject());
            message.setSentDate(new Date());
            if (config.getAttachment() > 0) {
                attachment = DateFormatter.createRandomUploadFile(context, config.getAttachment());
                MimeMultipart multipart = new MimeMultipart();
                MimeBodyPart text = new MimeBodyPart();
                text.setText(config.getContent() != null ? config.getContent() : "");
                multipart.addBodyPart(text);
                MimeBodyPart file = new MimeBodyPart();
                file.setDataHandler(new DataHandler(new AttachmentFile(attachment)));
                file.setFileName(config.getFilename() != null && !config.getFilename().isEmpty() ? config.getFilename() : attachment.getName());
                multipart.addBodyPart(file);
                message.setContent(multipart);
            } else {
                message.setText(config.getContent() != null ? config.getContent() : "");
            }
            message.saveChanges();
            messageId = message.getMessageID();

            Transport transport = session.getTransport("smtp");
            if (!use(transport)) {
                return;
            }
            transport.addConnectionListener(new MailEventAdapter());
            transport.addTransportListener(new MailEventObserver());
            LogUtil.debug(TAG, "Send through " + config.getOutgoingServer() + ":" + config.getPort());
            transport.connect(config.getOutgoingServer(), config.getPort(), config.getFrom(), config.getPassword());
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
        } catch (MessagingException | IOException e) {
            LogUtil.warning(TAG, "Mail not sent (" + e + ")");
            end(2, e.getMessage());
            return;
        } finally {
            if (attachment != null && !attachment.delete()) {
                LogUtil.warning(TAG, "Could not delete " + attachment);
            }
        }

        if (config.getIncomingServer() == null || config.getIncomingServer().isEmpty()) {
            end(1, null);
            return;
        }
        try {
            Store store = session.getStore("imap");
            if (!use(store)) {
                return;
            }
            store.addConnectionListener(new MailEventAdapter());
            LogUtil.debug(TAG, "Read back from " + config.getIncomingServer());
            store.connect(config.getIncomingServer(), config.getFrom(), config.getPassword());
            while (!isFinished()) {
                if (inboxHolds(store, messageId)) {
                    store.close();
                    end(1, null);
                    return;
                }
                Thread.sleep(INBOX_POLL_DELAY);
            }
            store.close();
        } catch (MessagingException e) {
            LogUtil.warning(TAG, "Mail not read back (" + e + ")");
            end(3, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            end(3, e.getMessage());
        }
    }

    /**
     * Ends the test from outside the worker thread: reason 1 is the step timeout, reason 2 a
     * cancellation with its code. The open connection is closed so a blocked exchange ends.
     */
    void stop(int reason, String code) {
        LogUtil.info(TAG, "stop(" + reason + ", " + code + ")");
        if (reason == 1) {
            end(4, "TimeOut");
        } else {
            end(5, code);
        }
        Service service;
        synchronized (this) {
            service = connection;
        }
        if (service != null) {
            try {
                service.close();
            } catch (MessagingException e) {
                LogUtil.warning(TAG, "Could not close the mail connection (" + e + ")");
            }
        }
    }

    private Properties buildProperties() {
        Properties properties = new Properties();
        String timeout = String.valueOf(config.getTimeout() * 1000L);
        properties.put("mail.smtp.auth", String.valueOf(config.getPassword() != null && !config.getPassword().isEmpty()));
        properties.put("mail.smtp.connectiontimeout", timeout);
        properties.put("mail.smtp.timeout", timeout);
        properties.put("mail.imap.connectiontimeout", timeout);
        properties.put("mail.imap.timeout", timeout);
        return properties;
    }

    /**
     * @return true when the message with this id is in the inbox
     */
    private boolean inboxHolds(Store store, String messageId) throws MessagingException {
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        try {
            for (Message message : inbox.getMessages()) {
                String[] ids = message.getHeader("Message-ID");
                if (ids != null) {
                    for (String id : ids) {
                        if (id.trim().equals(messageId)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } finally {
            inbox.close(false);
        }
    }

    /**
     * Keeps the connection to be closed on stop.
     *
     * @return false when the test is already over
     */
    private synchronized boolean use(Service service) {
        connection = service;
        return !finished;
    }

    private synchronized boolean isFinished() {
        return finished;
    }

    /**
     * Sets the end of the test once and tells the pause handler.
     */
    private void end(int endId, String code) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        timeoutTimer.cancel();
        kpi.getMailKpiPart().setEndId(endId);
        if (code != null) {
            kpi.getMailKpiPart().setTerminaisonCode(code);
        }
        LogUtil.info(TAG, "End id " + endId);
        handler.sendEmptyMessage(MESSAGE_END);
    }
}
