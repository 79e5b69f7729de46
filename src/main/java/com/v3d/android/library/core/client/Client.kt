/*
 * Sends API descriptions over HTTP with OkHttp and hands the decoded answer to a callback. execute
 * first turns the API into a request through buildRequest, which picks the encoding from the API
 * method, then enqueues it. OkHttp calls back on its own thread, and the result is moved to the
 * given handler's looper unless that looper is already the current one. Only HTTP 200 replies are
 * decoded, as Base64 text holding a TicketResponse. A malformed API, a network error, a non-200
 * status or an undecodable body each end in onResult(null).
 */
package com.v3d.android.library.core.client

import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.ticket.message.TicketRequest
import com.google.protobuf.InvalidProtocolBufferException
import fr.v3d.model.proto.agent.TicketResponse
import k.e.b.a.log.LogUtil
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

open class Client(
    private val scheme: String,
    private val host: String,
    private val httpClient: OkHttpClient
) {

    /**
     * Callback used to send back the result of an API request
     */
    abstract class ResultCallback<T> {

        /**
         * Receives the parsed response, or null when the request could not be built, failed on the
         * network, got a status other than 200, had no body or could not be decoded.
         */
        abstract fun onResult(result: T?)

    }

    /**
     * Executes a REST API call
     *
     * @param api API to execute
     * @param handler The handler used to call the [callback]
     * @param callback The callback of this function
     */
    fun <T> execute(
        api: API<T>,
        handler: Handler? = Handler(Looper.getMainLooper()),
        callback: ResultCallback<T>
    ) {
        LogUtil.debug("Client", "executeAPI($api, $callback)")

        // The try covers only building and enqueueing. Exceptions from buildRequest, such as
        // MalformedAPIException or a bad URL, are reported through the catch below, synchronously
        // on the caller's thread.
        try {
            val request = buildRequest(api)

            LogUtil.verbose("Client", "Will execute request $request")

            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.verbose("Client", "onFailure for request $request : $e")

                    val deliverResult = {
                        callback.onResult(null)
                    }

                    // With a handler on the current thread's looper, the result is delivered
                    // directly; otherwise it is posted to that handler. A null handler compares
                    // equal on a thread without a looper, such as OkHttp's callback thread, so
                    // delivery then runs in place.
                    if(handler?.looper != Looper.myLooper()) {
                        handler?.post(FunctionRunnable(deliverResult))
                    } else {
                        deliverResult()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    LogUtil.verbose("Client", "onResponse for request $request : $response")

                    val deliverResult = {
                        // Responses are always parsed as ticket responses
                        api as TicketRequest

                        val result: T? = when (response.code) {
                            // Only HTTP 200 is decoded; a 404 or 500, for example, yields null
                            // without reading the body.
                            HttpURLConnection.HTTP_OK -> {
                                response.body?.let {

                                    // bytes() reads the whole body into memory before Base64
                                    // decoding.
                                    val resp = it.bytes().run {

                                        try {
                                            // The body is Base64 text holding a serialized
                                            // TicketResponse; a bad protobuf or bad Base64 gives
                                            // null.
                                            TicketResponse.parseFrom(Base64.decode(this, Base64.NO_WRAP))
                                        } catch (e: InvalidProtocolBufferException) {
                                            null
                                        } catch (e: IllegalArgumentException) {
                                            null
                                        }
                                    }

                                    resp?.let {

                                        // A ticket code other than 200 is only logged; the
                                        // response is still returned. The ticket reply carries only a
                                        // code and the tickets (no message field).
                                        if(resp.code != 200) {
                                            LogUtil.error("TicketAPI", "[${resp.code}]")
                                        }

                                        // Unchecked cast of the parsed TicketResponse to the
                                        // caller's T.
                                        resp as T?
                                    }
                                }
                            }
                            else -> null
                        }

                        callback.onResult(result)
                    }

                    if(handler?.looper != Looper.myLooper()) {
                        handler?.post(FunctionRunnable(deliverResult))
                    } else {
                        deliverResult()
                    }
                }
            })
        } catch (throwable: Throwable) {
            callback.onResult(null)
        }
    }

    /**
     * Builds an OkHttp request from the given API
     *
     * @param api The API to translate
     * @return The HTTP request corresponding to the given API
     */
    @Throws(API.MalformedAPIException::class)
    fun buildRequest(api: API<*>): Request {
        val requestBuilder = Request.Builder()

        val httpUrl = "$scheme://$host${api.endpoint}".toHttpUrl()
        val httpUrlBuilder = httpUrl.newBuilder()

        // GET carries the parameters in the query string; every other method sends them in the
        // body and leaves the URL unchanged.
        when(api.method) {
            API.Method.GET -> {
                api.parameters.forEach {
                    httpUrlBuilder.addQueryParameter(it.key, it.value)
                }
            }
            API.Method.POST_MULTIPART -> {
                requestBuilder.post(
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            api.parameters.forEach {
                                addFormDataPart(it.key, it.value)
                            }
                        }
                        .build()
                )
            }
            // Only the "media_type" and "body" parameters are read and other keys are ignored. A
            // missing or unparsable media type, or a missing body, throws MalformedAPIException.
            API.Method.POST_BODY -> {
                val mediaType = api.parameters["media_type"]
                    ?.toMediaTypeOrNull() ?: throw API.MalformedAPIException("Bad media type")

                val body = api.parameters["body"]
                    ?.toRequestBody(mediaType) ?: throw API.MalformedAPIException("Bad request body")

                requestBuilder.post(body)
            }
            API.Method.POST_FORM_DATA -> {
                val formBodyBuilder = FormBody.Builder()

                val parameters = api.parameters

                for((name, value) in parameters) {
                    LogUtil.verbose("Client", "Add parameter '$value' to '$name'")
                    formBodyBuilder.add(name, value)
                }

                //We modify the request
                requestBuilder.post(formBodyBuilder.build())
            }
        }

        // GET needs no explicit get() call because Request.Builder defaults to it. The URL is set
        // after the branch so that query parameters added above are included.
        requestBuilder
            .url(httpUrlBuilder.build())

        api.headers.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }

        return requestBuilder
            .build()
    }

    override fun toString(): String {
        return "Client(scheme='$scheme', host='$host')"
    }

}
