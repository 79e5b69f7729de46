/*
 * Request verbs GET, POST and PUT; unlike BaseService.HttpMethod it has no DELETE.
 */
package com.symetia.mobile.android.mytelstra.services.client;

public enum RequestMethod {
    GET, POST, PUT
}
