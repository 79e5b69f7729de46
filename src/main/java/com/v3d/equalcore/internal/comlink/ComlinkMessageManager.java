/*
 * Exposes the messaging API as a platform manager named MESSAGE. Opening a message is forwarded to
 * a ComlinkMessageSender, which records the read status and posts a read receipt. Registering a
 * listener triggers a fetch through the MessageFetcher. start and stop do nothing, so the manager
 * holds no running work of its own and needs no particular order between them.
 */
package com.v3d.equalcore.internal.comlink;

import android.content.Context;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.api.MessagingApi;
import com.v3d.equalcore.internal.comlink.fetch.MessageFetcher;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

/**
 * Root of the platform module dedicated to communicate with server
 * to exchange messages.
 */
public class ComlinkMessageManager extends BaseManager<RoamingCondition> implements MessagingApi {

    /**
     * Message receiver
     */
    private final MessageFetcher receiver;

    /**
     * Message sender
     */
    private final ComlinkMessageSender sender;

    /**
     * Constructor.
     *
     * @param externalContext External context to get platform context from
     * @param domainObject    Metadata associated to this manager
     * @param receiver        Receiver to fetch message
     * @param dispatcher      Registry to dispatch new message
     */
    public ComlinkMessageManager(Context externalContext, RoamingCondition domainObject, MessageFetcher receiver, ManagerRegistry dispatcher) {
        super(externalContext, domainObject);
        this.receiver = receiver;
        // The sender is wired at construction to the message storage of the shared
        // EqualDatabaseManager instance. That instance must already be usable when this manager is
        // built.
        this.sender = new ComlinkMessageSender(
                EqualDatabaseManager
                        .getInstance()
                        .getEventStore()
                        .getMessageStorage(),
                dispatcher
        );
    }

    /**
     * Return the name of the manager.
     *
     * @return Value unique name of the manager.
     */
    @Override
    public String getName() {
        // Fixed name that identifies this manager among the others.
        return "MESSAGE";
    }

    /**
     * Start the manager once all initialization has been done.
     */
    @Override
    public void start() {
        // Do nothing
    }

    /**
     * Stop the manager when asynchronous operations has to be killed.
     */
    @Override
    public void stop(EQKpiEvents forceStop) {
        // Do nothing
    }

    /**
     * Mark a message as opened and send its read receipt.
     *
     * @param message Opened message
     * @throws IllegalArgumentException Failed to send message
     */
    @Override
    public void sendMessage(EQMessage message) throws IllegalArgumentException {
        // On the path shown, database errors are logged inside onMessageOpened and this call
        // returns normally instead of raising an exception.
        sender.onMessageOpened(message);
    }

    /**
     * Register a callback to be notified of messages.
     *
     * @param listener Listener to notify
     * @throws IllegalArgumentException Failed to register callback
     */
    @Override
    public void registerHandler(MessageCallback listener) throws IllegalArgumentException {
        // Every registration starts a new fetch with true as its first argument. Messages, errors
        // and the synchronized signal reach the listener through its MessageCallback methods.
        receiver.fetchMessages(true, listener);
    }
}
