/*
 * Keeps a local Room store of tickets and messages in step with a remote service reached through
 * Client. Each remote operation builds a request carrying configuration.dqaId and runs it through
 * client.execute. Its result callback then updates ticketDao from the response and finally invokes
 * the caller's optional Boolean callback. The sync path in getTickets reads a last-update time
 * from preferences and applies every returned ticket and new message locally. It acknowledges each
 * newly stored message as RECEIVED one at a time, then purges stale tickets.
 */
package com.v3d.android.library.ticket

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.room.Room
import app.ticket.message.CancelTicketRequest
import app.ticket.message.CreateMessageRequest
import app.ticket.message.CreateTicketRequest
import app.ticket.message.GetTicketRequest
import app.ticket.message.TicketAckRequest
import app.lib.prefs.DelegatingPreferences
import app.ticket.store.entity.MessageEntity
import com.symetia.mobile.android.mytelstra.view.toDate
import com.v3d.android.library.core.client.Client
import com.v3d.android.library.ticket.configuration.TicketConfiguration
import com.v3d.android.library.ticket.database.TicketDatabase
import com.v3d.android.library.ticket.database.model.DatabaseMessage
import com.v3d.android.library.ticket.database.model.DatabaseTicket
import com.v3d.android.library.ticket.model.Message
import com.v3d.android.library.ticket.model.Ticket
import fr.v3d.model.proto.agent.Radio
import fr.v3d.model.proto.agent.TicketResponse
import k.e.b.a.log.LogUtil
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@Keep
class TicketManager(var configuration : TicketConfiguration,
                    private val client : Client,
                    ticketDatabase : TicketDatabase,
                    private val preferences : DelegatingPreferences) {

    val ticketDao = ticketDatabase.ticketDao

    companion object {
        const val TAG = "TicketManager"
    }

    /**
     * Builds the database on the application context. Destructive fallback means a schema change
     * without a migration drops stored tickets. Main-thread queries are allowed because every DAO
     * call here is synchronous on the calling or callback thread.
     */
    constructor(context : Context,
                configuration: TicketConfiguration,
                client : Client) : this(configuration, client,
        Room.databaseBuilder(context.applicationContext,
                TicketDatabase::class.java, "ticket_database")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build(), DelegatingPreferences(context))

    /**
     * Deletes tickets whose last update is older than configuration.purge days; a null purge
     * removes nothing. For purge = 30 the limit is now minus 2,592,000,000 ms, so a ticket last
     * updated 31 days ago is deleted.
     */
    internal fun purgeTickets() {
        configuration.purge?.let { purge ->
            val limitDate = Date(Date().time - TimeUnit.DAYS.toMillis(purge.toLong()))
            // Loads all tickets and filters them in memory.
            val ticketsToPurge = ticketDao.get().filter { it.ticket.lastUpdateDate < limitDate }
            if (ticketsToPurge.isNotEmpty()) {
                ticketDao.delete(*ticketsToPurge.toTypedArray())
            }
        }
    }

    /**
     * Synchronous read of every stored ticket, each wrapped in DatabaseTicket.
     */
    fun getTickets(): List<DatabaseTicket> {
        val tickets = ticketDao.get()
        return tickets.map {
            DatabaseTicket(it)
        }
    }

    fun getTicket(identifier : String): DatabaseTicket? {
        // Yields null when no ticket has this identifier.
        val ticket = ticketDao.getTicket(identifier)
        return ticket?.let {
            DatabaseTicket(it)
        }
    }

    /**
     * Incremental sync: asks for tickets changed since the saved time, which is epoch 0 on first
     * run. It calls back with all local tickets plus the ones that received a new message.
     */
    fun getTickets(callback : ((List<DatabaseTicket>, List<DatabaseTicket>) -> Unit)? = null) {
        // Taken before the request, so changes made on the server while it is in flight still fall
        // inside the next window.
        val newLastUpdateDate = Date()
        val lastUpdateDate = Date(preferences.getLong("LAST_UPDATE_KEY", 0L))
        val ticketRequest = GetTicketRequest(configuration.dqaId, lastUpdateDate)
        client.execute(ticketRequest, callback = object : Client.ResultCallback<TicketResponse?>() {
            override fun onResult(response: TicketResponse?) {
                val updatedTickets = LinkedHashSet<DatabaseTicket>()
                val isSuccessful = response != null && response.code == 200
                if (isSuccessful) {
                    val result = response?.ticketsList
                    if (result != null) {
                        if(result.isNotEmpty()){
                            // The saved time advances only when the response lists tickets; an
                            // empty success keeps the old window.
                            preferences.edit().putLong("LAST_UPDATE_KEY", newLastUpdateDate.time).apply()
                        }
                        for (ticket in result){
                            LogUtil.verbose(TAG, "Will update ticket '${ticket.ticketId}' with status '${ticket.status}', '${ticket.externalStatus.id}', '${ticket.externalStatus.label}', '${ticket.lastUdpateTimestamp.toDate()}'")
                            ticketDao.update(ticket.ticketId, ticket.status, ticket.externalStatus.id, ticket.externalStatus.label, ticket.lastUdpateTimestamp.toDate())
                            val messages = ticket.messagesList.map {
                                // Every server message is stored as INCOMING with the final flag
                                // false.
                                MessageEntity(it.messageId, ticket.ticketId, it.creationTimestamp.toDate(), it.content, Message.Direction.INCOMING, false)
                            }

                            for (message in messages){

                                val databaseMessage = ticketDao.insert(message)
                                // A null result from insert means no acknowledgement is sent and
                                // the ticket is not reported as updated.
                                databaseMessage?.let {
                                    // Blocks this callback thread until the RECEIVED ack answers,
                                    // so acks go out one at a time in message order. The latch
                                    // also counts down on a failed ack, so the loop continues.
                                    val lock = CountDownLatch(1)
                                    acknowledgeMessage(it, ticket.ticketId, TicketAckRequest.AckType.RECEIVED, callback = LatchCountDownCallback(lock))
                                    lock.await()
                                    // Re-read after the insert so the reported ticket includes the
                                    // new message; the set holds each ticket in first-added order.
                                    getTicket(ticket.ticketId)?.let(updatedTickets::add)
                                }
                            }
                        }
                        // Purging runs only after a successful response with a non-null ticket
                        // list.
                        purgeTickets()
                    }
                }
                // Also reached on failure, with an empty updated list.
                callback?.invoke(getTickets(), updatedTickets.toList())
            }
        })
    }

    /**
     * Only a successful READ ack marks the message read locally; RECEIVED acks change nothing in
     * the store. The optional handler is passed on to client.execute.
     */
    private fun acknowledgeMessage(message : DatabaseMessage, ticketId : String, ackType : TicketAckRequest.AckType, handler : Handler? = null, callback: ((Boolean) -> Unit)? = null){
        val ack = TicketAckRequest(message, ticketId, ackType, configuration.dqaId)
        client.execute(ack, handler, object : Client.ResultCallback<TicketResponse?>() {
            override fun onResult(response: TicketResponse?) {
                // A 107 response is also treated as acknowledged
                val isSuccessful = (response != null && response.code == 200) || (response != null && response.code == 107)
                if (isSuccessful && ackType == TicketAckRequest.AckType.READ){
                    ticketDao.setMessageRead(message.identifier)
                }
                callback?.invoke(isSuccessful)
            }
        })
    }

    fun acknowledgeMessage(message : DatabaseMessage, ticket: DatabaseTicket, callback: ((Boolean) -> Unit)? = null) {
        // Public path always sends READ and passes a main-looper Handler.
        acknowledgeMessage(message, ticket.identifier, TicketAckRequest.AckType.READ, Handler(Looper.getMainLooper()), callback)
    }

    fun createTicket(ticket : Ticket, radio : Radio?, callback: ((Boolean) -> Unit)? = null){
        // Local id combines dqaId with the ticket's creation time in milliseconds; it is stored
        // with the ticket on insert.
        val localId = configuration.dqaId + ticket.creationDate.time
        val createTicketRequest = CreateTicketRequest(ticket, radio, localId, configuration.dqaId, configuration.campaignIdentifier)
        client.execute(createTicketRequest, callback = object : Client.ResultCallback<TicketResponse?>() {
            override fun onResult(response: TicketResponse?) {
                val isSuccessful = response != null && response.code == 200
                // Stores the first returned ticket whenever the response lists one, independent of
                // the code checked above.
                response?.ticketsList?.firstOrNull()?.let {
                    ticketDao.insert(ticket, localId, it.externalStatus.id, it.externalStatus.label, it.lastUdpateTimestamp.toDate())
                }
                callback?.invoke(isSuccessful)
            }
        })
    }

    fun deleteTicket(ticket : DatabaseTicket,  callback: ((Boolean) -> Unit)? = null){
        val deleteTicketRequest = CancelTicketRequest(ticket, configuration.dqaId)
        client.execute(deleteTicketRequest, callback = object : Client.ResultCallback<TicketResponse?>() {
            override fun onResult(response: TicketResponse?) {
                // A null response compares unequal to 200, so it counts as failure.
                val isSuccessful = response?.code == 200
                if (isSuccessful) {
                    // The local row is removed only after the server confirms the cancel.
                    ticketDao.delete(ticket.identifier)
                }
                callback?.invoke(isSuccessful)
            }
        })
    }

    fun addMessage(message : Message, ticket : DatabaseTicket, callback: ((Boolean) -> Unit)? = null){
        // Closed or canceled tickets take no messages; the callback gets false and no request is
        // sent.
        val isClosed = ticket.status == DatabaseTicket.TicketStatus.CLOSED || ticket.status == DatabaseTicket.TicketStatus.CANCELED
        if (!isClosed){
            // Message time in ms followed by the ticket id, e.g. 1700000000000 and "T1" give
            // "1700000000000T1".
            val localId = message.date.time.toString() + ticket.identifier
            val addMessageRequest = CreateMessageRequest(message, localId, ticket, configuration.dqaId)
            client.execute(addMessageRequest, callback = object : Client.ResultCallback<TicketResponse?>() {
                override fun onResult(response: TicketResponse?) {
                    val isSuccessful = response != null && response.code == 200
                    if (isSuccessful){
                        // Stored locally only after the server accepts it.
                        ticketDao.insert(message, localId, ticket.identifier)
                    }
                    callback?.invoke(isSuccessful)
                }
            })
        } else {
            callback?.invoke(false)
        }
    }
}
