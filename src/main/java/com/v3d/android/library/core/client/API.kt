/*
 * Describes one REST call as data for Client.buildRequest: the endpoint path, a method choosing
 * how the parameters are encoded, the parameters themselves, and the headers to add.
 */
package com.v3d.android.library.core.client

abstract class API<T>(
    val endpoint: String,
    val method: Method,
    val parameters: MutableMap<String, String>,
    val headers: Map<String, String>
) {
    enum class Method {
        GET,
        POST_MULTIPART,
        POST_BODY,
        POST_FORM_DATA
    }

    class MalformedAPIException(message: String) : Throwable(message)

    override fun toString(): String {
        return "API(" +
                "endpoint='$endpoint', " +
                "method=$method, " +
                "parameters=$parameters, " +
                "headers=$headers" +
                ")"
    }
}
