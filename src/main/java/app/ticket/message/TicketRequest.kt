/*
 * Base for all ticket calls: posts form data to /ws/6 plus the endpoint and expects a
 * TicketResponse. It offers the hash and Base64 helpers that subclass init blocks use to fill the
 * parameters map.
 */
package app.ticket.message

import com.google.protobuf.Message
import com.v3d.android.library.core.client.API
import fr.v3d.model.proto.agent.TicketResponse
import android.util.Base64
import java.security.MessageDigest

/**
 * Abstract class that centralizes ticket message requests communication
 */
internal abstract class TicketRequest(endpoint: String, parameters: MutableMap<String, String> = mutableMapOf(),
                                      headers: MutableMap<String, String> = mutableMapOf())
    : API<TicketResponse?>(CIS_TICKET_API_URL + endpoint, Method.POST_FORM_DATA, parameters, headers) {

    /**
     * Compute the SHA-1 hash value of a DQA ID and a timestamp value with a salt for ticket message requests
     * @param dqaId DQA ID
     * @param timestamp timestamp value
     */
    fun computeHash(dqaId: String, timestamp: Int): ByteArray {
        // Timestamp 42 with dqaId "abc" hashes "abc42" plus the salt. The result is a 20-byte
        // SHA-1 digest of the UTF-8 bytes.
        val textToHash = dqaId + timestamp + "HASH_SALT_PLACEHOLDER"
        return MessageDigest.getInstance("SHA-1").apply { reset() }
                .digest(textToHash.toByteArray())

    }

    /**
     * Encode a protocol buffer message as a B64 encoded String
     */
    fun encodeMessage(request: Message): String {
        // NO_WRAP keeps the Base64 text on one line, so it can be sent as a single form value.
        return Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP)
    }
}

private const val CIS_TICKET_API_URL = "/ws/6"
