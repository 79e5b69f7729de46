/*
 * Pulls messages from the server and turns them into stored, acknowledged and broadcast messages.
 * fetchMessages first checks the settings and network modes, then builds the list of stored ids
 * and submits a ComlinkLoader to the executor. When the loader reports KPIs, saveNewMessages reads
 * the cache file that ComlinkResponseParser wrote and deletes it. It then drops KPIs whose id is
 * already stored and saves the rest. After that, each returned KPI is acknowledged and broadcast,
 * and the caller's MessageCallback is told the outcome.
 */
package com.v3d.equalcore.internal.comlink.fetch;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.external.manager.message.EQMessageStatus;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.comlink.ComlinkCallback;
import com.v3d.equalcore.internal.comlink.ComlinkLoader;
import com.v3d.equalcore.internal.comlink.ComlinkMessageSender;
import com.v3d.equalcore.internal.comlink.MessageCallback;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.exception.EQEqualSQLException;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.upload.MessageService;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.FileObjectCache;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import k.e.b.a.log.LogUtil;

/**
 * Fetches messages from the server, stores the new ones and broadcasts them.
 */
public class MessageFetcher {

    private final MessageService messageDb;
    private final Context context;
    private final KpiProviderService provider;
    private final TaskExecutor executor;
    private final Looper looper;
    private final RoamingCondition settings;
    private final BroadcastSender broadcaster;

    /**
     * Reads stored message ids, saves KPIs and sends acknowledgements, all backed by the event
     * store's message storage from the database singleton.
     */
    private final ComlinkMessageSender idStore;

    /**
     * Constructor
     * 
     * @param context App/Service context
     * @param settings RoamConfig
     * @param executor executor
     * @param looper manager looper
     */
    public MessageFetcher(Context context, RoamingCondition settings,
            MessageService messageDb,
            KpiProviderService provider,
            ManagerRegistry managerRegistry,
            TaskExecutor executor,
            Looper looper, BroadcastSender broadcaster) {

        this.context = context;
        this.settings = settings;
        this.provider = provider;
        this.executor = executor;
        this.looper = looper;
        this.broadcaster = broadcaster;

        this.messageDb = messageDb;
        idStore = new ComlinkMessageSender(EqualDatabaseManager.getInstance().getEventStore().getMessageStorage(), managerRegistry);
    }

    /**
     * Get the list of received messages and save them in database
     * 
     * @param messageFetcher fetcher whose context and message store are used
     */
    static void saveNewMessages(MessageFetcher messageFetcher) {

        // Static and given the fetcher explicitly; it runs from the loader callback after the
        // parser has written the cache file.
        LogUtil.verbose("V3D-EQ-COMLINK", "saveNewMessages");
        Context appContext = messageFetcher.context.getApplicationContext();

        if (FileObjectCache.exists(appContext, "com.v3d.eqcore.newMessages")) {
            LogUtil.debug("V3D-EQ-COMLINK", "New Message File Found");

            Object temp = FileObjectCache.load(appContext, "com.v3d.eqcore.newMessages");
            ArrayList<EQComlinkKpi> kpis = null;

            if (temp == null || !(temp instanceof ArrayList)) {
                LogUtil.warning("V3D-EQ-COMLINK", "Data retreived from file is not an ArrayList");
            } else {
                kpis = (ArrayList<EQComlinkKpi>) temp;
            }
            // The file is deleted even when its content was unusable, so a bad file is not read
            // again on the next fetch.
            FileObjectCache.delete(appContext, "com.v3d.eqcore.newMessages");

            // Drop the messages whose id is already stored
            try {
                // If reading the stored ids throws, the catch below skips the whole filter and
                // every cached KPI is saved.
                ArrayList<String> ids = (ArrayList<String>) messageFetcher.idStore.getMessageIds();
                if (kpis != null) {
                    if (kpis.size() == 0) {
                        LogUtil.debug("V3D-EQ-COMLINK", "No new messages in file");
                    }
                    // Iterates over a clone so that kpis.remove does not break the loop with a
                    // ConcurrentModificationException. Example: stored ids 3 and 7, with cached
                    // messages 3 and 5, leave only 5 to save.
                    for (EQComlinkKpi kpi : (ArrayList<EQComlinkKpi>) kpis.clone()) {
                        if (!ids.isEmpty()) {
                            if (ids.contains(String.valueOf(kpi.getComlinkKpiPart().getMessageID()))) {
                                LogUtil.debug("V3D-EQ-COMLINK", "Received Message with already stored ID => "
                                        + kpi.getComlinkKpiPart().getMessageID());
                                kpis.remove(kpi);
                            }
                        } else {
                            LogUtil.debug("V3D-EQ-COMLINK", "No Messages previously stored in the database");
                        }
                    }
                } else {
                    LogUtil.warning("V3D-EQ-COMLINK", "Failed to get messages from temporary storage file");
                }
            } catch (EQEqualSQLException eee) {
                LogUtil.warning("V3D-EQ-COMLINK", eee.toString());
            }

            if (kpis != null && !kpis.isEmpty()) {
                for (EQComlinkKpi kpi : kpis) {
                    try {
                        kpi.getComlinkKpiPart().setReadStatus(EQMessageStatus.MESSAGE_NEW_STATUS.getKey());
                        // A failed save is logged and the loop goes on with the next KPI.
                        messageFetcher.idStore.saveKpi(kpi);
                        // The ids are read again after each save only to log the growing list.
                        List<String> storedIds = messageFetcher.idStore.getMessageIds();
                        StringBuilder values = new StringBuilder();
                        for (String newId : storedIds) {
                            values.append(newId);
                            values.append(",");
                        }
                        LogUtil.verbose("V3D-EQ-COMLINK", "New Identifiers Aggregated String => " + values.toString());
                    } catch (EQEqualSQLException eqe) {
                        LogUtil.debug("V3D-EQ-COMLINK", eqe.toString());

                    }

                }
            }
        } else {
            LogUtil.debug("V3D-EQ-COMLINK", "No new Messages to insert in DataBase");
        }

    }

    /**
     * Broadcast the new messages to the client application
     * 
     * @param messageFetcher fetcher whose context and broadcaster are used
     * @param newMessages
     */
    static void broadcastNewMessages(MessageFetcher messageFetcher, List<EQMessage> newMessages) {
        BundleBuilder data = new BundleBuilder();
        data.putArrayList("com.v3d.eqcore.equalone.EXTRA_MESSAGES",
                new ArrayList<>(newMessages));
        messageFetcher.broadcaster.send(messageFetcher.context,
                "com.v3d.equalone.ACTION_NEW_MESSAGES",
                data.build());
    }

    /**
     * Will pull messages from server and store it in database.
     */
    public Future<?> fetchMessages(boolean ignoreRoaming, final MessageCallback callback) {
        // When settings.isRoaming() returns false, the fetch is refused with technical error 8000
        // and nothing is submitted, so the caller gets a null Future.
        if (!settings.isRoaming()) {
            callback.onTechnicalError(new EQTechnicalException(8000, "Message service is disabled by the user"));
            return null;
        }

        try {

            // Callers passing true skip both the roaming and the Wi-Fi mode checks.
            if (!ignoreRoaming) {

                // Check if no roaming mode is enabled, this call can throw RoamingModeEnabledException
                // exception in case of roaming
                // Check if this a wifi call and wifi mode is enabled
                EQManagerUtils.checkNetworkModes(context, provider, settings.isStrict(), settings.getMode());

            }

            // Collect the message ids already stored in the database
            StringBuilder mmessageIds = new StringBuilder();
            try {
                // Example: stored ids 4 and 9 give "4,9," with a trailing comma. No stored ids, or
                // a database error, give an empty string to the loader.
                List<String> ids = idStore.getMessageIds();
                if (!ids.isEmpty()) {
                    for (String idn : ids) {
                        mmessageIds.append(idn);
                        mmessageIds.append(",");
                    }
                } else {
                    mmessageIds.append("");
                }
            } catch (EQEqualSQLException eee) {
                LogUtil.warning("V3D-EQ-COMLINK", eee.getMessage());
            }

            // The loader runs on the executor and reports back only through this callback.
            ComlinkLoader comlinkLoader = new ComlinkLoader(messageDb, mmessageIds.toString(), provider, looper, new ComlinkCallback() {

                @Override
                public void onTechnicalError(EQTechnicalException tech) {
                    callback.onTechnicalError(tech);

                }


                @Override
                public void onKpisLoaded(ArrayList<EQComlinkKpi> kpis) {

                    // Runs before the empty check, so the file written by the parser is consumed
                    // on every load, including loads that returned no KPIs.
                    saveNewMessages(MessageFetcher.this);

                    if (kpis == null || kpis.isEmpty()) {
                        callback.onSynchronized();
                        return;
                    }

                    ArrayList<EQMessage> msgList = new ArrayList<>();

                    // Send Acknowledgment if Kpi Parser successful
                    for (EQComlinkKpi kpi : kpis) {
                        // Each KPI is acknowledged and then added as it is, since EQComlinkKpi is
                        // used directly as an EQMessage.
                        idStore.sendAckMessage(kpi);
                        // convert the EQComlinKpi to a EQMessage
                        msgList.add(kpi);
                    }

                    // Send new message broadcast
                    broadcastNewMessages(MessageFetcher.this, msgList);

                    // Called only after the broadcast has been sent.
                    callback.onMessagesReceived(msgList);
                }
            });

            // Exceptions thrown while the loader runs reach the caller as technical errors through
            // TaskFailureHandler.
            return executor.submit(comlinkLoader, new TaskFailureHandler(callback));

        } catch (EQManagerUtils.RoamingModeEnabledException | EQManagerUtils.WiFiModeEnabledException error) {
            // These come from checkNetworkModes and are reported as functional errors, not
            // technical ones, with a null Future.
            callback.onFunctionalError(error);
            return null;
        }
    }
}
