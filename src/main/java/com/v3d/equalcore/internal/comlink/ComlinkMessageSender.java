/*
 * Turns message state changes into receipt KPIs. sendAckMessage marks a received message as new
 * and has sendReceipt post an acknowledgement. onMessageOpened loads the stored KPI, wraps its
 * part in a fresh SLM KPI, and sendReadMessage posts a READ receipt only if the message is not
 * already read. Receipts go out through KpiEnvelopePoster with isResult false, so they are spooled
 * but never saved as results.
 */
package com.v3d.equalcore.internal.comlink;

import android.os.Bundle;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.external.manager.message.EQMessageStatus;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.database.messages.MessageStorage;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQEqualSQLException;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.kpi.part.EQComlinkKpiPart;
import k.e.b.a.log.LogUtil;

import java.util.List;

/**
 * Communication with server to send and receive messages
 *
 */

public class ComlinkMessageSender {

    /**
     * Storage shared for inserting messages, loading them by id, listing ids and recording read
     * status.
     */
    private final MessageStorage database;
    /**
     * Registry handed to KpiEnvelopePoster so receipts reach the spooler.
     */
    private final ManagerRegistry dispatcher;

    public ComlinkMessageSender(MessageStorage database, ManagerRegistry dispatcher) {
        this.database = database;
        this.dispatcher = dispatcher;
    }

    /**
     * To update message status in database
     * and send it to the server
     *
     * @param kpi     {@link EQComlinkKpi} object associated to the concerned event.
     * @param newStatus the new message status
     */
    private void sendReceipt(EQComlinkKpi kpi, int newStatus) {


        kpi.getComlinkKpiPart().setMessageID(kpi.getComlinkKpiPart().getMessageID());

        LogUtil.debug("V3D-EQ-COMLINK", "send Token for message ID = " + kpi.getMessageId() + ", status = " + newStatus);

        // Status 0 acknowledges reception, any other status marks the message as read
        if (newStatus != 0) {
            // Any non-zero status takes the READ path: receipt type READ, reception status 200,
            // read status READ, then a storage update. An update failure is only logged, and the
            // receipt is still posted.
            kpi.getComlinkKpiPart().setReceiptType("READ");
            kpi.getComlinkKpiPart().setReceptionKPIStatus(200);
            kpi.getComlinkKpiPart().setReadStatus(EQMessageStatus.MESSAGE_READ_STATUS.getKey());

            // Update base to signal the message has been read
            try {
                database.updateMessage(kpi);
            } catch (EQEqualSQLException e) {
                LogUtil.warning("V3D-EQ-COMLINK", e.toString());
            }
        } else {
            // A status of exactly 0 takes the ACK path with reception status 100 and no storage
            // update.
            kpi.getComlinkKpiPart().setReceiptType("ACK");
            kpi.getComlinkKpiPart().setReceptionKPIStatus(100);
        }

        Bundle bundle = new Bundle();
        // isResult false makes postEnvelope skip result saving. isSpoolerEnabled is not set, so it
        // defaults to true and the receipt is saved to the spooler.
        bundle.putSerializable("isResult", false);
        KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, bundle), dispatcher);
    }

    /**
     * Get list of message identifier.
     *
     * @return List of identifiers.
     * @throws EQEqualSQLException Error during getting message IDs
     */
    public List<String> getMessageIds() throws EQEqualSQLException {
        return database.getMessageIds();
    }

    /**
     * Called when a message is read to publish the result
     *
     * @param aMessage The message read
     */
    public void onMessageOpened(EQMessage aMessage) {
        try {
            // Load kpi compiled from base
            EQComlinkKpi kpi = database.getMessage(aMessage.getMessageId());

            // The receipt is a new SLM KPI rather than the stored one, and its scenario and
            // session ids share one millisecond timestamp. It reuses the stored KPI's comlink
            // part, so the read status held there decides whether sendReadMessage sends anything.
            EQComlinkKpi kpiComlinkStatus = new EQComlinkKpi(EQServiceMode.SLM);
            long scenarioId = System.currentTimeMillis();
            kpiComlinkStatus.setScenarioId(scenarioId);
            kpiComlinkStatus.setSessionId(scenarioId);
            kpiComlinkStatus.setComlinkKpiPart(kpi.getComlinkKpiPart());

            // Send message opened to server
            sendReadMessage(kpiComlinkStatus);
        } catch (EQEqualSQLException e) {
            // A storage failure is logged and no receipt is sent.
            LogUtil.error("V3D-EQ-COMLINK", e.getMessage());
        }
    }

    /**
     * Save a KPI to database.
     *
     * @param kpi The COMLINK Kpi to save in database
     *
     * @throws EQEqualSQLException Error during saving KPI
     */
    public void saveKpi(EQComlinkKpi kpi) throws EQEqualSQLException {
        database.insertMessage(kpi);
    }

    /**
     * To send an Ack Message KPI of a received message
     *
     * @param event       {@link EQComlinkKpi} object associated to the concerned event.
     */
    public void sendAckMessage(EQComlinkKpi event) {
        // A KPI without a comlink part is only logged. Otherwise its read status becomes NEW, and
        // NEW's key is passed as the receipt status, which selects the ACK branch only when that
        // key is 0.
        LogUtil.verbose("V3D-EQ-COMLINK", "sendAckMessage()");
        EQComlinkKpiPart comlinkStatus = event.getComlinkKpiPart();
        if (comlinkStatus != null) {
            EQMessageStatus status = EQMessageStatus.MESSAGE_NEW_STATUS;
            comlinkStatus.setReadStatus(status.getKey());
            // Send token
            sendReceipt(event, status.getKey());
        } else {
            LogUtil.debug("V3D-EQ-COMLINK", "receivedMessage Message is Null");
        }
    }

    /**
     * To send a Read Message KPI of a read message
     *
     * @param event       {@link EQComlinkKpi} object associated to the concerned event.
     */
    private void sendReadMessage(EQComlinkKpi event) {
        LogUtil.verbose("V3D-EQ-COMLINK", "sendReadMessage()");

        EQComlinkKpiPart comlinkStatus = event.getComlinkKpiPart();

        // Only messages whose read status is NEW or NOT_READ get a READ receipt. An already read
        // message, or one without a part, is only logged. Once the read status has been stored,
        // later opens of the same message send no further receipt.
        if (comlinkStatus != null && (
                comlinkStatus.getReadStatus() == EQMessageStatus.MESSAGE_NEW_STATUS.getKey() ||
                comlinkStatus.getReadStatus() == EQMessageStatus.MESSAGE_NOT_READ_STATUS.getKey()))
        {
            EQMessageStatus status = EQMessageStatus.MESSAGE_READ_STATUS;
            comlinkStatus.setReadStatus(status.getKey());
            // Send token
            sendReceipt(event, status.getKey());
        } else {
            LogUtil.debug("V3D-EQ-COMLINK", "Opened Message is Null");
        }
    }

}
